/*
 * Stand-in for the configuration-manager server's SDK: the operation log of a deploy. It keeps the
 * lines a server component writes, for the server to hand on.
 */
package com.ibm.director.configmgr.sdk;

import java.util.ArrayList;
import java.util.List;

public class ServerPluginEventLog {

    private final List<String> lines = new ArrayList<String>();

    public void operLog(String source, String message) {
        ServerPluginLog.log(source, message);
        lines.add(message);
    }

    public List<String> getLines() {
        return lines;
    }
}
