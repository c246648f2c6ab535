/*
 * Stand-in for the management console's widgets: the controller of a navigator, its collection and
 * the nodes selected in it.
 */
package com.ibm.usmi.console.widgets.navigator;

import com.ibm.usmi.console.navigator.model.INavCollection;
import com.ibm.usmi.console.navigator.model.INavNode;

import java.util.List;

public interface INavController {

    INavCollection getNavCollection();

    List<INavNode> getSelectedNodes();
}
