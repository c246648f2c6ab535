/*
 * Stand-in for the management console's navigator model: the type and icons a node is drawn with.
 */
package com.ibm.usmi.console.navigator.model;

public class NavNodeStyle implements INavNodeStyle {

    /**
     * The console's table draws no icons, so nothing of the style is kept.
     */
    public NavNodeStyle(String nodeType, String[] iconIds, String overlayId, ClassLoader loader, String bundleName) {
    }
}
