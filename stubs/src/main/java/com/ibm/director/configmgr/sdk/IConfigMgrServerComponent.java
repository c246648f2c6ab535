/*
 * Stand-in for the configuration-manager server's SDK: the server component a plug-in registers
 * (META-INF/services) and the server calls. It declares the methods the plug-in implements.
 */
package com.ibm.director.configmgr.sdk;

import java.util.HashMap;
import java.util.Locale;

public interface IConfigMgrServerComponent {

    void setInitializationProperties(HashMap properties) throws ServerPluginException;

    void setConnection(ServerPluginConnection[] connection) throws ServerPluginException;

    void setDisconnect() throws ServerPluginException;

    int environmentValidation() throws ServerPluginException;

    void setDeviceInformation(ServerPluginDeviceInfo[] deviceInfo) throws ServerPluginException;

    HashMap getEditorData() throws ServerPluginException;

    ServerPluginNetworkPool getNetworkPool() throws ServerPluginException;

    void setNetworkPools(ServerPluginNetworkPool pool) throws ServerPluginException;

    ServerPluginNetworkPool[] getRequiredIpInformation() throws ServerPluginException;

    ServerPluginNetworkPool[] getRequiredIpInformation(String deviceHwInfo, int locationId) throws ServerPluginException;

    ServerPluginPullConfigBlock[] getConfigBlock(String infoBlock) throws ServerPluginException;

    void setConfigBlock(String block) throws ServerPluginException;

    void setConfigBlock(ServerPluginConfigBlock configObj) throws ServerPluginException;

    void applyConfigBlock(ServerPluginEventLog logObj, Locale loc) throws ServerPluginException;

    void applyConfigBlock(ServerPluginEventLog logObj, Locale loc, String deviceHwInfo, int locationId, String deviceStatus)
            throws ServerPluginException;

    int passiveValidation(String block) throws ServerPluginException;

    void save(String path) throws ServerPluginException;

    void restore(String path) throws ServerPluginException;

    String getPluginName(Locale loc);

    String getNLSString(String key, Locale loc);

    String getErrorDescription(int errorCode, Locale loc) throws ServerPluginException;

    String getVersion();

    String getUniqueName();

    void profileDeleted(long profileId);

    void profileCreated(long profileId);

    ServerPluginReqTmplConfigBlock[] getReqTmplConfigBlock() throws ServerPluginException;

    void setReqTmplConfigBlock(ServerPluginReqTmplConfigBlock[] configBlock) throws ServerPluginException;

    ServerPluginReqTmplConfigBlock[] getReqConfigBlockForNextTemplate() throws ServerPluginException;

    void setReqConfigBlockFromPreviousTemplate(ServerPluginReqTmplConfigBlock[] configBlock) throws ServerPluginException;

    void setCustomizeBlockPriorTargetSelection(ServerPluginConfigBlock customizeBlockObj) throws ServerPluginException;

    void setCustomizeBlockAfterTargetSelection(ServerPluginConfigBlock customizeBlockObj) throws ServerPluginException;
}
