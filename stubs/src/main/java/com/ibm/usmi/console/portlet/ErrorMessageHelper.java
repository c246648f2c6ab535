/*
 * Stand-in for the management console's portlet support: the message box bean of a portlet
 * session, made on first use.
 */
package com.ibm.usmi.console.portlet;

import com.ibm.usmi.console.widgets.messagebox.MessageBoxBean;

import javax.portlet.PortletSession;

public class ErrorMessageHelper {

    private static final String MESSAGING_BEAN = MessageBoxBean.class.getName();

    public static MessageBoxBean getMessagingBean(PortletSession session) {
        MessageBoxBean bean = (MessageBoxBean) session.getAttribute(MESSAGING_BEAN);
        if (bean == null) {
            bean = new MessageBoxBean();
            session.setAttribute(MESSAGING_BEAN, bean);
        }
        return bean;
    }
}
