/*
 * Stand-in for the management console's navigator model: rebuilds a persisted column.
 */
package com.ibm.usmi.console.navigator.model;

public interface INavTableColumnConstructor {

    INavTableColumnDescriptor newTableColumnDescriptor(byte[] bytes);
}
