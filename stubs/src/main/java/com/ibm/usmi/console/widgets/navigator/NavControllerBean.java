/*
 * Stand-in for the management console's widgets: a navigator's controller, kept in the session. It
 * holds the collection and the selection, and drops selected nodes that leave the collection.
 */
package com.ibm.usmi.console.widgets.navigator;

import com.ibm.usmi.console.navigator.model.INavCollection;
import com.ibm.usmi.console.navigator.model.INavCollectionSelection;
import com.ibm.usmi.console.navigator.model.INavNode;
import com.ibm.usmi.console.navigator.model.NavAbstractCollection;

import java.util.ArrayList;
import java.util.List;

public class NavControllerBean implements INavController, INavCollectionSelection {

    private final INavCollection collection;

    private final List<INavNode> selectedNodes = new ArrayList<INavNode>();

    public NavControllerBean(INavCollection collection) {
        this.collection = collection;
        if (collection instanceof NavAbstractCollection) {
            ((NavAbstractCollection) collection).addCollectionListener(new Runnable() {
                public void run() {
                    selectedNodes.retainAll(NavControllerBean.this.collection.getAllNodes());
                }
            });
        }
    }

    public INavCollection getNavCollection() {
        return collection;
    }

    public List<INavNode> getSelectedNodes() {
        return new ArrayList<INavNode>(selectedNodes);
    }

    public void setSelectedNodes(List<INavNode> nodes) {
        selectedNodes.clear();
        selectedNodes.addAll(nodes);
    }

    public List getNodeContext() {
        return getSelectedNodes();
    }
}
