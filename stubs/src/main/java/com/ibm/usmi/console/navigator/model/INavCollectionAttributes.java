/*
 * Stand-in for the management console's navigator model: flags of a collection request.
 */
package com.ibm.usmi.console.navigator.model;

public interface INavCollectionAttributes {
}
