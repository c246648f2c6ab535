/*
 * Stand-in for the management console's navigator model: a column of the navigator's table; its label is read from the named
 * bundle in the view's locale.
 */
package com.ibm.usmi.console.navigator.model;

import java.util.Locale;
import java.util.ResourceBundle;

import javax.faces.context.FacesContext;

public class NavTableColumnDescriptor implements INavTableColumnDescriptor {

    private final String id;

    private final ClassLoader loader;

    private final String bundleName;

    public NavTableColumnDescriptor(String id, int type, boolean visible, boolean sortable, int sortOrder, int width,
            ClassLoader loader, String bundleName) {
        this(id, type, loader, bundleName);
    }

    public NavTableColumnDescriptor(String id, int type, ClassLoader loader, String bundleName) {
        this.id = id;
        this.loader = loader;
        this.bundleName = bundleName;
    }

    public String getId() {
        return id;
    }

    public String getLabel() {
        Locale locale = FacesContext.getCurrentInstance().getViewRoot().getLocale();
        return ResourceBundle.getBundle(bundleName, locale, loader).getString(id);
    }
}
