/*
 * Stand-in for the management console's navigator model: the error of a navigator model call.
 */
package com.ibm.usmi.console.navigator.model;

public class NavException extends Exception {

    public NavException(String message) {
        super(message);
    }
}
