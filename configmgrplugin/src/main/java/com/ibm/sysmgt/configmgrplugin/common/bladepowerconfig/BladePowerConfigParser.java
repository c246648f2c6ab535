/*
 * Parses one bladepowerconfig XML block into the nested HashMap built by BladePowerConfigHandler.
 */
package com.ibm.sysmgt.configmgrplugin.common.bladepowerconfig;

import java.util.HashMap;

import org.xml.sax.SAXException;

public class BladePowerConfigParser
{
    static final String COPYRIGHT =
        " Licensed Materials - Property of ExampleCo, (C) COPYRIGHT 2007 " +
        "All Rights Reserved. US Government Users restricted Rights - " +
        "Use, Duplication or Disclosure restricted by GSA ADP Schedule " +
        "Contract with ExampleCo.";

    public static HashMap parseBlock(String block)
     throws SAXException
    {
        if (block == null || block.equals("")) {
            return new HashMap();
        }

        BladePowerConfigHandler tagHandler = new BladePowerConfigHandler();
        XmlTagParser.parseBlock(block, tagHandler);
        // A non-empty block that never opens the root tag yields null here, unlike the empty map
        // returned for null or empty input.
        return tagHandler.getResult();
    }
}
