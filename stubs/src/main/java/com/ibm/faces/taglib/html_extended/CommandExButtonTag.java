/*
 * Stand-in for the JSF widget library's tags: the JSP tag of the command button.
 */
package com.ibm.faces.taglib.html_extended;

import com.ibm.faces.component.html.HtmlCommandExButton;
import com.sun.faces.taglib.html_basic.CommandButtonTag;

public class CommandExButtonTag extends CommandButtonTag {

    public String getComponentType() {
        return HtmlCommandExButton.COMPONENT_TYPE;
    }
}
