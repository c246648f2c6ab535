/*
 * Stand-in for the management console's navigator model: the base of a task, its id and whether it is enabled.
 */
package com.ibm.usmi.console.navigator.model;

public abstract class NavTaskAdapter implements INavTask {

    private final String id;

    private boolean enabled = true;

    public NavTaskAdapter(String id, boolean targeted, boolean multiTargeted, int uiWeight, int sortWeight) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
