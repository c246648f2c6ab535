/*
 * Stand-in for the management console's configuration manager: the base of an editor's page task.
 * The console finds the page tasks registered in META-INF/services and shows a task's title and
 * description for the editor plug-in whose task id it has.
 */
package com.ibm.director.console.configmanager;

import java.util.Locale;

public abstract class ConfigManagerISCPageTask {

    public abstract String getTaskID();

    public abstract String getTitle(Locale loc);

    public abstract String getDescription(Locale loc);
}
