/*
 * Stand-in for the management console's navigator model: a property of a node, one cell of its row.
 */
package com.ibm.usmi.console.navigator.model;

public interface INavProperty {

    String getValue();
}
