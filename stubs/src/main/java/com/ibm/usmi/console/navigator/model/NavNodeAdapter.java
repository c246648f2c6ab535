/*
 * Stand-in for the management console's navigator model: the base of a node, kept with its id; equal and hashed by that id.
 */
package com.ibm.usmi.console.navigator.model;

public abstract class NavNodeAdapter implements INavNode {

    private final INavNodeId nodeId;

    public NavNodeAdapter(INavNodeId nodeId) {
        this.nodeId = nodeId;
    }

    public INavNodeId getNodeId() {
        return nodeId;
    }

    public String getNodeType() {
        return nodeId.getType();
    }

    public boolean equals(Object obj) {
        return obj instanceof NavNodeAdapter && nodeId.equals(((NavNodeAdapter) obj).nodeId);
    }

    public int hashCode() {
        return nodeId.hashCode();
    }
}
