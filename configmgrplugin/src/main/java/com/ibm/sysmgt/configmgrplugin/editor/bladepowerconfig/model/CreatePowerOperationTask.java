/*
 * Dialog task for adding a power operation. It supplies the button and dialog labels and builds a
 * create-mode panel grid. On OK, it asks the manager to add the operation the panel was bound to.
 * When online, the manager's operation is reset to defaults before the panel is built. OK returns
 * false after showing the manager's error message if the add recorded an error, and true
 * otherwise.
 */
package com.ibm.sysmgt.configmgrplugin.editor.bladepowerconfig.model;

import com.ibm.sysmgt.configmgrplugin.editor.bladepowerconfig.BladePowerConfigEditorNLSManager;
import com.ibm.sysmgt.configmgrplugin.editor.bladepowerconfig.BladePowerConfigEditorPluginConstants;
import com.ibm.sysmgt.configmgrplugin.editor.bladepowerconfig.BladePowerConfigManager;
import com.ibm.usmi.console.widgets.navigator.NavControllerBean;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;

public class CreatePowerOperationTask extends AbstractDialogTask {

	public CreatePowerOperationTask(String taskId) {
		super(taskId);
	}

	public String getLabel() {
		return BladePowerConfigEditorNLSManager.getNLSString(BladePowerConfigEditorPluginConstants.LABEL_BUTTON_CREATE);
	}

	protected UIComponent getCustomizedPanel() {
		BladePowerConfigManager managedBean = BladePowerConfigManager.getInstanceFromContext();
		if (managedBean.isOnline()){
			// The reset happens only when online; offline, the manager keeps its current
			// operation.
			managedBean.resetPowerOperationToDefault();
		}
		// false selects create mode, so the bay menu stays enabled.
		CreateBladePowerConfigPanelGrid bladepowerconfigPanel = new CreateBladePowerConfigPanelGrid(false);
		return bladepowerconfigPanel;
	}

	protected boolean OKbuttonClicked(FacesContext context, Object[] params, NavControllerBean navController) {
		BladePowerConfigManager powerManager = BladePowerConfigManager.getInstanceFromContext();
		// Adds the operation the panel's bindings filled in; any failure is read back through
		// hasError rather than from a return value.
		powerManager.addPowerOperation();
		if (powerManager.hasError()){
			powerManager.displayErrorMessage();
			return false;
		}
		
		return true;
	}

	protected String getDialogLabel() {
		return BladePowerConfigEditorNLSManager.getNLSString(BladePowerConfigEditorPluginConstants.LABEL_DIALOG_CREATE);
	}

}
