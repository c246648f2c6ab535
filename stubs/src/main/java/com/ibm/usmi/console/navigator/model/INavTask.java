/*
 * Stand-in for the management console's navigator model: a task the navigator offers for the selected nodes.
 */
package com.ibm.usmi.console.navigator.model;

import java.util.Map;

public interface INavTask {

    String getId();

    String getLabel();

    boolean isEnabled();

    void run(Map map) throws NavException;
}
