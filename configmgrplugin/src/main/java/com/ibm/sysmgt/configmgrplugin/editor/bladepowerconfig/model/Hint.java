/*
 * Navigation hint that adds a label, given at construction and returned by getLabel, to the id and
 * view type passed to its superclass.
 */
package com.ibm.sysmgt.configmgrplugin.editor.bladepowerconfig.model;

import com.ibm.usmi.console.navigator.model.NavAbstractNavigationHint;

public class Hint extends NavAbstractNavigationHint {

    private String label;
    public Hint(String id, String viewType,String label) {
        super(id,viewType);
        this.label = label;
    }
    public String getLabel() {
        return label;
    }    
}
