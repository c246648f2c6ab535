/*
 * Stand-in for the management console's widgets: makes the buttons of the console's dialogs.
 */
package com.ibm.usmi.console.widgets.utils;

import com.ibm.faces.component.html.HtmlCommandExButton;
import com.ibm.usmi.console.navigator.model.INavHelpId;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.el.MethodBinding;

public class UsmcUIUtils {

    /**
     * A submit button whose action is the given binding. This console submits the whole form, so
     * the button's position and the ajax flag change nothing.
     */
    public static HtmlCommandExButton createAjaxifiedPanelDialogButton(FacesContext context, int position, String id,
            String label, MethodBinding action, boolean ajax) {
        HtmlCommandExButton button = new HtmlCommandExButton();
        button.setId(id);
        button.setValue(label);
        button.setAction(action);
        return button;
    }

    /**
     * This console has no help topics, so no help button is made.
     */
    public static UIComponent createHelpButton(String id, INavHelpId helpId) {
        return null;
    }
}
