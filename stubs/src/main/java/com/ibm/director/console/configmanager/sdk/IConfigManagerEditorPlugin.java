/*
 * Stand-in for the management console's configuration manager: an editor plug-in, registered in
 * META-INF/services and tied to its page by the page task's id.
 */
package com.ibm.director.console.configmanager.sdk;

public interface IConfigManagerEditorPlugin {

    String getUniqueName();

    String getVersion();

    String getPluginTaskID();
}
