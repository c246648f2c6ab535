/*
 * Stand-in for the management console's navigator model: the type and icons a node is drawn with.
 */
package com.ibm.usmi.console.navigator.model;

public class NavNodeStyle implements INavNodeStyle {

    private final String nodeType;

    private final String[] iconIds;

    public NavNodeStyle(String nodeType, String[] iconIds, String overlayId, ClassLoader loader, String bundleName) {
        this.nodeType = nodeType;
        this.iconIds = iconIds;
    }

    public String getNodeType() {
        return nodeType;
    }

    public String[] getIconIds() {
        return iconIds;
    }
}
