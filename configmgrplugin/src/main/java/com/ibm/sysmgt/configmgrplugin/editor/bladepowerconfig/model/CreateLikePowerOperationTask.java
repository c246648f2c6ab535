/*
 * Dialog task for creating an operation from an existing one. It reuses the create task's panel
 * and OK action, which adds a new operation. Before the dialog opens, it loads a clone of the
 * first selected node's power operation into the manager. The new operation therefore starts as a
 * copy of the selected one.
 */
package com.ibm.sysmgt.configmgrplugin.editor.bladepowerconfig.model;

import com.ibm.sysmgt.configmgrplugin.editor.bladepowerconfig.BladePowerConfigEditorNLSManager;
import com.ibm.sysmgt.configmgrplugin.editor.bladepowerconfig.BladePowerConfigEditorPluginConstants;
import com.ibm.sysmgt.configmgrplugin.editor.bladepowerconfig.BladePowerConfigManager;
import com.ibm.usmi.console.navigator.model.INavNode;
import com.ibm.usmi.console.widgets.navigator.INavController;

import java.util.List;
import java.util.Map;

import javax.faces.component.UIComponent;

public class CreateLikePowerOperationTask extends CreatePowerOperationTask {

	public CreateLikePowerOperationTask(String taskId) {
		super(taskId);
	}

	public String getLabel() {
		return BladePowerConfigEditorNLSManager.getNLSString(BladePowerConfigEditorPluginConstants.LABEL_BUTTON_CREATELIKE);
	}

	protected String getDialogLabel() {
		
		return BladePowerConfigEditorNLSManager.getNLSString(BladePowerConfigEditorPluginConstants.LABEL_DIALOG_CREATELIKE);
	}

	protected void beforeDialogShowed(Map taskArgMap,UIComponent customizedPanel) {
		super.beforeDialogShowed(taskArgMap,customizedPanel);
		INavController controller =PowerOperationCollection.getNavController();
		// Only the first selected node is used; with no selection, the manager keeps its current
		// operation.
		List<INavNode> selectedNodes = controller.getSelectedNodes();
		if (selectedNodes!=null && selectedNodes.size()>0){
			PowerOperationNode node=(PowerOperationNode)selectedNodes.get(0);
			BladePowerConfigManager manager = BladePowerConfigManager.getInstanceFromContext();
			if (node!=null && node.getPowerOperation()!=null){
				// A clone is stored rather than the node's operation itself, so the dialog's
				// bindings write to the copy.
				manager.setBladePowerOperation(node.getPowerOperation().clone());
			}
		}
	}

}
