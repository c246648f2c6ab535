/*
 * Stand-in for the management console's JSF components: renders its value in a script element.
 */
package com.ibm.usmi.console.faces.component;

import java.io.IOException;

import javax.faces.component.UIOutput;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;

public class UIScript extends UIOutput {

    public UIScript() {
        setRendererType(null);
    }

    public void encodeEnd(FacesContext context) throws IOException {
        ResponseWriter writer = context.getResponseWriter();
        writer.startElement("script", this);
        writer.writeAttribute("type", "text/javascript", null);
        Object value = getValue();
        if (value != null) {
            writer.write(value.toString());
        }
        writer.endElement("script");
    }
}
