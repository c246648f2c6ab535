/*
 * Stand-in for the management console's widgets: the session state of a console form, the dialog
 * shown in its panel dialog subcontainer. GUI_SERVICE is the INavGuiService the console hands on.
 */
package com.ibm.usmi.console.widgets.form;

import com.ibm.usmi.console.navigator.model.INavGuiService;
import com.ibm.usmi.console.widgets.UIUsmcForm;

import javax.faces.component.UIComponent;
import javax.faces.component.UINamingContainer;

public class FormBean {

    /**
     * Shows and hides the dialog of the form in the current view.
     */
    public static final INavGuiService GUI_SERVICE = new INavGuiService() {
        public void showDialog(String label, UIComponent panel) {
            UIUsmcForm.getFormBeanInView().setDialog(label, panel);
        }

        public void hideDialog() {
            UIUsmcForm.getFormBeanInView().setDialog(null, null);
        }
    };

    private static final String SUBCONTAINER_ID = "panelDialog";

    private UIComponent form;

    private String dialogLabel;

    private UIComponent dialog;

    public void setForm(UIComponent form) {
        this.form = form;
    }

    public String getDialogLabel() {
        return dialogLabel;
    }

    /**
     * The naming container where the dialog shows. It is transient: it is made again in each
     * restored view, with the open dialog put back, a live object.
     */
    public UIComponent getPanelDialogSubcontainer() {
        UIComponent subcontainer = form.findComponent(SUBCONTAINER_ID);
        if (subcontainer == null) {
            subcontainer = new UINamingContainer();
            subcontainer.setId(SUBCONTAINER_ID);
            subcontainer.setTransient(true);
            form.getChildren().add(subcontainer);
        }
        if (dialog != null && subcontainer.getChildCount() == 0) {
            subcontainer.getChildren().add(dialog);
        }
        return subcontainer;
    }

    private void setDialog(String label, UIComponent panel) {
        UIComponent subcontainer = getPanelDialogSubcontainer();
        subcontainer.getChildren().clear();
        dialogLabel = label;
        dialog = panel;
        if (panel != null) {
            subcontainer.getChildren().add(panel);
        }
    }
}
