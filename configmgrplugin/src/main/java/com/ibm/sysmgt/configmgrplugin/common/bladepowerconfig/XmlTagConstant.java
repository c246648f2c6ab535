/*
 * Defines the tag texts of the bladepowerconfig block, the begin and end tags built from them, and
 * the HashMap keys that parsed values are stored under.
 */
package com.ibm.sysmgt.configmgrplugin.common.bladepowerconfig;

/**
 * This class holds the XML tags that are used in this plugin
 * <p>
 */
public class XmlTagConstant
{
    static final String COPYRIGHT =
        " Licensed Materials - Property of ExampleCo, (C) COPYRIGHT 2007 " +
        "All Rights Reserved. US Government Users restricted Rights - " +
        "Use, Duplication or Disclosure restricted by GSA ADP Schedule " +
        "Contract with ExampleCo.";
    
    public static final String OPENING_XML_TAG_TEXT = "bladepowerconfig";
    public static final String MODULE_XML_TAG_TEXT = "module";
    public static final String BAY_XML_TAG_TEXT   = "bay";
    public static final String BAY_NUMBER_XML_TAG_TEXT = "bay_number";
    public static final String POWER_STATUS_XML_TAG_TEXT = "power_status";
    public static final String POWER_OPERATION_XML_TAG_TEXT = "power_operation";

    /**
     * Built from the tag texts, so OPENING_XML_BEGIN_TAG is <bladepowerconfig>. Changing a tag
     * text changes both what BladePowerConfigXML writes and what BladePowerConfigHandler matches.
     */
    public static final String OPENING_XML_BEGIN_TAG = "<"+OPENING_XML_TAG_TEXT+">";
    public static final String OPENING_XML_END_TAG   = "</"+OPENING_XML_TAG_TEXT+">";
    /**
     * Despite the CONFIG prefix, these wrap the module element.
     */
    public static final String CONFIG_XML_BEGIN_TAG  = "<"+MODULE_XML_TAG_TEXT+">";
    public static final String CONFIG_XML_END_TAG    = "</"+MODULE_XML_TAG_TEXT+">";
    public static final String BAY_XML_BEGIN_TAG     = "<"+BAY_XML_TAG_TEXT+">";
    public static final String BAY_XML_END_TAG       = "</"+BAY_XML_TAG_TEXT+">";
    public static final String BAY_NUMBER_XML_BEGIN_TAG = "<"+BAY_NUMBER_XML_TAG_TEXT+">";
    public static final String BAY_NUMBER_XML_END_TAG   = "</"+BAY_NUMBER_XML_TAG_TEXT+">";
    /**
     * power_status has a tag text used by the handler but no begin or end tag here.
     */
    public static final String POWER_OPERATION_XML_BEGIN_TAG = "<"+POWER_OPERATION_XML_TAG_TEXT+">";
    public static final String POWER_OPERATION_XML_END_TAG   = "</"+POWER_OPERATION_XML_TAG_TEXT+">";

    /**
     * Keys of the parsed maps. BAY holds the Vector of bay maps and the other three hold each
     * bay's strings; only BAY matches its tag text exactly.
     */
    public class BladePowerConfigHashmapKey {
        public static final String BAY  = "bay";
        public static final String BAY_NUMBER  = "BayNumber";
        public static final String POWER_OPERATION  = "PowerOperation";
        public static final String POWER_STATUS  = "PowerStatus";
    }

    public class BladePowerConfigEditorHashmapKey {
        public static final String BC_SLOT_OCCUPIED_KEY      = "slots_occupied";
    }
}
