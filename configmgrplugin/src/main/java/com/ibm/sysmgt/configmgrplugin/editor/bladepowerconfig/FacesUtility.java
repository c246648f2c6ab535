package com.ibm.sysmgt.configmgrplugin.editor.bladepowerconfig;

import java.util.Iterator;
import java.util.Locale;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.el.ValueBinding;

/**
 * Access to the current JSF request for the editor: its context, the view's locale, value
 * expressions and the components of the view.
 */
public class FacesUtility {

    public static FacesContext getFacesContext() {
        return FacesContext.getCurrentInstance();
    }

    /**
     * The locale of the current view, or null outside a JSF request.
     */
    public static Locale getFacesLocale() {
        FacesContext context = getFacesContext();
        if (context == null || context.getViewRoot() == null) {
            return null;
        }
        return context.getViewRoot().getLocale();
    }

    /**
     * The value of a #{...} expression; a managed bean it names is made on first use.
     */
    public static Object resolveExpression(String expression) {
        return createValueBinding(expression).getValue(getFacesContext());
    }

    public static ValueBinding createValueBinding(String expression) {
        return getFacesContext().getApplication().createValueBinding(expression);
    }

    /**
     * The component of the current view with the given id, or null when there is none.
     */
    public static UIComponent findComponentInRoot(String id) {
        return findComponent(getFacesContext().getViewRoot(), id);
    }

    private static UIComponent findComponent(UIComponent base, String id) {
        if (id.equals(base.getId())) {
            return base;
        }
        for (Iterator kids = base.getFacetsAndChildren(); kids.hasNext();) {
            UIComponent found = findComponent((UIComponent) kids.next(), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
