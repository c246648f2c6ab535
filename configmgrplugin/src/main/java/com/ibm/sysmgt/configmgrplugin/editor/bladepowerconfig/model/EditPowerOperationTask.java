/*
 * Dialog task for changing an existing power operation. Before the dialog opens, it loads a clone
 * of the first selected node's operation into the manager. It builds the panel in edit mode, so
 * the bay cannot be changed. On OK it passes the selected node's original operation to the
 * manager's updatePowerOperation. It returns false after showing the manager's error message if an
 * error was recorded, and true otherwise.
 */
package com.ibm.sysmgt.configmgrplugin.editor.bladepowerconfig.model;

import com.ibm.sysmgt.configmgrplugin.editor.bladepowerconfig.BladePowerConfigEditorNLSManager;
import com.ibm.sysmgt.configmgrplugin.editor.bladepowerconfig.BladePowerConfigEditorPluginConstants;
import com.ibm.sysmgt.configmgrplugin.editor.bladepowerconfig.BladePowerConfigManager;
import com.ibm.sysmgt.configmgrplugin.editor.bladepowerconfig.BladePowerOperationConfig;
import com.ibm.usmi.console.navigator.model.INavNode;
import com.ibm.usmi.console.widgets.navigator.INavController;
import com.ibm.usmi.console.widgets.navigator.NavControllerBean;

import java.util.List;
import java.util.Map;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;

public class EditPowerOperationTask extends AbstractDialogTask {

	public EditPowerOperationTask(String taskId) {
		super(taskId);
	}
	
	public String getLabel() {
		return BladePowerConfigEditorNLSManager.getNLSString(BladePowerConfigEditorPluginConstants.LABEL_BUTTON_EDIT);
	}

	protected UIComponent getCustomizedPanel() {
		// true selects edit mode, which disables the bay menu.
		CreateBladePowerConfigPanelGrid bladepowerconfigPanel = new CreateBladePowerConfigPanelGrid(true);
		return bladepowerconfigPanel;
	}

	protected void beforeDialogShowed(Map taskArgMap,UIComponent customizedPanel) {
		super.beforeDialogShowed(taskArgMap,customizedPanel);
		BladePowerConfigManager powerManager = BladePowerConfigManager.getInstanceFromContext();
		INavController navController =PowerOperationCollection.getNavController();
		// The navigator, node and operation are each checked for null; if any is missing, the
		// manager keeps the operation it held before.
		if (navController!=null){
			List<INavNode> selectedNodes = navController.getSelectedNodes();
			if (selectedNodes.size()>0){
				PowerOperationNode powerNode=(PowerOperationNode)selectedNodes.get(0);
				if (powerNode!=null){
					BladePowerOperationConfig selectedPowerNode=powerNode.getPowerOperation();
					if (selectedPowerNode!=null){
						// A clone is loaded so the dialog's bindings change the copy, not the
						// node's operation.
						powerManager.setBladePowerOperation(selectedPowerNode.clone());
					}
				}					
			}
		}
	}

	protected boolean OKbuttonClicked(FacesContext context, Object[] params, NavControllerBean navController) {
		BladePowerConfigManager powerManager = BladePowerConfigManager.getInstanceFromContext();
		List<INavNode> selectedNodes = navController.getSelectedNodes();
		// Only the first selected node is updated, matching the one loaded in beforeDialogShowed.
		if (selectedNodes.size()>0){
			PowerOperationNode powerNode=(PowerOperationNode)selectedNodes.get(0);
			if (powerNode!=null){
				// The node's original operation is passed here, while the values edited in the
				// dialog are in the clone the manager holds.
				powerManager.updatePowerOperation(powerNode.getPowerOperation());
			}
		}
		if (powerManager.hasError()){
			powerManager.displayErrorMessage();
			return false;
		}
		return true;		
	}

	protected String getDialogLabel() {
		return BladePowerConfigEditorNLSManager.getNLSString(BladePowerConfigEditorPluginConstants.LABEL_DIALOG_EDIT);
	}
}
