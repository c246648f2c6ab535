/*
 * Stand-in for the management console's navigator model: shows and hides the console's dialog.
 */
package com.ibm.usmi.console.navigator.model;

import javax.faces.component.UIComponent;

public interface INavGuiService {

    void showDialog(String label, UIComponent panel);

    void hideDialog();
}
