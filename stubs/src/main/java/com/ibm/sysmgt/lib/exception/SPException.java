/*
 * Stand-in for the chassis access library: the error of a call to a chassis or to a blade's
 * service processor.
 */
package com.ibm.sysmgt.lib.exception;

public class SPException extends Exception {

    public SPException(String message) {
        super(message);
    }
}
