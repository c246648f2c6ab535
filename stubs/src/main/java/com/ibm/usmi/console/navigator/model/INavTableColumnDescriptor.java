/*
 * Stand-in for the management console's navigator model: a column of the navigator's table.
 */
package com.ibm.usmi.console.navigator.model;

public interface INavTableColumnDescriptor {

    String getId();

    String getLabel();
}
