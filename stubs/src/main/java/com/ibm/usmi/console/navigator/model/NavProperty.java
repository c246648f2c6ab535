/*
 * Stand-in for the management console's navigator model: a property of a node, its id and value.
 */
package com.ibm.usmi.console.navigator.model;

public class NavProperty implements INavProperty {

    private final String id;

    private final String value;

    public NavProperty(String id, String value, int type, ClassLoader loader, String bundleName) {
        this.id = id;
        this.value = value;
    }

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }
}
