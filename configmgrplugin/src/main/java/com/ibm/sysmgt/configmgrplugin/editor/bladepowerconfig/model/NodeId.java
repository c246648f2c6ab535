package com.ibm.sysmgt.configmgrplugin.editor.bladepowerconfig.model;

import com.ibm.usmi.console.navigator.model.INavNodeId;

/**
 * The id of a navigator node: its node type and its id. Two ids are equal when their ids are, so
 * nodes made for the same bay are equal.
 */
public class NodeId implements INavNodeId {

    private final String type;

    private final String id;

    public NodeId(String type, String id) {
        this.type = type;
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public boolean equals(Object obj) {
        return obj instanceof NodeId && id.equals(((NodeId) obj).id);
    }

    public int hashCode() {
        return id.hashCode();
    }
}
