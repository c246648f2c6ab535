/*
 * Builds the bladepowerconfig XML block from a list of per-bay power operation settings, using the
 * same tags that BladePowerConfigParser reads back.
 */
package com.ibm.sysmgt.configmgrplugin.common.bladepowerconfig;

import com.ibm.director.configmgr.sdk.ServerPluginLog;
import com.ibm.sysmgt.configmgrplugin.editor.bladepowerconfig.BladePowerOperationConfig;

import java.util.Iterator;
import java.util.List;

public class BladePowerConfigXML
{
    static final String COPYRIGHT =
        " Licensed Materials - Property of ExampleCo, (C) COPYRIGHT 2007 " +
        "All Rights Reserved. US Government Users restricted Rights - " +
        "Use, Duplication or Disclosure restricted by GSA ADP Schedule " +
        "Contract with ExampleCo.";
    /**
     * Emptied at the start of each call, so each call returns only its own list's block.
     */
    private StringBuffer xmlReport = new StringBuffer("");
    
    /**
     * Bays are collected first in a local buffer, so the root and module wrapper are added only
     * when at least one bay was written. An empty list returns an empty string, and a null list
     * throws NullPointerException at iterator().
     */
    public String buildConfigBlockXML(List powerOperationList) {
        StringBuffer strBuffer  = new StringBuffer();
        xmlReport.setLength(0);
        for (Iterator itr = powerOperationList.iterator(); itr.hasNext(); ) {
            BladePowerOperationConfig profile = (BladePowerOperationConfig) itr.next();
            // Each element must be a BladePowerOperationConfig or the cast throws, and only
            // bay_number and power_operation are written, never power_status. For example, bay 3
            // with PowerOn gives tab-indented lines <bay>, <bay_number>3</bay_number>,
            // <power_operation>PowerOn</power_operation>, </bay>.
            strBuffer = strBuffer.append("\t\t").append(XmlTagConstant.BAY_XML_BEGIN_TAG).append("\n");
            strBuffer = strBuffer.append("\t\t\t").append(XmlTagConstant.BAY_NUMBER_XML_BEGIN_TAG);
            strBuffer = strBuffer.append(profile.getBayNumber()).append(XmlTagConstant.BAY_NUMBER_XML_END_TAG).append("\n");
            strBuffer = strBuffer.append("\t\t\t").append(XmlTagConstant.POWER_OPERATION_XML_BEGIN_TAG);
            strBuffer = strBuffer.append(profile.getPowerOperation()).append(XmlTagConstant.POWER_OPERATION_XML_END_TAG).append("\n");
            strBuffer = strBuffer.append("\t\t").append(XmlTagConstant.BAY_XML_END_TAG).append("\n");
        }
        
        if (strBuffer.length() > 0) {
            xmlReport = xmlReport.append(XmlTagConstant.OPENING_XML_BEGIN_TAG).append("\n");
            xmlReport = xmlReport.append("\t").append(XmlTagConstant.CONFIG_XML_BEGIN_TAG).append("\n");
            xmlReport = xmlReport.append(strBuffer);
            xmlReport = xmlReport.append("\t").append(XmlTagConstant.CONFIG_XML_END_TAG).append("\n");
            xmlReport = xmlReport.append(XmlTagConstant.OPENING_XML_END_TAG);
        }
        ServerPluginLog.logD("BladePowerConfigPlugin().generateXMLResults(..) ",
                "Config block is \n" + xmlReport.toString());
        // toString copies the buffer, so the returned string stays unchanged when the next call
        // empties xmlReport.
        return xmlReport.toString();
    }
}
