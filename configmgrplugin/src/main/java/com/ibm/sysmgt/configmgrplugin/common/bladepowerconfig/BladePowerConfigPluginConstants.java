/*
 * Holds the plug-in's name and version strings, the power operation and power status words, and
 * two arrays that list each group in a fixed order.
 */
package com.ibm.sysmgt.configmgrplugin.common.bladepowerconfig;

/**
 * This class holds the constants used by the blade power configuration plug-in
 * <p>
 */
public class BladePowerConfigPluginConstants
{
    public static final String COPYRIGHT =
        " Licensed Materials - Property of ExampleCo, (C) COPYRIGHT 2007 " +
        "All Rights Reserved. US Government Users restricted Rights - " +
        "Use, Duplication or Disclosure restricted by GSA ADP Schedule " +
        "Contract with ExampleCo.";
    
    /**
     * The unique name of this plug-in
     */
    public static final String BLADE_POWER_CONFIG_UINIQUE_NAME         = "bladepowerconfig";

    public static final String BLADE_POWER_CONFIG_VERSION              = "1.0.0";


    public static final String ENTER                          = "entered";
    public static final String EXIT                           = "exited";
    public static final String BC_SLOT_ALL_VALUE              = "all";

    public static final String POWER_OPERATION_ON = "PowerOn";
    public static final String POWER_OPERATION_OFF = "PowerOff";
    public static final String POWER_OPERATION_RESTART = "PowerRestart";
    public static final String POWER_OPERATION_NONE = "NONE";

    public static final String POWER_STATUS_ON = "PoweredOn";
    public static final String POWER_STATUS_OFF = "PoweredOff";
    public static final String POWER_STATUS_UNKNOWN = "Unknown";

    /**
     * Three statuses, in the order on, off, unknown.
     */
    public static final String[] POWER_STATUS_LIST = {
        POWER_STATUS_ON,
        POWER_STATUS_OFF,
        POWER_STATUS_UNKNOWN
    };
    /**
     * NONE comes first, ahead of on, off and restart, so any index into this array depends on that
     * order.
     */
    public static final String[] POWER_OPERATION_LIST = {
        POWER_OPERATION_NONE,
        POWER_OPERATION_ON,
        POWER_OPERATION_OFF,
        POWER_OPERATION_RESTART
    };
}
