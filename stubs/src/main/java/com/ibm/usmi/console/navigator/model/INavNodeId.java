/*
 * Stand-in for the management console's navigator model: the id of a node: its type and its id.
 */
package com.ibm.usmi.console.navigator.model;

public interface INavNodeId {

    String getType();

    String getId();
}
