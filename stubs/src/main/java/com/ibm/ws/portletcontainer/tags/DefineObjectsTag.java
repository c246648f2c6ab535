/*
 * Stand-in for the portal's portlet container: the defineObjects tag. It copies the portlet
 * request, response and config of the request into the page attributes renderRequest,
 * renderResponse and portletConfig.
 */
package com.ibm.ws.portletcontainer.tags;

import javax.servlet.ServletRequest;
import javax.servlet.jsp.tagext.TagSupport;

public class DefineObjectsTag extends TagSupport {

    public int doStartTag() {
        ServletRequest request = pageContext.getRequest();
        pageContext.setAttribute("renderRequest", request.getAttribute("javax.portlet.request"));
        pageContext.setAttribute("renderResponse", request.getAttribute("javax.portlet.response"));
        pageContext.setAttribute("portletConfig", request.getAttribute("javax.portlet.config"));
        return SKIP_BODY;
    }
}
