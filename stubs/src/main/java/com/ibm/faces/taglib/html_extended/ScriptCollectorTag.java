/*
 * Stand-in for the JSF widget library's tags: the script collector, a panel around the page's
 * components that renders nothing of its own.
 */
package com.ibm.faces.taglib.html_extended;

import javax.faces.component.UIPanel;
import javax.faces.webapp.UIComponentTag;

public class ScriptCollectorTag extends UIComponentTag {

    public String getComponentType() {
        return UIPanel.COMPONENT_TYPE;
    }

    public String getRendererType() {
        return null;
    }
}
