/*
 * Stand-in for the configuration-manager server's SDK: a pool of IP addresses a server component
 * asks for, and the devices that get them.
 */
package com.ibm.director.configmgr.sdk;

public class ServerPluginNetworkPool {

    private int reqIpAddresses;

    private String[] deviceId;

    public int getReqIpAddresses() {
        return reqIpAddresses;
    }

    public void setReqIpAddresses(int reqIpAddresses) {
        this.reqIpAddresses = reqIpAddresses;
    }

    public String[] getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String[] deviceId) {
        this.deviceId = deviceId;
    }
}
