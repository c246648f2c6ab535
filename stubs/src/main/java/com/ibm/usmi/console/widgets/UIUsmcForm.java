/*
 * Stand-in for the management console's widgets: the console's form, an HtmlForm. Below its content
 * it renders the message box of the portlet session (then empties it) and the open dialog, which
 * its FormBean keeps in the session and puts back under the form at each postback. Above it, it
 * defines the portal page's stopRefresh(), which the page's onsubmit calls; this portal has no page
 * refresh to stop.
 */
package com.ibm.usmi.console.widgets;

import com.ibm.faces.component.html.HtmlPanelBox;
import com.ibm.usmi.console.portlet.ErrorMessageHelper;
import com.ibm.usmi.console.widgets.form.FormBean;
import com.ibm.usmi.console.widgets.messagebox.ActionMessage;
import com.ibm.usmi.console.widgets.messagebox.MessageBoxBean;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

import javax.faces.component.UIComponent;
import javax.faces.component.html.HtmlForm;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;
import javax.portlet.PortletSession;

public class UIUsmcForm extends HtmlForm {

    public static final String COMPONENT_TYPE = "com.ibm.usmi.console.widgets.UsmcForm";

    /**
     * The FormBean of the console form in the current view, or null when the view has none.
     */
    public static FormBean getFormBeanInView() {
        FacesContext context = FacesContext.getCurrentInstance();
        UIUsmcForm form = findForm(context.getViewRoot());
        return form == null ? null : form.getFormBean(context);
    }

    private static UIUsmcForm findForm(UIComponent component) {
        if (component instanceof UIUsmcForm) {
            return (UIUsmcForm) component;
        }
        for (Iterator kids = component.getFacetsAndChildren(); kids.hasNext();) {
            UIUsmcForm form = findForm((UIComponent) kids.next());
            if (form != null) {
                return form;
            }
        }
        return null;
    }

    private FormBean getFormBean(FacesContext context) {
        Map session = context.getExternalContext().getSessionMap();
        String key = FormBean.class.getName() + ":" + getClientId(context);
        FormBean bean = (FormBean) session.get(key);
        if (bean == null) {
            bean = new FormBean();
            session.put(key, bean);
        }
        bean.setForm(this);
        return bean;
    }

    public void processDecodes(FacesContext context) {
        getFormBean(context).getPanelDialogSubcontainer();
        super.processDecodes(context);
    }

    public void encodeBegin(FacesContext context) throws IOException {
        ResponseWriter writer = context.getResponseWriter();
        writer.startElement("script", this);
        writer.writeAttribute("type", "text/javascript", null);
        writer.write("function stopRefresh() {}");
        writer.endElement("script");
        super.encodeBegin(context);
    }

    public void encodeEnd(FacesContext context) throws IOException {
        ResponseWriter writer = context.getResponseWriter();
        MessageBoxBean messageBox = ErrorMessageHelper.getMessagingBean(
                (PortletSession) context.getExternalContext().getSession(true));
        if (!messageBox.getMessages().isEmpty()) {
            writer.startElement("div", this);
            writer.writeAttribute("class", "messageBox", null);
            for (Iterator messages = messageBox.getMessages().iterator(); messages.hasNext();) {
                ActionMessage message = (ActionMessage) messages.next();
                writer.startElement("div", this);
                writer.writeAttribute("class", "message severity" + message.getSeverity(), null);
                writer.startElement("b", this);
                writer.writeText(message.getTitle(), null);
                writer.endElement("b");
                writer.writeText(" " + message.getMessage(), null);
                writer.endElement("div");
            }
            writer.endElement("div");
            messageBox.getMessages().clear();
        }
        FormBean bean = getFormBean(context);
        UIComponent dialog = bean.getPanelDialogSubcontainer();
        if (dialog.getChildCount() > 0) {
            writer.startElement("div", this);
            writer.writeAttribute("class", "dialog", null);
            writer.startElement("h3", this);
            writer.writeText(bean.getDialogLabel(), null);
            writer.endElement("h3");
            HtmlPanelBox.encodeTree(context, dialog);
            writer.endElement("div");
        }
        super.encodeEnd(context);
    }
}
