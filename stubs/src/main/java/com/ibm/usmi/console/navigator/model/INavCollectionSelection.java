/*
 * Stand-in for the management console's navigator model: the nodes selected in a collection.
 */
package com.ibm.usmi.console.navigator.model;

import java.util.List;

public interface INavCollectionSelection {

    List getNodeContext();
}
