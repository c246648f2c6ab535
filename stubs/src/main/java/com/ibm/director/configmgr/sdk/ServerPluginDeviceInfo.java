/*
 * Stand-in for the configuration-manager server's SDK: what the server knows of one device,
 * described by its HashMap.
 */
package com.ibm.director.configmgr.sdk;

import java.util.HashMap;

public class ServerPluginDeviceInfo {

    private final HashMap hashMap;

    public ServerPluginDeviceInfo(HashMap hashMap) {
        this.hashMap = hashMap;
    }

    public HashMap getHashMap() {
        return hashMap;
    }
}
