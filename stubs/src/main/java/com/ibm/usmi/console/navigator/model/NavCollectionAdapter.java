/*
 * Stand-in for the management console's navigator model: a collection that keeps its nodes. getAllNodes gives a copy; the
 * "AndNotify" methods tell the listeners.
 */
package com.ibm.usmi.console.navigator.model;

import java.util.ArrayList;
import java.util.List;

public abstract class NavCollectionAdapter extends NavAbstractCollection {

    private final List<INavNode> nodes = new ArrayList<INavNode>();

    private INavigationHint navigationHint;

    public INavigationHint getNavigationHint() {
        return navigationHint;
    }

    public void setNavigationHint(INavigationHint navigationHint) {
        this.navigationHint = navigationHint;
    }

    public List<INavNode> getAllNodes() {
        return new ArrayList<INavNode>(nodes);
    }

    public void addNodeAndNotify(INavNode node) {
        nodes.add(node);
        fireCollectionChanged();
    }

    public void addNodesAndNotify(List<INavNode> added) {
        nodes.addAll(added);
        fireCollectionChanged();
    }

    public void removeNodesAndNotify(List<INavNode> removed) {
        nodes.removeAll(removed);
        fireCollectionChanged();
    }

    public void clear() {
        nodes.clear();
    }

    public void destroy() throws NavException {
        nodes.clear();
    }
}
