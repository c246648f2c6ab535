/*
 * Stand-in for the JSF widget library's tags: the JSP tag of the panel box.
 */
package com.ibm.faces.taglib.html_extended;

import com.ibm.faces.component.html.HtmlPanelBox;
import com.sun.faces.taglib.html_basic.PanelGridTag;

import javax.faces.component.UIComponent;

public class PanelBoxTag extends PanelGridTag {

    private String layout;

    private String align;

    private String valign;

    public void setLayout(String layout) {
        this.layout = layout;
    }

    public void setAlign(String align) {
        this.align = align;
    }

    public void setValign(String valign) {
        this.valign = valign;
    }

    public String getComponentType() {
        return HtmlPanelBox.COMPONENT_TYPE;
    }

    protected void setProperties(UIComponent component) {
        super.setProperties(component);
        HtmlPanelBox box = (HtmlPanelBox) component;
        box.setLayout(layout);
        box.setAlign(align);
        box.setValign(valign);
    }
}
