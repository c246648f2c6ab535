/*
 * Dialog task for removing the selected power operations. Its panel is a single confirmation
 * message that names each selected operation by its display string, sorted and joined with commas.
 * On OK it hands the selected nodes to the navigator's PowerOperationCollection for removal. It
 * then checks the manager for errors, showing the message and returning false if one was recorded.
 * The dialog has no help button.
 */
package com.ibm.sysmgt.configmgrplugin.editor.bladepowerconfig.model;

import com.ibm.faces.component.html.HtmlPanelBox;
import com.ibm.sysmgt.configmgrplugin.editor.bladepowerconfig.BladePowerConfigEditorNLSManager;
import com.ibm.sysmgt.configmgrplugin.editor.bladepowerconfig.BladePowerConfigEditorPluginConstants;
import com.ibm.sysmgt.configmgrplugin.editor.bladepowerconfig.BladePowerConfigManager;
import com.ibm.sysmgt.configmgrplugin.editor.bladepowerconfig.BladePowerOperationConfig;
import com.ibm.usmi.console.navigator.model.INavNode;
import com.ibm.usmi.console.widgets.navigator.INavController;
import com.ibm.usmi.console.widgets.navigator.NavControllerBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.faces.component.UIComponent;
import javax.faces.component.html.HtmlOutputText;
import javax.faces.context.FacesContext;

public class DeletePowerOperationTask extends AbstractDialogTask {

    public DeletePowerOperationTask(String taskId) {
            super(taskId);
    }


	
	protected UIComponent getCustomizedPanel() {
         HtmlPanelBox mainPanel = new HtmlPanelBox();
         mainPanel.setStyleClass("panelBox");
         mainPanel.setId("RemovePowerOperationDialogPanelBoxId");
         mainPanel.setLayout("pageDirection");
         mainPanel.setCellspacing("10");
         mainPanel.setWidth("400");
         mainPanel.setAlign("center");
         // The message reflects the selection at the moment the panel is built.
         mainPanel.getChildren().add(createMsgText(getNavController()));
		 return mainPanel;
	}

	public String getLabel() {
            return BladePowerConfigEditorNLSManager.getNLSString(BladePowerConfigEditorPluginConstants.LABEL_BUTTON_REMOVE);
	}

    private HtmlOutputText createMsgText(INavController controller){
        HtmlOutputText msgText = new HtmlOutputText();
        msgText.setId("removePowerConfigMsgTextId");
        msgText.setStyleClass("outputText");

        // Stays null when there is no controller, and the message is then formatted with an empty
        // name list.
        List<INavNode> selectedNodes = null;
        if(controller != null){
            selectedNodes = controller.getSelectedNodes();
        }

        StringBuffer powerOperationNames = new StringBuffer();
        List<String> baynumDispNames = new ArrayList<String>();
        String confirmDeleteMsg;

        if(selectedNodes != null){
            for(int i = 0; i < selectedNodes.size(); i++){
                // Every selected node is cast to PowerOperationNode; nodes without an operation
                // are left out of the list.
                PowerOperationNode powerOperationNode = (PowerOperationNode)selectedNodes.get(i);
                
                BladePowerOperationConfig powerOperation = powerOperationNode.getPowerOperation();
                if (powerOperation != null) {
                	baynumDispNames.add(powerOperation.toDisplayString());
                }
            }
            // Sorting makes the listed order independent of the selection order; for example,
            // display strings "b" and "a" are listed as a,b.
            Collections.sort(baynumDispNames);
            for (int i = 0; i < baynumDispNames.size(); i++) {
                // A comma with no space goes before every name but the first.
                if (i != 0) powerOperationNames.append(",");
            	powerOperationNames.append(baynumDispNames.get(i));
            }
        }
        // The joined names fill the single argument of the localized confirmation message.
        confirmDeleteMsg = BladePowerConfigEditorNLSManager.getNLSString(BladePowerConfigEditorPluginConstants.LABEL_COMFIRM_REMOVE_MSG, new Object[]{powerOperationNames.toString()});
       
        msgText.setValue(confirmDeleteMsg);

        return msgText;
    }


	
	protected boolean OKbuttonClicked(FacesContext context, Object[] params, NavControllerBean navController) {
		BladePowerConfigManager powerManager = BladePowerConfigManager.getInstanceFromContext();
		List<INavNode> selectedNodes = navController.getSelectedNodes();
		PowerOperationCollection collection = (PowerOperationCollection)navController.getNavCollection();
		// Removal is skipped for an empty selection, but the error check below still runs.
		if (selectedNodes.size()>0){
			collection.removePowerOperationNodes(selectedNodes);
		}
		// Errors from the removal are read from the manager, not from the collection call.
		if (powerManager.hasError()){
			powerManager.displayErrorMessage();
			return false;
		}
		return true;
	}

	
	protected String getDialogLabel() {
            return BladePowerConfigEditorNLSManager.getNLSString(BladePowerConfigEditorPluginConstants.LABEL_DIALOG_REMOVE);
	}

	
	/**
	 * Returning null gives this dialog no help button.
	 */
	protected UIComponent createHelpButton() {
		return null;
	}

}
