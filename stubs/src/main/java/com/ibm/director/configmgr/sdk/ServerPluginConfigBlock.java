/*
 * Stand-in for the configuration-manager server's SDK: a config block handed to a server component.
 */
package com.ibm.director.configmgr.sdk;

public class ServerPluginConfigBlock {

    private final String configBlock;

    public ServerPluginConfigBlock(String configBlock) {
        this.configBlock = configBlock;
    }

    public String getConfigBlock() {
        return configBlock;
    }
}
