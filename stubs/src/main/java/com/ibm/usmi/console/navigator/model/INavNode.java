/*
 * Stand-in for the management console's navigator model: a node of a collection, a row of the navigator's table.
 */
package com.ibm.usmi.console.navigator.model;

import java.util.List;

public interface INavNode {

    INavNodeId getNodeId();

    /**
     * The node's INavProperty values, in the order of the collection's columns.
     */
    List getProperties() throws NavException;
}
