/*
 * Reads and sets the power state of the blades in one chassis, working through a single
 * management-module connection. The framework must call setInitializationProperties, then
 * setConnection, then setDeviceInformation, and then setConfigBlock, because each check method
 * tests the state of the step before it. Device information fills devSlot, an array indexed by bay
 * number. getConfigBlock walks that array, asks each blade for its power status and builds an XML
 * block from the answers. setConfigBlock parses an XML block into cfgMap and keeps the result of
 * verifying it, and applyConfigBlock then powers each listed bay on, off or restarts it through
 * the shared commProvider.
 */
package com.ibm.sysmgt.configmgrplugin.server.bladepowerconfig;

import com.ibm.director.configmanager.chassisHardwareServicesImpl.commProvider.CommProviderSPC;
import com.ibm.director.configmgr.sdk.IConfigMgrServerComponent;
import com.ibm.director.configmgr.sdk.ServerPluginConfigBlock;
import com.ibm.director.configmgr.sdk.ServerPluginConnection;
import com.ibm.director.configmgr.sdk.ServerPluginDeviceInfo;
import com.ibm.director.configmgr.sdk.ServerPluginEventLog;
import com.ibm.director.configmgr.sdk.ServerPluginException;
import com.ibm.director.configmgr.sdk.ServerPluginLog;
import com.ibm.director.configmgr.sdk.ServerPluginNLSReader;
import com.ibm.director.configmgr.sdk.ServerPluginNetworkPool;
import com.ibm.director.configmgr.sdk.ServerPluginPullConfigBlock;
import com.ibm.director.configmgr.sdk.ServerPluginReqTmplConfigBlock;
import com.ibm.sysmgt.configmgrplugin.common.bladepowerconfig.BladePowerConfigParser;
import com.ibm.sysmgt.configmgrplugin.common.bladepowerconfig.BladePowerConfigPluginConstants;
import com.ibm.sysmgt.configmgrplugin.common.bladepowerconfig.DebugUtil;
import com.ibm.sysmgt.configmgrplugin.common.bladepowerconfig.XmlTagConstant;
import com.ibm.sysmgt.configmgrplugin.editor.bladepowerconfig.BladePowerConfigEditorNLSManager;
import com.ibm.sysmgt.configmgrplugin.editor.bladepowerconfig.BladePowerConfigEditorPluginConstants;
import com.ibm.sysmgt.lib.SPInterfaceFactory;
import com.ibm.sysmgt.lib.comm.CommProvider;
import com.ibm.sysmgt.lib.comm.SysInterconnectFactory;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.system.SystemStatisticsProviderInterface;
import com.ibm.sysmgt.lib.system.power.SystemPowerProviderInterface;

import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Vector;

import org.xml.sax.SAXException;

public class BladePowerConfigProvider implements IConfigMgrServerComponent {
    public static final String COPYRIGHT = " Licensed Materials - Property of Example Corp, (C) COPYRIGHT 2007 All Rights Reserved.";

    /**
     * A connection is used only if its bay type equals this value, and a connection map with no
     * "bay_type" entry is treated as having it.
     */
    private static final String MM_BAY_TYPE = "IBM:BC:Management";

    /**
     * Message reader for server strings, and the fallback for getNLSString and getPluginName; its
     * bundle path is set once in the constructor.
     */
    private ServerPluginNLSReader nlsReader;

    /**
     * Becomes true only after setInitializationProperties has matched both the plugin name and the
     * version; every check method starts from this flag.
     */
    private boolean initialized = false;

    /**
     * The one management-module connection chosen by setConnection; it is null until then, and
     * both reading and applying need it.
     */
    private CommProviderSPC commProvider = null;

    /**
     * Device maps indexed directly by bay number (location_id), where a null entry means an empty
     * bay; for example, bays 2 and 5 give length 6 with only indexes 2 and 5 filled, and the loops
     * start at index 1.
     */
    private HashMap[] devSlot = null;

    /**
     * Parsed form of the last accepted config block; its BAY key holds a Vector of per-bay
     * HashMaps read by oobApplyConfigBlock.
     */
    private HashMap cfgMap = null;

    /**
     * Code returned by verifyConfigBlock for the last block passed to setConfigBlock; any nonzero
     * value stops applyConfigBlock and is reported as its error code.
     */
    private int setConfigBlockStatus = 0;

    public BladePowerConfigProvider() {
        nlsReader = new ServerPluginNLSReader();
        // The bundle is loaded through this class's own class loader, so the plugin's resource
        // files are found rather than the host's.
        nlsReader.setBundlePath(BladePowerConfigPluginServerConstants.SERVER_BUNDLE_NAME,
                this.getClass().getClassLoader());
    }

    /**
     * Lowest link of the check chain; it throws code 100 until setInitializationProperties has
     * succeeded.
     */
    private void checkInitialized() throws ServerPluginException {
        ServerPluginLog.logD(getUniqueName(), BladePowerConfigPluginConstants.ENTER);
        if (!initialized) {
            ServerPluginLog.logD(getUniqueName(), "setInitializationProperties() not invoked");
            throw new ServerPluginException(100, "Plugin not initialized");
        }
    }

    /**
     * Calls checkInitialized first, so a connection is only counted on an initialized plugin.
     */
    private void checkForConnection() throws ServerPluginException {
        ServerPluginLog.logD(getUniqueName(), BladePowerConfigPluginConstants.ENTER);
        checkInitialized();
        if (commProvider == null) {
            ServerPluginLog.logD(getUniqueName(), "setConnection() not invoked");
            throw new ServerPluginException(100, "Plugin connections not set");
        }
    }

    /**
     * Also runs the connection and initialization checks, so passing it means the first three
     * lifecycle steps are done.
     */
    private void checkForDeviceInfo() throws ServerPluginException {
        ServerPluginLog.logD(getUniqueName(), BladePowerConfigPluginConstants.ENTER);
        checkForConnection();
        if (devSlot == null) {
            ServerPluginLog.logD(getUniqueName(), "setDeviceInformation() not invoked");
            throw new ServerPluginException(100, "Plugin devices not set");
        }
    }

    /**
     * Top of the chain; passing it proves that all four setup steps ran in order.
     */
    private void checkForConfigBlock() throws ServerPluginException {
        ServerPluginLog.logD(getUniqueName(), BladePowerConfigPluginConstants.ENTER);
        checkForDeviceInfo();
        if (cfgMap == null) {
            ServerPluginLog.logD(getUniqueName(), "setConfigBlock() not invoked");
            throw new ServerPluginException(100, "Plugin configuration not set");
        }
    }

    /**
     * Builds the pulled config XML with one bay element per occupied bay, holding the bay number
     * and its current power status.
     */
    private String oobGetConfigBlock() throws ServerPluginException {
        ServerPluginLog.logD(getUniqueName(), BladePowerConfigPluginConstants.ENTER);

        if (commProvider == null) {
            ServerPluginLog.logD(getUniqueName(), "commProvider is blank.");
            throw new ServerPluginException(BladePowerConfigPluginServerConstants.ERR_FAIL_TO_RETRIEVE);
        }

        // interconnect factory for the blades in this chassis
        SysInterconnectFactory siFac = null;

        // Both failure kinds collapse into ERR_FAIL_TO_RETRIEVE, because without the chassis
        // factory no blade can be reached.
        try {
            siFac = SysInterconnectFactory.getSysInterconnectFactoryForCommProvider(commProvider.getCommProvider(false));
        } catch (SPException e1) {
            ServerPluginLog.logD(getUniqueName(), "Fail to get SysInterconnectFactory.getSysInterconnectFactoryForCommProvider and exception is "
                    + e1.getMessage());
            throw new ServerPluginException(BladePowerConfigPluginServerConstants.ERR_FAIL_TO_RETRIEVE);
        } catch (ServerPluginException e1) {
            ServerPluginLog.logD(getUniqueName(), "Fail to get SysInterconnectFactory.getSysInterconnectFactoryForCommProvider and exception is "
                    + e1.getMessage());
            throw new ServerPluginException(BladePowerConfigPluginServerConstants.ERR_FAIL_TO_RETRIEVE);
        }

        // Collects one bay element per reachable slot; if no bay is occupied it stays empty and
        // the result is an empty module element.
        String cfgData = "";
        // Starts at 1, so index 0 is never reported, and null entries are bays that
        // setDeviceInformation did not list.
        for (int slot = 1; slot < devSlot.length; ++slot) {

            if (devSlot[slot] == null)
                continue;

            boolean isPoweredOn = false;
            CommProvider bladeCP = null;
            SPInterfaceFactory bladeSPFac = null;
            try {
                // A failure for one slot drops only that bay from the output, so the block lists
                // only the bays that could be reached.
                bladeCP = siFac.getSysInterconnectBaseForSlot(slot);
            } catch (SPException e) {
                ServerPluginLog.logD(getUniqueName(), "Fail to getSysInterconnectBaseForSlot and exception is " + e.getMessage());
                continue;// ignore current slot
            }

            try {
                bladeSPFac = SPInterfaceFactory.getSPInterfaceFactoryForCommProvider(bladeCP);
            } catch (SPException e) {
                ServerPluginLog.logD(getUniqueName(), "Fail to getSPInterfaceFactoryForCommProvider and exception is " + e.getMessage());
                continue;// ignore current slot
            }

            SystemStatisticsProviderInterface statisticsProvider = bladeSPFac.getSystemStatisticsProvider(false);

            String powerStatus = null;
            // If the power query fails, the bay is still reported, with status UNKNOWN; a non-null
            // powerStatus marks that case for the branch below.
            try {
                isPoweredOn = statisticsProvider.powerOn();
            } catch (SPException spe) {
                ServerPluginLog.logD(getUniqueName(), spe.getMessage());
                ServerPluginLog.logD(getUniqueName(), "Bay[" + slot + "]: Unable to get" + " configuration");
                powerStatus = BladePowerConfigPluginConstants.POWER_STATUS_UNKNOWN;
            }

            String bayData = ConfigBlockUtil.formatSimpleXML(XmlTagConstant.BAY_NUMBER_XML_TAG_TEXT, "" + slot);
            // Only when the query succeeded is the boolean turned into ON or OFF.
            if (powerStatus == null) {
                if (isPoweredOn) {
                    powerStatus = BladePowerConfigPluginConstants.POWER_STATUS_ON;
                } else {
                    powerStatus = BladePowerConfigPluginConstants.POWER_STATUS_OFF;
                }
            }

            ServerPluginLog.logD(getUniqueName(), "Bay[" + slot + "]: power status is " + powerStatus);

            bayData += ConfigBlockUtil.formatSimpleXML(XmlTagConstant.POWER_STATUS_XML_TAG_TEXT, powerStatus);
            // Each bay element wraps its bay number and power status; for example, bay 1 powered
            // on and bay 3 with a failed query give two bay elements carrying ON and UNKNOWN.
            cfgData += ConfigBlockUtil.formatComplexXML(XmlTagConstant.BAY_XML_TAG_TEXT, bayData);
        }

        // Wraps the bay list first in the module element and then in the opening element.
        return ConfigBlockUtil.formatComplexXML(XmlTagConstant.OPENING_XML_TAG_TEXT, ConfigBlockUtil.formatComplexXML(XmlTagConstant.MODULE_XML_TAG_TEXT, cfgData));
    }

    /**
     * Carries out the parsed power operations bay by bay; applyConfigBlock calls it only when
     * commProvider is non-null.
     */
    private void oobApplyConfigBlock(ServerPluginEventLog logObj, Locale loc) throws ServerPluginException {
        ServerPluginLog.logD(getUniqueName(), BladePowerConfigPluginConstants.ENTER);

        // interconnect factory for the blades in this chassis
        SysInterconnectFactory siFac = null;

        try {
            siFac = SysInterconnectFactory.getSysInterconnectFactoryForCommProvider(commProvider.getCommProvider(false));
        } catch (SPException e1) {
            ServerPluginLog.logD(getUniqueName(), "Fail to getSysInterconnectFactoryForCommProvider and exception is " + e1.getMessage());
            throw new ServerPluginException(BladePowerConfigPluginServerConstants.ERR_FAIL_TO_RETRIEVE);
        } catch (ServerPluginException e1) {
            ServerPluginLog.logD(getUniqueName(), "Fail to getSysInterconnectFactoryForCommProvider and exception is " + e1.getMessage());
            throw new ServerPluginException(BladePowerConfigPluginServerConstants.ERR_FAIL_TO_RETRIEVE);
        }

        // Set by any bay failure; the loop still goes on to the remaining bays and a single
        // exception is thrown at the end, so changes already made to earlier bays stay in place.
        boolean applyFail = false;

        // The per-bay maps that BladePowerConfigParser produced under the BAY key.
        Vector bayVec = (Vector) cfgMap.get(XmlTagConstant.BladePowerConfigHashmapKey.BAY);
        Enumeration bayEnum = bayVec.elements();
        while (bayEnum.hasMoreElements()) {
            HashMap bayMap = (HashMap) bayEnum.nextElement();
            if (bayMap == null)
                continue;

            String bayStr = (String) bayMap.get(XmlTagConstant.BladePowerConfigHashmapKey.BAY_NUMBER);
            // A bay entry with no number is reported to the operator log and skipped.
            if (bayStr == null) {
                ServerPluginLog.logD(getUniqueName(), "Bay Number: Missing");
                logObj.operLog(getUniqueName(), getErrorDescription(BladePowerConfigPluginServerConstants.ERR_BLADE_BAY_MISSING, loc));
                applyFail = true;
                continue;
            }
            int bayNum = 0;
            try {
                // A non-numeric bay number such as "x3" is reported through the invalid-bay
                // message, with the raw string as its argument.
                bayNum = Integer.parseInt(bayStr);
            } catch (NumberFormatException e) {
                ServerPluginLog.logD(getUniqueName(), "Bay Number: Invalid (" + bayStr + ")");
                Object[] args = { bayStr };
                logObj.operLog(getUniqueName(), MessageFormat.format(getNLSString(BladePowerConfigPluginServerConstants.MSG_INVALID_BAY_KEY, loc), args));
                applyFail = true;
                continue;
            }

            // The bay must index an occupied slot; for example, with devSlot of length 6, bay 7 or
            // an empty bay 4 gives the empty-bay message.
            if (((bayNum) >= devSlot.length) || (devSlot[bayNum] == null)) {
                ServerPluginLog.logD(getUniqueName(), "Bay[" + bayNum + "]: Empty, or out of range");
                Object[] args = { bayNum + "" };
                logObj.operLog(getUniqueName(), MessageFormat.format(getNLSString(BladePowerConfigPluginServerConstants.MSG_EMPTY_BAY_KEY, loc), args));
                applyFail = true;
                continue;
            }

            String powerOperation = (String) bayMap.get(XmlTagConstant.BladePowerConfigHashmapKey.POWER_OPERATION);
            Object[] args = { bayNum + "" };
            // The start message is logged before the blade is contacted, so the operator log shows
            // the attempt even if connecting fails later.
            logObj.operLog(getUniqueName(), MessageFormat.format(getNLSString(BladePowerConfigPluginServerConstants.MSG_START_CONFIG_KEY, loc), args));

            CommProvider bladeCP = null;
            SPInterfaceFactory bladeSPFac = null;

            try {
                // These connection failures mark the run as failed but write only to the debug
                // log, not to the operator log.
                bladeCP = siFac.getSysInterconnectBaseForSlot(bayNum);
            } catch (SPException e) {
                ServerPluginLog.logD(getUniqueName(), "Fail to getSysInterconnectBaseForSlot for bay " + bayNum + " and exception is "
                        + e.getMessage());
                applyFail = true;
                continue;
            }

            try {
                bladeSPFac = SPInterfaceFactory.getSPInterfaceFactoryForCommProvider(bladeCP);
            } catch (SPException e) {
                ServerPluginLog.logD(getUniqueName(), "Fail to getSPInterfaceFactoryForCommProvider and exception is " + e.getMessage());
                applyFail = true;
                continue;
            }

            SystemPowerProviderInterface powerProvider = bladeSPFac.getSystemPowerProvider(true);

            try {
                // A null or blank operation, or an unrecognized one, leaves the bay untouched
                // without marking a failure.
                if (powerOperation != null) {
                    if (!powerOperation.trim().equals("")) {
                        if (powerOperation.equals(BladePowerConfigPluginConstants.POWER_OPERATION_ON)) {
                            powerProvider.wSPPowerOnNow();
                        } else if (powerOperation.equals(BladePowerConfigPluginConstants.POWER_OPERATION_OFF)) {
                            powerProvider.wSPPowerOffNow();
                        } else if (powerOperation.equals(BladePowerConfigPluginConstants.POWER_OPERATION_RESTART)) {
                            // Restart is a power-off followed by a power-on; if the off call
                            // throws, the on call is never made.
                            powerProvider.wSPPowerOffNow();
                            powerProvider.wSPPowerOnNow();
                        }
                    }
                }
            } catch (SPException e) {
                ServerPluginLog.logD(getUniqueName(), "Fail to power on/off/restart the server and exception is " + e.getMessage());
                applyFail = true;
                continue;
            }
        }

        // Any bay failure surfaces as ERR_FAIL_TO_RETRIEVE, even though the failure happened while
        // applying.
        if (applyFail)
            throw new ServerPluginException(BladePowerConfigPluginServerConstants.ERR_FAIL_TO_RETRIEVE);
        ServerPluginLog.logD(getUniqueName(), BladePowerConfigPluginConstants.EXIT);
    }

    /**
     * IConfigMgrServerComponent interface implementation.
     * 
     * @see com.ibm.director.configmgr.sdk.IConfigMgrServerComponent#setInitializationProperties(java.util.HashMap)
     */
    public void setInitializationProperties(HashMap properties) throws ServerPluginException {
        ServerPluginLog.logD(getUniqueName(), BladePowerConfigPluginConstants.ENTER);
        String tempStr;
        // All state is cleared first, so a failed or repeated initialization leaves no stale
        // connection, devices or config from an earlier run.
        initialized = false;

        commProvider = null;
        devSlot = null;
        cfgMap = null;

        tempStr = (String) properties.get("plugin_unique_name");
        if (tempStr == null) {
            ServerPluginLog.logD(getUniqueName(), "Missing Plugin Unique Name");
            throw new ServerPluginException(100);
        }
        // The name is trimmed and must equal getUniqueName exactly, otherwise code 100 is thrown.
        tempStr = tempStr.trim();
        if (!tempStr.equals(getUniqueName())) {
            ServerPluginLog.logD(getUniqueName(), "Plugin Unique Name mismatch");
            throw new ServerPluginException(100);
        }

        tempStr = (String) properties.get("plugin_version");
        if (tempStr == null) {
            ServerPluginLog.logD(getUniqueName(), "Missing Plugin Version");
            throw new ServerPluginException(100);
        }
        // The version is checked the same way against getVersion.
        tempStr = tempStr.trim();
        if (!tempStr.equals(getVersion())) {
            ServerPluginLog.logD(getUniqueName(), "Plugin Version mismatch");
            throw new ServerPluginException(100);
        }

        initialized = true;
    }

    public void setConnection(ServerPluginConnection[] connection) throws ServerPluginException {
        ServerPluginLog.logD(getUniqueName(), BladePowerConfigPluginConstants.ENTER);
        // Cleared before validation, so a failed call leaves the plugin with no connection.
        commProvider = null;
        checkInitialized();
        if (connection == null) {
            ServerPluginLog.logD(getUniqueName(), "Connection: null array");
            throw new ServerPluginException(105);
        }
        // Null entries and entries without a map are skipped, not treated as errors.
        for (int ix = 0; ix < connection.length; ++ix) {
            if (connection[ix] == null) {
                ServerPluginLog.logD(getUniqueName(), "Connection[" + ix + "]:\n" + "null");
                continue;
            }
            HashMap slotMap = connection[ix].getConnectionHashMap();
            if (slotMap == null) {
                ServerPluginLog.logD(getUniqueName(), "Connection[" + ix + "]:\n" + "Missing HashMap");
                continue;
            }
            ServerPluginLog.logD(getUniqueName(), "Connection[" + ix + "]:\n" + DebugUtil.dumpHashMap(slotMap));
            String slotBay = (String) slotMap.get("bay_type");
            // A missing bay type counts as a management-module connection.
            if (slotBay == null)
                slotBay = MM_BAY_TYPE;
            if (!slotBay.equals(MM_BAY_TYPE)) // only Management Module connections are used
                continue;
            // The connection must report an open session through a Boolean TRUE under
            // "device_comm_session".
            Boolean slotFlg = (Boolean) slotMap.get("device_comm_session");
            if (slotFlg == null)
                continue;
            if (!slotFlg.equals(Boolean.TRUE))
                continue;
            String slotProto = (String) slotMap.get("device_comm_protocol");
            if (slotProto == null) {
                continue;
            } else {
                // Only the protocol value compared here, ignoring case, is accepted; the first
                // match wins, and later matches are logged as duplicates and ignored.
                if (slotProto.equalsIgnoreCase("ASMLIBRARY_COMM_PROVIDER_DONTCARE")) {
                    if (commProvider != null) {
                        ServerPluginLog.logD(getUniqueName(), "connection[" + ix + "]: Duplicate OOB/IB connection");
                        continue;
                    }
                    commProvider = (CommProviderSPC) connection[ix];
                    if (commProvider == null) {
                        ServerPluginLog.logD(getUniqueName(), "connection[" + ix + "]: getConnectionObject() returned null");
                    }
                }
            }
        } // for ix

        // Ending with no usable connection throws code 104.
        if (commProvider == null) {
            ServerPluginLog.logD(getUniqueName(), "No Management Module connection");
            throw new ServerPluginException(104);
        }

        ServerPluginLog.logD(getUniqueName(), BladePowerConfigPluginConstants.EXIT);
    }

    public void setDisconnect() throws ServerPluginException {
        ServerPluginLog.logD(getUniqueName(), BladePowerConfigPluginConstants.ENTER);
        // A disconnect failure is logged and swallowed, and commProvider keeps its reference after
        // this call.
        if (commProvider != null) {
            try {
                commProvider.disconnectCommProvider();
            } catch (ServerPluginException e) {
                ServerPluginLog.logD(getUniqueName(), e);
                ServerPluginLog.logD(getUniqueName(), "Unable to disconnect from Management Module");
            }
        }
        ServerPluginLog.logD(getUniqueName(), BladePowerConfigPluginConstants.EXIT);
    }

    /**
     * Returns 0 without checking anything.
     */
    public int environmentValidation() throws ServerPluginException {
        ServerPluginLog.logD(getUniqueName(), BladePowerConfigPluginConstants.ENTER);
        return 0;
    }

    public void setDeviceInformation(ServerPluginDeviceInfo[] deviceInfo) throws ServerPluginException {
        ServerPluginLog.logD(getUniqueName(), BladePowerConfigPluginConstants.ENTER);
        // devSlot is cleared before the connection check, so a failed call leaves no device list
        // behind.
        devSlot = null;
        checkForConnection();
        if (deviceInfo == null) {
            ServerPluginLog.logD(getUniqueName(), "DeviceInfo: null array");
            // A null array gives a one-element array, so every loop that starts at 1 finds no
            // bays.
            devSlot = new HashMap[1];
        } else {
            int slotMax = 0;
            Vector slotVec = new Vector();
            for (int ix = 0; ix < deviceInfo.length; ++ix) {
                if (deviceInfo[ix] == null) {
                    ServerPluginLog.logD(getUniqueName(), "DeviceInfo[" + ix + "]:\n" + "null");
                    continue;
                }
                HashMap slotMap = deviceInfo[ix].getHashMap();
                if (slotMap == null) {
                    ServerPluginLog.logD(getUniqueName(), "DeviceInfo[" + ix + "]:\n" + "Missing HashMap");
                    continue;
                }
                ServerPluginLog.logD(getUniqueName(), "DeviceInfo[" + ix + "]:\n" + DebugUtil.dumpHashMap(slotMap));
                String tempStr = (String) slotMap.get("device_hardware_info.");
                if (tempStr == null) {
                    ServerPluginLog.logD(getUniqueName(), "DeviceInfo[" + ix + "]: Missing key (" + "device_hardware_info."
                            + ")");
                    continue;
                }
                // Only entries whose hardware-info value equals "CHASSIS_BLADE_DEVICES" count as
                // bays; others are skipped silently.
                if (!tempStr.equals("CHASSIS_BLADE_DEVICES")) {
                    continue;
                }
                Integer tmpInt = (Integer) slotMap.get("location_id");
                if (tmpInt == null) {
                    ServerPluginLog.logD(getUniqueName(), "DeviceInfo[" + ix + "]: Missing key (" + "location_id"
                            + ")");
                    continue;
                }
                int slot = tmpInt.intValue();
                // Tracks the highest bay number so that the array can be sized to index bays
                // directly.
                if (slot > slotMax)
                    slotMax = slot;
                slotVec.add(slotMap);
            } // for ix

            // Sized slotMax + 1; for example, location ids 1 and 4 give length 5, and if two
            // entries share a location id the later one overwrites the earlier.
            devSlot = new HashMap[slotMax + 1];
            for (Enumeration vix = slotVec.elements(); vix.hasMoreElements();) {
                HashMap map = (HashMap) vix.nextElement();
                if (map == null)
                    continue;
                int slot = ((Integer) map.get("location_id")).intValue();
                devSlot[slot] = map;
            } // for vix
        } // else

        ServerPluginLog.logD(getUniqueName(), BladePowerConfigPluginConstants.EXIT);
    }

    /**
     * Tells the editor which bays are occupied, as bay-number strings in ascending order; if
     * devSlot is null, the map has no entry.
     */
    public HashMap getEditorData() throws ServerPluginException {
        ServerPluginLog.logD(getUniqueName(), BladePowerConfigPluginConstants.ENTER);
        HashMap prop = new HashMap();
        if (devSlot != null) {
            int mx = 0;
            int ix;
            // The first pass only counts occupied bays so that the array can be allocated at its
            // exact size; the second pass fills it, for example giving {"2","5"} for bays 2 and 5.
            for (ix = 1; ix < devSlot.length; ++ix) {
                if (devSlot[ix] != null)
                    ++mx;
            }
            String[] slots = new String[mx];
            mx = 0;
            for (ix = 1; ix < devSlot.length; ++ix) {
                if (devSlot[ix] != null) {
                    slots[mx] = "" + ix;
                    ++mx;
                }
            }
            prop.put(XmlTagConstant.BladePowerConfigEditorHashmapKey.BC_SLOT_OCCUPIED_KEY, slots);
        }
        ServerPluginLog.logD(getUniqueName(), "Editor Data:\n" + DebugUtil.dumpHashMap(prop));
        ServerPluginLog.logD(getUniqueName(), BladePowerConfigPluginConstants.EXIT);
        return prop;
    }

    /**
     * IP configuration is not offered, so null is returned.
     */
    public ServerPluginNetworkPool getNetworkPool() throws ServerPluginException {
        ServerPluginLog.logD(getUniqueName(), BladePowerConfigPluginConstants.ENTER);
        ServerPluginLog.log(getUniqueName(), "IP Configuration is not supported");
        ServerPluginLog.logD(getUniqueName(), BladePowerConfigPluginConstants.EXIT);
        return null;
    }

    public void setNetworkPools(ServerPluginNetworkPool pool) throws ServerPluginException {
        ServerPluginLog.logD(getUniqueName(), BladePowerConfigPluginConstants.ENTER);
        // Nothing is stored, but the full setup chain is still enforced.
        checkForConfigBlock();
        ServerPluginLog.log(getUniqueName(), "IP Configuration is not supported");
        ServerPluginLog.logD(getUniqueName(), BladePowerConfigPluginConstants.EXIT);
    }

    public ServerPluginNetworkPool[] getRequiredIpInformation() throws ServerPluginException {
        ServerPluginLog.logD(getUniqueName(), BladePowerConfigPluginConstants.ENTER);
        ServerPluginLog.log(getUniqueName(), "IP Configuration is not supported");
        // Returns a single pool that asks for zero addresses and no device ids.
        ServerPluginNetworkPool pool = new ServerPluginNetworkPool();
        pool.setReqIpAddresses(0);
        pool.setDeviceId(new String[0]);
        ServerPluginLog.logD(getUniqueName(), BladePowerConfigPluginConstants.EXIT);
        return new ServerPluginNetworkPool[] { pool };
    }

    /**
     * Gives the same zero-address answer for any device and location.
     */
    public ServerPluginNetworkPool[] getRequiredIpInformation(String deviceHwInfo, int locationId) throws ServerPluginException {
        ServerPluginLog.logD(getUniqueName(), BladePowerConfigPluginConstants.ENTER);
        ServerPluginLog.log(getUniqueName(), "IP Configuration is not supported");
        ServerPluginNetworkPool pool = new ServerPluginNetworkPool();
        pool.setReqIpAddresses(0);
        pool.setDeviceId(new String[0]);
        ServerPluginLog.logD(getUniqueName(), BladePowerConfigPluginConstants.EXIT);
        return new ServerPluginNetworkPool[] { pool };
    }

    public ServerPluginPullConfigBlock[] getConfigBlock(String infoBlock) throws ServerPluginException {
        ServerPluginLog.logD(getUniqueName(), BladePowerConfigPluginConstants.ENTER);
        ServerPluginPullConfigBlock[] pullData = new ServerPluginPullConfigBlock[1];
        pullData[0] = new ServerPluginPullConfigBlock();

        // Requires initialization, a connection and device information before the chassis is read.
        checkForDeviceInfo();
        String cfgData = null;
        if (commProvider != null)
            cfgData = oobGetConfigBlock();

        if (cfgData == null) {
            String[] msg = new String[1];
            msg[0] = BladePowerConfigPluginServerConstants.MSG_LOST_CONNECTION_KEY;
            pullData[0].setSituation(2);
            pullData[0].setLogMessage(msg);
        } else {
            // Situation 0 carries the built XML as the config block.
            pullData[0].setSituation(0);
            pullData[0].setConfigBlock(cfgData);
        }
        ServerPluginLog.logD(getUniqueName(), "Config block is \n" + DebugUtil.dumpPulledData(pullData));
        ServerPluginLog.logD(getUniqueName(), BladePowerConfigPluginConstants.EXIT);
        return pullData;
    }

    public void setConfigBlock(String block) throws ServerPluginException {
        ServerPluginLog.logD(getUniqueName(), BladePowerConfigPluginConstants.ENTER);
        ServerPluginLog.logD(getUniqueName(), "Config block set is " + block);
        // cleared first, so a rejected block leaves cfgMap null and applyConfigBlock then fails
        // its configuration check.
        cfgMap = null;
        checkForDeviceInfo();

        // A null or empty block throws code 109 with a message localized in the default locale.
        if (block == null) {
            ServerPluginLog.logD(getUniqueName(), "setConfigBlock() config block is null");
            String errorMsg = getErrorDescription(BladePowerConfigPluginServerConstants.ERR_NULL_BLOCK, Locale.getDefault());
            throw new ServerPluginException(109, errorMsg);
        }

        if (block.equals("")) {
            ServerPluginLog.logD(getUniqueName(), "setConfigBlock() config block is empty");
            String errorMsg = getErrorDescription(BladePowerConfigPluginServerConstants.ERR_EMPTY_BLOCK, Locale.getDefault());
            throw new ServerPluginException(109, errorMsg);
        }

        try {
            // A parse failure also throws code 109, but without a message.
            cfgMap = BladePowerConfigParser.parseBlock(block);
        } catch (SAXException e) {
            ServerPluginLog.logD(getUniqueName(), e);
            throw new ServerPluginException(109);
        }

        // The verification result is stored rather than thrown, so a block can be set and only
        // rejected when it is applied.
        setConfigBlockStatus = ConfigBlockUtil.verifyConfigBlock(cfgMap, false);
        ServerPluginLog.logD(getUniqueName(), BladePowerConfigPluginConstants.EXIT);
    }

    public void applyConfigBlock(ServerPluginEventLog logObj, Locale loc) throws ServerPluginException {
        ServerPluginLog.logD(getUniqueName(), BladePowerConfigPluginConstants.ENTER);
        checkForConfigBlock();

        // A block that failed verification is reported to the operator log and its code is thrown,
        // before any blade is touched.
        if (setConfigBlockStatus != 0) {
            logObj.operLog(getUniqueName(), getErrorDescription(setConfigBlockStatus, loc));
            throw new ServerPluginException(setConfigBlockStatus);
        }

        if (commProvider != null) {
            oobApplyConfigBlock(logObj, loc);
        }

        ServerPluginLog.logD(getUniqueName(), BladePowerConfigPluginConstants.EXIT);
    }

    /**
     * Detect-and-deploy variant; it only logs and changes no blade.
     */
    public void applyConfigBlock(ServerPluginEventLog logObj, Locale loc, String deviceHwInfo, int locationId, String deviceStatus)
            throws ServerPluginException {
        ServerPluginLog.logD(getUniqueName(), "Enter dnd: deviceStatus = " + deviceStatus);
        ServerPluginLog.logD(getUniqueName(), "Power config plugin does not support detect and deploy.");
        ServerPluginLog.logD(getUniqueName(), BladePowerConfigPluginConstants.EXIT);
    }

    /**
     * Validates a block without storing it: the same null and empty checks as setConfigBlock,
     * parsing into a local map, and returning the verification code instead of throwing it.
     */
    public int passiveValidation(String block) throws ServerPluginException {
        ServerPluginLog.logD(getUniqueName(), BladePowerConfigPluginConstants.ENTER);

        if (block == null) {
            ServerPluginLog.logD(getUniqueName(), "setConfigBlock() config block is null");
            String errorMsg = getErrorDescription(BladePowerConfigPluginServerConstants.ERR_NULL_BLOCK, Locale.getDefault());
            throw new ServerPluginException(109, errorMsg);
        }

        if (block.equals("")) {
            ServerPluginLog.logD(getUniqueName(), "setConfigBlock() config block is empty");
            String errorMsg = getErrorDescription(BladePowerConfigPluginServerConstants.ERR_EMPTY_BLOCK, Locale.getDefault());
            throw new ServerPluginException(109, errorMsg);
        }

        int ec = 0;
        ServerPluginLog.logD(getUniqueName(), BladePowerConfigPluginConstants.ENTER);
        ServerPluginLog.logD(getUniqueName(), "Method passiveValidation checked config block is \n" + block);

        HashMap parseCfgMap = null;

        try {
            // Parses into a local map, so the block held by cfgMap is left unchanged.
            parseCfgMap = BladePowerConfigParser.parseBlock(block);
        } catch (SAXException e) {
            ServerPluginLog.logD(getUniqueName(), e);
            throw new ServerPluginException(109);
        }

        ec = ConfigBlockUtil.verifyConfigBlock(parseCfgMap, true);
        ServerPluginLog.logD(getUniqueName(), "Exit (" + ec + ")");
        return ec;
    }

    /**
     * Only logs entry; nothing is written to the path.
     */
    public void save(String path) throws ServerPluginException {
        ServerPluginLog.logD(getUniqueName(), BladePowerConfigPluginConstants.ENTER);
    }

    public void restore(String path) throws ServerPluginException {
        ServerPluginLog.logD(getUniqueName(), BladePowerConfigPluginConstants.ENTER);
    }

    /**
     * The plugin name is always read from the server bundle.
     */
    public String getPluginName(Locale loc) {
        return nlsReader.getString(loc, BladePowerConfigPluginServerConstants.PLUGIN_NAME_KEY);
    }

    /**
     * The two keys "plugin_name" and "plugin_description" are answered from the editor's message
     * bundle; every other key comes from the server bundle.
     */
    public String getNLSString(String key, Locale loc) {
        if ("plugin_name".equals(key)) {
            return BladePowerConfigEditorNLSManager.getNLSString(
                    BladePowerConfigEditorPluginConstants.TITLE_POWER_CONFIG_TASK_LABEL_KEY, loc);
        } else if ("plugin_description".equals(key)) {
            return BladePowerConfigEditorNLSManager.getNLSString(
                    BladePowerConfigEditorPluginConstants.DESCRIPTION_POWER_CONFIG_TASK_LABEL_KEY, loc);
        } else
            return nlsReader.getString(loc, key);
    }

    /**
     * Turns an error code into a localized message; codes outside the range from the first to the
     * last ERROR_CODES entry fall back to the literal key "No Supported Error".
     */
    public String getErrorDescription(int errorCode, Locale loc) throws ServerPluginException {
        String errorKey = "No Supported Error";
        if ((errorCode >= BladePowerConfigPluginServerConstants.ERROR_CODES[0])
                && (errorCode <= BladePowerConfigPluginServerConstants.ERROR_CODES[BladePowerConfigPluginServerConstants.ERROR_CODES.length - 1]))
            errorKey = BladePowerConfigPluginServerConstants.getErrorKey(errorCode);
        String errorMsg = getNLSString(errorKey, loc);
        // Parameters held by ConfigBlockUtil are formatted into the message and then cleared, so
        // only one call uses them.
        if (ConfigBlockUtil.getNLSParams() != null) {
            errorMsg = MessageFormat.format(errorMsg, ConfigBlockUtil.getNLSParams());
            ConfigBlockUtil.clearNLSParams();
        }
        return errorMsg;
    }

    public String getVersion() {
        return BladePowerConfigPluginConstants.BLADE_POWER_CONFIG_VERSION;
    }

    public String getUniqueName() {
        return BladePowerConfigPluginConstants.BLADE_POWER_CONFIG_UINIQUE_NAME;
    }

    /**
     * A null wrapper is only logged, so any previously accepted cfgMap stays in effect.
     */
    public void setConfigBlock(ServerPluginConfigBlock configObj) throws ServerPluginException {
        if (configObj != null)
            setConfigBlock(configObj.getConfigBlock());
        else
            ServerPluginLog.log("parameter ServerPluginConfigBlock is null");
    } // public void setConfigBlock(ServerPluginConfigBlock configObj)

    /**
     * Profile events only log entry.
     */
    public void profileDeleted(long profileId) {
        ServerPluginLog.logD(getUniqueName(), BladePowerConfigPluginConstants.ENTER);
    }

    public void profileCreated(long profileId) {
        ServerPluginLog.logD(getUniqueName(), BladePowerConfigPluginConstants.ENTER);
    }

    /**
     * Required-template blocks are not used, so null is returned.
     */
    public ServerPluginReqTmplConfigBlock[] getReqTmplConfigBlock() throws ServerPluginException {
        ServerPluginLog.logD(getUniqueName(), BladePowerConfigPluginConstants.ENTER);
        return null;
    }

    public void setReqTmplConfigBlock(ServerPluginReqTmplConfigBlock[] configBlock) throws ServerPluginException {
        ServerPluginLog.logD(getUniqueName(), BladePowerConfigPluginConstants.ENTER);
    }

    /**
     * Like getReqTmplConfigBlock, this returns null, and the setters around it only log entry.
     */
    public ServerPluginReqTmplConfigBlock[] getReqConfigBlockForNextTemplate() throws ServerPluginException {
        ServerPluginLog.logD(getUniqueName(), BladePowerConfigPluginConstants.ENTER);
        return null;
    }

    public void setReqConfigBlockFromPreviousTemplate(ServerPluginReqTmplConfigBlock[] configBlock) throws ServerPluginException {
        ServerPluginLog.logD(getUniqueName(), BladePowerConfigPluginConstants.ENTER);
    }

    /**
     * Customize blocks are ignored before and after target selection.
     */
    public void setCustomizeBlockPriorTargetSelection(ServerPluginConfigBlock customizeBlockObj) throws ServerPluginException {
        ServerPluginLog.logD(getUniqueName(), BladePowerConfigPluginConstants.ENTER);
    }

    public void setCustomizeBlockAfterTargetSelection(ServerPluginConfigBlock customizeBlockObj) throws ServerPluginException {
        ServerPluginLog.logD(getUniqueName(), BladePowerConfigPluginConstants.ENTER);
    }
}
