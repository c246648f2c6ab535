/*
 * A JSF method binding tied to the blade power configuration dialog. Its getType and invoke calls
 * write a debug entry line under the plugin's log name, and invoke reaches the dialog's power
 * status field through a lookup from the view root.
 */
package com.ibm.sysmgt.configmgrplugin.editor.bladepowerconfig.model;

import com.ibm.director.configmgr.sdk.ServerPluginLog;
import com.ibm.sysmgt.configmgrplugin.common.bladepowerconfig.BladePowerConfigPluginConstants;
import com.ibm.sysmgt.configmgrplugin.editor.bladepowerconfig.FacesUtility;

import javax.faces.component.html.HtmlInputText;
import javax.faces.context.FacesContext;
import javax.faces.el.EvaluationException;
import javax.faces.el.MethodBinding;
import javax.faces.el.MethodNotFoundException;

/**
 * Both methods log entry and always return null. invoke looks up the component whose id equals
 * POWER_STATUS_ID.
 */
class InteranlMethodBinding extends MethodBinding {

    public Class getType(FacesContext faceContext) throws MethodNotFoundException {
        ServerPluginLog.logD(BladePowerConfigPluginConstants.BLADE_POWER_CONFIG_UINIQUE_NAME, BladePowerConfigPluginConstants.ENTER);
        return null;
    }

    public Object invoke(FacesContext faceContext, Object[] params) throws EvaluationException, MethodNotFoundException {
        ServerPluginLog.logD(BladePowerConfigPluginConstants.BLADE_POWER_CONFIG_UINIQUE_NAME, BladePowerConfigPluginConstants.ENTER);
        // The panel grid adds this field only when the manager is online. If the lookup returns a
        // component that is not an HtmlInputText, the cast throws ClassCastException.
        HtmlInputText htmlInputText = (HtmlInputText) FacesUtility.findComponentInRoot(CreateBladePowerConfigPanelGrid.POWER_STATUS_ID);
        return null;
    }

}
