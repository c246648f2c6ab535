/*
 * Servlet filter that makes each request look like a portlet request to the code further down the
 * chain. doFilter wraps the request so that its sessions come back as proxies, and it stores
 * proxies for the portlet request, render response and config under the javax.portlet attribute
 * names. It also sets a GUI service in the thread context while the chain runs and clears it
 * afterwards. portalObject builds every proxy: the handler answers getNamespace itself and
 * forwards each other call by reflection to the same-named method of the wrapped servlet object.
 * init must run first, because the config proxy wraps the stored FilterConfig.
 */
package example;

import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.console.navigator.model.INavGuiService;
import com.ibm.usmi.console.widgets.form.FormBean;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;

import javax.portlet.PortletConfig;
import javax.portlet.PortletRequest;
import javax.portlet.PortletSession;
import javax.portlet.RenderResponse;
import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * The portal's part: each request carries the portlet request, response (with the portlet's
 * namespace) and config, its session is a PortletSession as well as an HttpSession, and the
 * console's INavGuiService is set for it in ThreadContextService.
 */
public class PortalFilter implements Filter {

    /**
     * Every proxy's getNamespace returns this prefix, which is why the editor page's script names
     * start with it, e.g. PC_bladepowerconfig_formId.
     */
    public static final String NAMESPACE = "PC_bladepowerconfig_";

    /**
     * Stays null until init runs, and is wrapped as the portlet config on every request.
     */
    private FilterConfig filterConfig;

    public void init(FilterConfig config) {
        filterConfig = config;
    }

    public void doFilter(ServletRequest req, ServletResponse res, FilterChain chain) throws IOException, ServletException {
        // Only the session methods are overridden, so every other request call passes straight
        // through to the container's request.
        HttpServletRequest request = new HttpServletRequestWrapper((HttpServletRequest) req) {
            public HttpSession getSession(boolean create) {
                // getSession(false) with no session gives null, which is returned as null rather
                // than as a proxy.
                HttpSession session = super.getSession(create);
                // The proxy implements both interfaces, so either cast works. Its calls are looked
                // up on HttpSession, so a scoped call such as getAttribute(name, scope) lands on
                // getAttribute(name). Each call builds a new proxy.
                return session == null ? null
                        : (HttpSession) portalObject(new Class[] { PortletSession.class, HttpSession.class }, HttpSession.class, session);
            }

            public HttpSession getSession() {
                // Routes through the override above. The wrapper's own getSession() would call the
                // wrapped request directly and hand back an unproxied session.
                return getSession(true);
            }
        };
        // Wraps the wrapper, not req, so forwarded request calls reach the overridden session
        // methods.
        request.setAttribute("javax.portlet.request", portalObject(new Class[] { PortletRequest.class }, HttpServletRequest.class, request));
        request.setAttribute("javax.portlet.response", portalObject(new Class[] { RenderResponse.class }, HttpServletResponse.class, res));
        request.setAttribute("javax.portlet.config", portalObject(new Class[] { PortletConfig.class }, FilterConfig.class, filterConfig));
        // Set before the chain so code running on this thread can find the service for the whole
        // request.
        ThreadContextService.getCurrent().setAttribute(INavGuiService.class.getName(), FormBean.GUI_SERVICE);
        try {
            chain.doFilter(request, res);
        } finally {
            // Cleared in finally, even when the chain throws, so that a later request on the same
            // thread does not find this request's service.
            ThreadContextService.getCurrent().setAttribute(INavGuiService.class.getName(), null);
        }
    }

    public void destroy() {
    }

    /**
     * A portal object over a servlet object: getNamespace gives the portlet's namespace, and each
     * other call goes to the servlet type's method of the same name, without a trailing portlet
     * scope argument that the servlet method does not take.
     */
    static Object portalObject(Class[] portalTypes, final Class servletType, final Object servletObject) {
        // The proxy is defined in this class's loader, so the portal interfaces must be visible
        // from it.
        return Proxy.newProxyInstance(PortalFilter.class.getClassLoader(), portalTypes, new InvocationHandler() {
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                // Matched by name alone, so every getNamespace overload answers the same constant.
                if (method.getName().equals("getNamespace")) {
                    return NAMESPACE;
                }
                Class[] types = method.getParameterTypes();
                Object[] values = args;
                Method target;
                try {
                    // Tries the exact signature first.
                    target = servletType.getMethod(method.getName(), types);
                } catch (NoSuchMethodException e) {
                    // The fallback applies only when the last parameter is an int, such as a
                    // portlet scope; any other unmatched method raises
                    // UnsupportedOperationException carrying its name.
                    if (types.length == 0 || types[types.length - 1] != int.class) {
                        throw new UnsupportedOperationException(method.getName());
                    }
                    target = servletType.getMethod(method.getName(), Arrays.copyOf(types, types.length - 1));
                    // The scope value is dropped, so every scope reads and writes the same servlet
                    // attributes. args cannot be null here, because the parameter list is
                    // non-empty.
                    values = Arrays.copyOf(args, args.length - 1);
                }
                try {
                    return target.invoke(servletObject, values);
                } catch (InvocationTargetException e) {
                    // Rethrows the servlet method's own exception, so callers never see the
                    // reflection wrapper.
                    throw e.getCause();
                }
            }
        });
    }
}
