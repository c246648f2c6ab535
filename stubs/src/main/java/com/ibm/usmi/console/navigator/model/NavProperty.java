/*
 * Stand-in for the management console's navigator model: a property of a node, its value in the node's row.
 */
package com.ibm.usmi.console.navigator.model;

public class NavProperty implements INavProperty {

    private final String value;

    public NavProperty(String id, String value, int type, ClassLoader loader, String bundleName) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
