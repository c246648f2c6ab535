/*
 * Stand-in for the configuration-manager server's SDK: what a pull gives back, the situation
 * (0 success, 1 more information needed, 2 error) with the config block or the log messages.
 */
package com.ibm.director.configmgr.sdk;

public class ServerPluginPullConfigBlock {

    private int situation;

    private String configBlock;

    private String infoBlock;

    private String[] logMessage;

    public int getSituation() {
        return situation;
    }

    public void setSituation(int situation) {
        this.situation = situation;
    }

    public String getConfigBlock() {
        return configBlock;
    }

    public void setConfigBlock(String configBlock) {
        this.configBlock = configBlock;
    }

    public String getInfoBlock() {
        return infoBlock;
    }

    public String[] getLogMessage() {
        return logMessage;
    }

    public void setLogMessage(String[] logMessage) {
        this.logMessage = logMessage;
    }
}
