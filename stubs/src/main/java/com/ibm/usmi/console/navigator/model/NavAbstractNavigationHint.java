/*
 * Stand-in for the management console's navigator model: a navigation hint, its id and the kind of view it asks for.
 */
package com.ibm.usmi.console.navigator.model;

public abstract class NavAbstractNavigationHint implements INavigationHint {

    private final String id;

    private final String viewType;

    public NavAbstractNavigationHint(String id, String viewType) {
        this.id = id;
        this.viewType = viewType;
    }

    public String getId() {
        return id;
    }

    public String getViewType() {
        return viewType;
    }
}
