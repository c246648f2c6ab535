package com.ibm.sysmgt.configmgrplugin.editor.bladepowerconfig;

import com.ibm.director.console.configmanager.sdk.IConfigManagerEditorPlugin;
import com.ibm.sysmgt.configmgrplugin.common.bladepowerconfig.BladePowerConfigPluginConstants;

/**
 * Console entry point that ties this editor to its page through the task ID.
 */
public class BladePowerConfigEditorPlugin implements IConfigManagerEditorPlugin {

    static final String COPYRIGHT = " Licensed Materials - Property of IBM, " +
    "(C) COPYRIGHT 2007 All Rights Reserved. US Government Users restricted Rights" +
    " - Use, Duplication or Disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    // Plugin ID
    public String getUniqueName() {
        // Fixed identifier that the console uses for this plugin.
        return BladePowerConfigPluginConstants.BLADE_POWER_CONFIG_UINIQUE_NAME;
    }

    // Plugin version
    public String getVersion() {
        return BladePowerConfigPluginConstants.BLADE_POWER_CONFIG_VERSION;
    }

    /**
     * Get the task ID of the page that implements this plugin
     * 
     * @return the task ID of the page providing the UI for this plugin
     */
    public String getPluginTaskID() {
        // Must equal the page's task ID, or the console cannot find the editor page.
        return BladePowerConfigEditorPluginConstants.ISC_PAGE_TASK_ID_POWER_CONFIG;
    }

}
