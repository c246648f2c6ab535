/*
 * Stand-in for the management console's navigator model: a collection of nodes, shown by the navigator as a table.
 */
package com.ibm.usmi.console.navigator.model;

import java.util.List;

public interface INavCollection {

    List getTableColumnDescriptors();

    List getAllNodes();

    List getGlobalTasks(INavCollectionSelection selection) throws NavException;
}
