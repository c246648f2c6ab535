/*
 * Stand-in for the management console's navigator model: the help ids of tasks. This console has no help topics, so it knows no
 * help ids.
 */
package com.ibm.usmi.console.navigator.model;

public class NavHelpIdService {

    private static final NavHelpIdService INSTANCE = new NavHelpIdService();

    public static NavHelpIdService getInstance() {
        return INSTANCE;
    }

    public INavHelpId getTaskHelpId(String taskId) {
        return null;
    }
}
