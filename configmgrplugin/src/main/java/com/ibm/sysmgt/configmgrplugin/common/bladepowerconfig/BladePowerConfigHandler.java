/*
 * Describes the bladepowerconfig XML block to a generic tag parser as a table of tag descriptors,
 * then hands back the parsed root map. BladePowerConfigParser creates a handler, passes it to
 * XmlTagParser.parseBlock, and only afterwards calls getResult, which reads the value the parse
 * left in the root descriptor.
 */
package com.ibm.sysmgt.configmgrplugin.common.bladepowerconfig;

import java.util.HashMap;

public class BladePowerConfigHandler extends XmlTagHandler 
{
   static final String COPYRIGHT =
      " Licensed Materials - Property of ExampleCo, (C) COPYRIGHT 2007 "     +
      "All Rights Reserved. US Government Users restricted Rights - "  +
      "Use, Duplication or Disclosure restricted by GSA ADP Schedule " +
      "Contract with ExampleCo.";

   /*
    * XML tags for bladepowerconfig config block
    * <bladepowerconfig>
    *    <module>
    *       <bay>
    *          <bay_number>INTEGER</bay_number>
    *          <power_status>String</power_status>
    *          <power_operation>String</power_operation>
    *       </bay>
    *       <bay>
    *          ...
    *       </bay>
    *          ...
    *    </module>
    *    <module>
    *       ...
    *    </module>
    *       ...
    * </bladepowerconfig>
    */
   private static final int TAG_POWER_CONFIG = 0;
   private static final int TAG_MODULE       = 1;
   private static final int TAG_BAY          = 2;


   public BladePowerConfigHandler() {
      // Each entry gives the parent id, value type, enumerated, leaf and discard-if-null flags,
      // the tag text and the map key. Parent ids 0, 1 and 2 line up with the array positions of
      // the bladepowerconfig, module and bay entries.
      tagDesc = new XmlTagDesc[] {
            new XmlTagDesc(XmlTagDesc.NO_TAG_ID, XmlTagDesc.TAG_IS_HASHMAP ,false, false, false,
                  XmlTagConstant.OPENING_XML_TAG_TEXT,
                  null),
            new XmlTagDesc(TAG_POWER_CONFIG, XmlTagDesc.TAG_IS_KEY_ONLY ,false, false, true,
                  XmlTagConstant.MODULE_XML_TAG_TEXT,
                  null),

            new XmlTagDesc(TAG_MODULE, XmlTagDesc.TAG_IS_HASHMAP, true, false, false,
                  XmlTagConstant.BAY_XML_TAG_TEXT,
                  XmlTagConstant.BladePowerConfigHashmapKey.BAY),

            new XmlTagDesc(TAG_BAY, XmlTagDesc.TAG_IS_STRING,  false, true, false,
                  XmlTagConstant.BAY_NUMBER_XML_TAG_TEXT,
                  XmlTagConstant.BladePowerConfigHashmapKey.BAY_NUMBER),
            new XmlTagDesc(TAG_BAY, XmlTagDesc.TAG_IS_STRING,  false, true, false,
                  XmlTagConstant.POWER_STATUS_XML_TAG_TEXT,
                  XmlTagConstant.BladePowerConfigHashmapKey.POWER_STATUS),
            new XmlTagDesc(TAG_BAY, XmlTagDesc.TAG_IS_STRING,  false, true, false,
                  XmlTagConstant.POWER_OPERATION_XML_TAG_TEXT,
                  XmlTagConstant.BladePowerConfigHashmapKey.POWER_OPERATION)};

   }

   /**
    * Only the root entry has NO_TAG_ID as parent, so this returns the root's HashMap once it was
    * encountered, and null when the block never opened the bladepowerconfig tag.
    */
   public HashMap getResult() {
      for (int i=0; i<tagDesc.length; i++) {
         if (tagDesc[i].queryParent() == XmlTagDesc.NO_TAG_ID) {
            if (tagDesc[i].queryEncountered() == true) {
               return (HashMap)tagDesc[i].getValue();
            }
         }
      }
      return null;
   }
}
