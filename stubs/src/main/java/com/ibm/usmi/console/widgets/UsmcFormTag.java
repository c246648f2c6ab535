/*
 * Stand-in for the management console's widgets: the JSP tag of the console's form.
 */
package com.ibm.usmi.console.widgets;

import com.sun.faces.taglib.html_basic.FormTag;

public class UsmcFormTag extends FormTag {

    public String getComponentType() {
        return UIUsmcForm.COMPONENT_TYPE;
    }
}
