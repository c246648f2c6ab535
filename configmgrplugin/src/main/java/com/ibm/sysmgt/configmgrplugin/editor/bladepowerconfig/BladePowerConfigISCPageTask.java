/*
 * Describes a console page task for blade power configuration to its host framework. It reports a
 * fixed task id, a fixed page uid and fixed weights, and resolves its title, description and
 * context-chooser text for the caller's locale through the editor's NLS manager. The task reports
 * itself as hidden and supplies no resource list criteria.
 */
package com.ibm.sysmgt.configmgrplugin.editor.bladepowerconfig;

import com.ibm.director.console.configmanager.ConfigManagerISCPageTask;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;

import java.util.Locale;

public class BladePowerConfigISCPageTask extends ConfigManagerISCPageTask {
    static final String COPYRIGHT = " Licensed Materials - Property of IBM, (C) COPYRIGHT 2007 All Rights Reserved. "
        + "US Government Users restricted Rights - Use, Duplication or Disclosure restricted by GSA ADP Schedule "
        + "Contract with IBM Corp.";

    private static final String PAGE_UID = "com.ibm.sysmgt.configmgrplugin.bladepowerconfig.nav";

    public String getTaskID() {
        return BladePowerConfigEditorPluginConstants.ISC_PAGE_TASK_ID_POWER_CONFIG;
    }

    public boolean isHidden() {
        return true;
    }

    public ResourceListCriteria getTargetSpec() {
        return null;
    }

    /**
     * Each text getter passes the given locale straight through, so one key yields a string for
     * each locale.
     */
    public String getTitle(Locale loc) {
        return BladePowerConfigEditorNLSManager.getNLSString(BladePowerConfigEditorPluginConstants.TITLE_POWER_CONFIG_TASK_LABEL_KEY, loc);
    }
    
    public String getDescription(Locale loc) {
        return BladePowerConfigEditorNLSManager.getNLSString(BladePowerConfigEditorPluginConstants.DESCRIPTION_POWER_CONFIG_TASK_LABEL_KEY, loc);
    }

    public String getContextChooserDescription(Locale loc) {
        return BladePowerConfigEditorNLSManager.getNLSString(BladePowerConfigEditorPluginConstants.CONTEXT_CHOOSER_DESCRIPTION_POWER_CONFIG_TASK_LABEL_KEY, loc);
    }

    /**
     * The activation context is ignored, so every activation resolves to the same page uid.
     */
    protected String getpageUID(IUserInterfaceActivationContext context) {
        return PAGE_UID;
    }

    public int getUIWeight() {
        return 75;
    }
    
    public int isTargeted() {
        return 2;
    }
}
