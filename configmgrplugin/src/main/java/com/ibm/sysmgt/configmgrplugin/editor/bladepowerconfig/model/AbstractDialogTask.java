/*
 * Base for navigator tasks that open a dialog. run asks the subclass for its content panel and
 * appends an OK/Cancel/optional Help button row. It then clears the power config manager's stored
 * error message, prepends a script holding the dialog's client-id prefix, and hands the panel to
 * the GUI service found in the thread context. The OK binding calls the subclass's
 * OKbuttonClicked, and only when that returns true does it fire a change on the controller's
 * collection and hide the dialog. Cancel hides the dialog whenever CancelButtonClicked returns
 * true. Subclasses supply the label, the panel and the OK handling.
 */
package com.ibm.sysmgt.configmgrplugin.editor.bladepowerconfig.model;

import com.ibm.faces.component.html.HtmlCommandExButton;
import com.ibm.faces.component.html.HtmlPanelBox;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.sysmgt.configmgrplugin.editor.bladepowerconfig.BladePowerConfigEditorNLSManager;
import com.ibm.sysmgt.configmgrplugin.editor.bladepowerconfig.BladePowerConfigEditorPluginConstants;
import com.ibm.sysmgt.configmgrplugin.editor.bladepowerconfig.BladePowerConfigManager;
import com.ibm.usmi.console.faces.component.UIScript;
import com.ibm.usmi.console.navigator.model.INavGuiService;
import com.ibm.usmi.console.navigator.model.INavHelpId;
import com.ibm.usmi.console.navigator.model.NavAbstractCollection;
import com.ibm.usmi.console.navigator.model.NavException;
import com.ibm.usmi.console.navigator.model.NavHelpIdService;
import com.ibm.usmi.console.navigator.model.NavTaskAdapter;
import com.ibm.usmi.console.widgets.UIUsmcForm;
import com.ibm.usmi.console.widgets.form.FormBean;
import com.ibm.usmi.console.widgets.navigator.INavController;
import com.ibm.usmi.console.widgets.navigator.NavControllerBean;
import com.ibm.usmi.console.widgets.navigator.mb.NavControllerBeanBasedMethodBinding;
import com.ibm.usmi.console.widgets.utils.UsmcUIUtils;

import java.util.Map;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.el.EvaluationException;
import javax.faces.el.MethodNotFoundException;

/**
 * AbstractDialogTask is a task type that brings up a dialog window. This task implements the run method which will
 * construct a standard window with OK and Cancel buttons and, if available, a Help button. The client can customize
 * the look of the dialog by overriding the getCustomizedPanel().
 * 
 * The layout of the rendering of the buttons is horizontal, with the first button on the left.
 */
public abstract class AbstractDialogTask extends NavTaskAdapter {

    public AbstractDialogTask(String id, boolean targeted, boolean multiTargeted, int uiWeight, int sortWeight) {
        super(id, targeted, multiTargeted, uiWeight, sortWeight);
    }

    /**
     * this constructor simply calls the other constructor AbstractDialogTask(String, boolean, boolean, int, int)<br>
     * with default values <br>
     * 
     * @param id
     */
    public AbstractDialogTask(String id) {
        // Defaults are untargeted, not multi-targeted, uiWeight 75 and sortWeight 0.
        this(id, false, false, 75, 0);
    }

    /**
     * @see com.ibm.usmi.console.navigator.model.NavTaskAdapter#getTaskType()
     */
    public int getTaskType() {
        return 4;
    }

    /**
     * @see com.ibm.usmi.console.navigator.model.NavTaskAdapter#run(java.util.Map)
     */
    public void run(Map map) throws NavException {
        UIComponent panel = null;
        // getCustomizedPanel must not return null, because the button box and the script are added
        // to its children right after.
        panel = getCustomizedPanel();
        panel.getChildren().add(createButtonBox(map));
        // This runs after the buttons are attached, so an override sees the complete panel. The
        // default only clears the manager's error message, so an error left from an earlier dialog
        // is not carried into this one.
        this.beforeDialogShowed(map, panel);

        // Add javascript variable which store the dialog prefix ID to Dialog.
        UIScript prefixVarScript = new UIScript();
        prefixVarScript.setId("setPrefixIdScript");
        FormBean fBean = UIUsmcForm.getFormBeanInView();
        // The client id of the form's dialog subcontainer becomes the prefix; with a client id of
        // form1:dlg the script sets prefixOnDialog to 'form1:dlg:', with the colon already
        // appended so it can be joined directly to a child id.
        String prefix = fBean.getPanelDialogSubcontainer().getClientId(FacesContext.getCurrentInstance());
        prefixVarScript.setValue("var prefixOnDialog = '" + prefix + ":';");
        // It is inserted at index 0 so the variable is defined before any other content of the
        // panel.
        panel.getChildren().add(0, prefixVarScript);
        // The GUI service is looked up by its interface name in the current thread's context; the
        // button bindings use the same lookup to hide the dialog.
        INavGuiService gui = (INavGuiService) ThreadContextService.getCurrent().getAttribute(
                INavGuiService.class.getName());
        gui.showDialog(getDialogLabel(), panel);
    }

    protected abstract String getDialogLabel();

    protected HtmlPanelBox createButtonBox(Map map) {
        HtmlPanelBox buttonBox = new HtmlPanelBox();
        buttonBox.setId("createPowerConfigButtonBox");
        buttonBox.setStyleClass("panelBox");
        buttonBox.setLayout("lineDirection");
        buttonBox.setAlign("left");
        buttonBox.setStyle("margin-top: 1em");
        // The controller is stored in the map under the INavController class object as its key,
        // not under a string.
        NavControllerBean navController = (NavControllerBean) map.get(INavController.class);
        // Buttons are added in the order OK, Cancel, Help, which the lineDirection layout places
        // left to right.
        buttonBox.getChildren().add(createOkButton(navController));
        buttonBox.getChildren().add(createCancelButton(navController));
        // create help button if it is possible
        UIComponent helpButton = createHelpButton();
        // Help is optional: a null from createHelpButton leaves only OK and Cancel.
        if (helpButton != null) {
            buttonBox.getChildren().add(createHelpButton());
        }
        return buttonBox;
    }

    protected UIComponent createHelpButton() {
        INavHelpId helpID = NavHelpIdService.getInstance().getTaskHelpId(
                BladePowerConfigEditorPluginConstants.CREATE_AND_EDIT_POWER_CONFIG_DIALOG_TASK_ID);
        return UsmcUIUtils.createHelpButton("createAndEditBladePowerConfigDialogHelp", helpID);
    }

    protected UIComponent createOkButton(NavControllerBean navController) {
        // The binding wraps the controller, so a click reaches OKbuttonClicked through
        // OkButtonMethodBinding.invoke.
        HtmlCommandExButton okButton = UsmcUIUtils.createAjaxifiedPanelDialogButton(FacesContext.getCurrentInstance(), 0,
                "dialogOKButton", getOKButtonLabel(), new OkButtonMethodBinding(navController), true);
        okButton.setTabindex("6");
        return okButton;
    }

    protected String getOKButtonLabel() {
        return BladePowerConfigEditorNLSManager.getNLSString(BladePowerConfigEditorPluginConstants.LABEL_DIALOG_BUTTON_OK);
    }

    protected abstract UIComponent getCustomizedPanel();

    protected abstract boolean OKbuttonClicked(FacesContext context, Object[] params, NavControllerBean navcontroller);

    /**
     * Returns the controller from PowerOperationCollection's static accessor rather than one
     * passed to the buttons.
     */
    protected INavController getNavController() {
        return PowerOperationCollection.getNavController();
    }

    class OkButtonMethodBinding extends NavControllerBeanBasedMethodBinding {

        public OkButtonMethodBinding(NavControllerBean navControllerBean) {
            super(navControllerBean);
        }

        /**
         * @see com.ibm.usmi.console.widgets.navigator.mb.NavControllerBeanBasedMethodBinding#invoke(javax.faces.context.FacesContext,
         *      java.lang.Object[], com.ibm.usmi.console.widgets.navigator.NavControllerBean)
         */
        public Object invoke(FacesContext context, Object[] params, NavControllerBean navcontroller)
                throws EvaluationException, MethodNotFoundException {
            // A false result leaves the dialog open and fires no collection change.
            if (OKbuttonClicked(context, params, navcontroller)) {
                ((NavAbstractCollection)navcontroller.getNavCollection()).fireCollectionChanged();
                INavGuiService gui = (INavGuiService) ThreadContextService.getCurrent().getAttribute(
                        INavGuiService.class.getName());
                gui.hideDialog();
            }
            // A null outcome keeps JSF on the current view.
            return null;
        }
    }

    protected void beforeDialogShowed(Map context, UIComponent panel) {
        BladePowerConfigManager powerManager = BladePowerConfigManager.getInstanceFromContext();
        powerManager.clearErrorMessage();
    }

    /**
     * The default accepts every cancel; an override can return false to keep the dialog open.
     */
    protected boolean CancelButtonClicked(FacesContext context, Object[] params, NavControllerBean navcontroller) {
        return true;
    }

    protected HtmlCommandExButton createCancelButton(NavControllerBean navController) {
        HtmlCommandExButton cancelButton = UsmcUIUtils.createAjaxifiedPanelDialogButton(FacesContext
                .getCurrentInstance(), 1, "dialogCancelButton", getCancelButtonLabel(),
                new CancelButtonMethodBinding(navController), true);
        // Immediate makes JSF run the cancel action during Apply Request Values and skip
        // validation and model updates, so invalid or half-filled input cannot block closing the
        // dialog.
        cancelButton.setImmediate(true);
        cancelButton.setTabindex("7");
        return cancelButton;
    }

    protected String getCancelButtonLabel() {
        return BladePowerConfigEditorNLSManager.getNLSString(BladePowerConfigEditorPluginConstants.LABEL_DIALOG_BUTTON_CANCEL);
    }

    public class CancelButtonMethodBinding extends NavControllerBeanBasedMethodBinding {

        public CancelButtonMethodBinding(NavControllerBean navControllerBean) {
            super(navControllerBean);
        }

        /**
         * @see com.ibm.usmi.console.widgets.navigator.mb.NavControllerBeanBasedMethodBinding#invoke(javax.faces.context.FacesContext,
         *      java.lang.Object[], com.ibm.usmi.console.widgets.navigator.NavControllerBean)
         */
        public Object invoke(FacesContext context, Object[] params, NavControllerBean navcontroller)
                throws EvaluationException, MethodNotFoundException {
            if (CancelButtonClicked(context, params, navcontroller)) {
                INavGuiService gui = (INavGuiService) ThreadContextService.getCurrent().getAttribute(
                        INavGuiService.class.getName());
                gui.hideDialog();
            }
            return null;
        }
    }
}
