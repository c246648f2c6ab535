/*
 * Stand-in for the management console's widgets: the JSP tag of the navigator.
 */
package com.ibm.usmi.console.widgets;

import javax.faces.component.UIComponent;
import javax.faces.webapp.UIComponentBodyTag;

public class NavigatorTag extends UIComponentBodyTag {

    private String width;

    private String modelID;

    private String homeID;

    public void setWidth(String width) {
        this.width = width;
    }

    public void setModelID(String modelID) {
        this.modelID = modelID;
    }

    public void setHomeID(String homeID) {
        this.homeID = homeID;
    }

    public String getComponentType() {
        return UINavigator.COMPONENT_TYPE;
    }

    public String getRendererType() {
        return null;
    }

    protected void setProperties(UIComponent component) {
        super.setProperties(component);
        component.getAttributes().put("width", width);
        component.setValueBinding("modelID", getFacesContext().getApplication().createValueBinding(modelID));
        component.setValueBinding("homeID", getFacesContext().getApplication().createValueBinding(homeID));
    }
}
