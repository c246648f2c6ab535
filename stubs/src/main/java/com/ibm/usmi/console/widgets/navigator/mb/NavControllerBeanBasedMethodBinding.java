/*
 * Stand-in for the management console's widgets: an action binding that hands the navigator's
 * controller to the action.
 */
package com.ibm.usmi.console.widgets.navigator.mb;

import com.ibm.usmi.console.widgets.navigator.NavControllerBean;

import javax.faces.context.FacesContext;
import javax.faces.el.EvaluationException;
import javax.faces.el.MethodBinding;
import javax.faces.el.MethodNotFoundException;

public abstract class NavControllerBeanBasedMethodBinding extends MethodBinding {

    private final NavControllerBean navControllerBean;

    public NavControllerBeanBasedMethodBinding(NavControllerBean navControllerBean) {
        this.navControllerBean = navControllerBean;
    }

    public abstract Object invoke(FacesContext context, Object[] params, NavControllerBean navcontroller)
            throws EvaluationException, MethodNotFoundException;

    public Object invoke(FacesContext context, Object[] params) throws EvaluationException, MethodNotFoundException {
        return invoke(context, params, navControllerBean);
    }

    /**
     * An action gives the navigation outcome, a String.
     */
    public Class getType(FacesContext context) throws MethodNotFoundException {
        return String.class;
    }
}
