/*
 * Stand-in for the JSF widget library's panel box: an HtmlPanelGrid that lays its children out in
 * a table, on one row for the layout "lineDirection", else one under the other, each cell with
 * the box's align and valign.
 */
package com.ibm.faces.component.html;

import java.io.IOException;
import java.util.Iterator;

import javax.faces.component.UIComponent;
import javax.faces.component.html.HtmlPanelGrid;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;

public class HtmlPanelBox extends HtmlPanelGrid {

    public static final String COMPONENT_TYPE = "com.ibm.faces.HtmlPanelBox";

    private String layout;

    private String align;

    private String valign;

    public HtmlPanelBox() {
        setRendererType(null);
    }

    public void setLayout(String layout) {
        this.layout = layout;
    }

    public void setAlign(String align) {
        this.align = align;
    }

    public void setValign(String valign) {
        this.valign = valign;
    }

    public boolean getRendersChildren() {
        return true;
    }

    public void encodeBegin(FacesContext context) throws IOException {
        ResponseWriter writer = context.getResponseWriter();
        writer.startElement("table", this);
        writer.writeAttribute("id", getClientId(context), "id");
        writeAttribute(writer, "class", getStyleClass());
        writeAttribute(writer, "style", getStyle());
        writeAttribute(writer, "width", getWidth());
        writeAttribute(writer, "cellpadding", getCellpadding());
        writeAttribute(writer, "cellspacing", getCellspacing());
    }

    public void encodeChildren(FacesContext context) throws IOException {
        ResponseWriter writer = context.getResponseWriter();
        boolean oneRow = "lineDirection".equals(layout);
        if (oneRow) {
            writer.startElement("tr", this);
        }
        for (Iterator kids = getChildren().iterator(); kids.hasNext();) {
            UIComponent kid = (UIComponent) kids.next();
            if (!kid.isRendered()) {
                continue;
            }
            if (!oneRow) {
                writer.startElement("tr", this);
            }
            writer.startElement("td", this);
            writeAttribute(writer, "align", align);
            writeAttribute(writer, "valign", valign);
            encodeTree(context, kid);
            writer.endElement("td");
            if (!oneRow) {
                writer.endElement("tr");
            }
        }
        if (oneRow) {
            writer.endElement("tr");
        }
    }

    public void encodeEnd(FacesContext context) throws IOException {
        context.getResponseWriter().endElement("table");
    }

    /**
     * Renders a component with its rendered children.
     */
    public static void encodeTree(FacesContext context, UIComponent component) throws IOException {
        component.encodeBegin(context);
        if (component.getRendersChildren()) {
            component.encodeChildren(context);
        } else {
            for (Iterator kids = component.getChildren().iterator(); kids.hasNext();) {
                UIComponent kid = (UIComponent) kids.next();
                if (kid.isRendered()) {
                    encodeTree(context, kid);
                }
            }
        }
        component.encodeEnd(context);
    }

    private static void writeAttribute(ResponseWriter writer, String name, Object value) throws IOException {
        if (value != null) {
            writer.writeAttribute(name, value, null);
        }
    }

    public Object saveState(FacesContext context) {
        return new Object[] { super.saveState(context), layout, align, valign };
    }

    public void restoreState(FacesContext context, Object state) {
        Object[] values = (Object[]) state;
        super.restoreState(context, values[0]);
        layout = (String) values[1];
        align = (String) values[2];
        valign = (String) values[3];
    }
}
