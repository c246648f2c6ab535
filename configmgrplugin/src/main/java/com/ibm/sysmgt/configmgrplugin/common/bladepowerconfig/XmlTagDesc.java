package com.ibm.sysmgt.configmgrplugin.common.bladepowerconfig;

import java.util.HashMap;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Describes one expected tag and holds its parsed value. The shape of value depends on type and
 * enumerated. An enumerated tag holds a Vector, a non-enumerated HASHMAP a HashMap, a STRING a
 * String, and a KEY_ONLY tag nothing.
 */
public class XmlTagDesc
{
   static final String COPYRIGHT =
      " Licensed Materials - Property of ExampleCo, (C) COPYRIGHT 2007 "     +
      "All Rights Reserved. US Government Users restricted Rights - "  +
      "Use, Duplication or Disclosure restricted by GSA ADP Schedule " +
      "Contract with ExampleCo.";

   public  static final int TAG_IS_KEY_ONLY = 0;
   public  static final int TAG_IS_STRING   = 1;
   public  static final int TAG_IS_HASHMAP  = 2;
   public  static final int TAG_IS_INTEGER  = 3;
   public  static final int TAG_IS_BOOLEAN  = 4;

   /**
    * Parent id used by the root descriptor.
    */
   public  static final int NO_TAG_ID       = -1;

   private int parent;
   private int type;
   private boolean enumerated;
   private boolean leaf;
   private boolean discardIfNull;
   private boolean encountered;
   private String name;
   private String key;
   private Object value;

   /**
    * tagKey is the map key under which a parent container stores this tag's value. value stays
    * null until setEncountered.
    */
   public XmlTagDesc(int tagParent, int tagType, boolean tagEnum,
      boolean tagLeaf, boolean tagDiscard, String tagName, String tagKey) {
      parent         = tagParent;
      type           = tagType;
      enumerated     = tagEnum;
      leaf           = tagLeaf;
      discardIfNull  = tagDiscard;
      encountered    = false;
      name           = tagName;
      key            = tagKey;
      value          = null;
   }

   public int queryParent() {
      return parent;
   }

   public int queryType() {
      return type;
   }

   public boolean queryMayHaveValue() {
      return (type != TAG_IS_KEY_ONLY);
   }

   /**
    * This also changes state. When discardIfNull is false and an enumerated HashMap tag holds only
    * one empty map, that map is removed, and the result is still true.
    */
   public boolean queryGoodValue() {
      boolean good = true;

      //  Will be refined below
      if (!encountered || !queryMayHaveValue()) {
         good = false;

         //  Check whether or not this tag has a non-null
         //  value when discardIfNull is TRUE
      }else{
         if (discardIfNull) {
            //  TAG is_enumerated is TRUE.  This will be a Vector
            //  Note that if not KEY_ONLY, then containers for
            //  this tag will always have at least one element,
            //  although it might be empty.  If that happens,
            //  it is a NULL value
            if (enumerated) {
               // An enumerated HashMap tag starts with one empty map from setEncountered, so a
               // Vector holding just that map counts as empty.
               int vcnt = ((Vector)value).size();
               if (vcnt == 0) {
                  good = false;
               }else if ((type == TAG_IS_HASHMAP) && (vcnt == 1) &&
                         (((HashMap)((Vector)value).firstElement()).isEmpty())) {
                  good = false;
               }

               //  Tag is_enumerated is FALSE.  This will be a RAW object
            }else{
               //  Process singular HashMap object.  Determine whether
               //  or not this HashMap is entirely empty at the current
               //  time.  This might not be true at the end if we are
               //  currently processing elements of the HashMap
               if (type == TAG_IS_HASHMAP) {
                  if (((HashMap)value).isEmpty()) {
                     good = false;
                  }else{
                     good = true;
                  }

                  //  Process String object
               }else if (type == TAG_IS_STRING) {
                  if (value.equals("")) {
                     good = false;
                  }else{
                     good = true;
                  }

                  //  Process other types of objects.  Since we are
                  //  not expecting any such objects, just check for null
               }else{
                  // INTEGER and BOOLEAN values start as null, so they count only once putValue has
                  // set them.
                  if (value == null) {
                     good = false;
                  }else{
                     good = true;
                  }
               }
            }

            //  TAG discardIfNull is FALSE

         }else{
            //  Remove empty HashMap entry from Vector
            if ((enumerated) && (type == TAG_IS_HASHMAP) &&
                (((Vector)value).size() == 1) &&
                (((HashMap)((Vector)value).firstElement()).isEmpty())) {
                ((Vector)value).removeAllElements();
            }
         }
      }

      //  Return result
      return good;
   }

   public boolean queryEnumerated() {
      return enumerated;
   }

   public boolean queryLeaf() {
      return leaf;
   }

   public boolean queryEncountered() {
      return encountered;
   }

   /**
    * A repeated start of the same tag keeps the existing value, so an enumerated Vector grows
    * instead of being replaced.
    */
   public void setEncountered() {
      //  Return if already set
      if (encountered) {
         return;
      }

      //  Mark as encountered
      encountered = true;

      //  Done if key-only tag.  Cannot
      //  have Value or Name elements
      if (type == TAG_IS_KEY_ONLY) {
         return;
      }

      //  Create value objects
      if (enumerated) {
         value = new Vector();
         // Seeds one map so putValue(child) has a last element to fill before addNewElement is
         // ever called.
         if (type == TAG_IS_HASHMAP) {
            ((Vector)value).add(new HashMap());
         }
      }else if (type == TAG_IS_HASHMAP) {
         value = new HashMap();
      }else if (type == TAG_IS_STRING) {
         value = new String("");
      }else{
         value = null;
      }
   }

   /**
    * Also clears value, so the next setEncountered builds fresh containers.
    */
   public void resetEncountered() {
      encountered = false;
      value = null;
   }

   public String queryName() {
      return name;
   }

   /**
    * The tag must be enumerated and encountered so that value is a Vector. A non-enumerated
    * HashMap tag throws ClassCastException here.
    */
   public void addNewElement() {
      //  Note that we only have to do this for the HashMap type
      if (type == TAG_IS_HASHMAP) {
         ((Vector)value).add(new HashMap());
      }
   }

   public Object getValue() {
      return value;
   }
   /**
    * Returns false for container and key-only tags. An enumerated tag appends, so setEncountered
    * must already have created its Vector; otherwise the value is replaced.
    */
   public boolean putValue(Object newValue) {
      //  Do nothing for container or key-only tags
      if (type == TAG_IS_HASHMAP || type == TAG_IS_KEY_ONLY) {
         return false;
      }

      //  Tag is enumerated
      if (enumerated) {
         //  Add object to Vector
         ((Vector)value).add(newValue);

         //  Tag is not enumerated
      }else{
         value = newValue;
      }

      //  Indicate success
      return true;
   }

   public boolean putValue(XmlTagDesc child) {
      //  Non-container tags take the child's value directly
      if (type != TAG_IS_HASHMAP) {
         // getValue() is typed Object, so this calls putValue(Object), not this method again.
         return putValue(child.getValue());
      }

      //  Get the container HashMap object
      HashMap map;
      if (enumerated) {
         // The Vector is empty once queryGoodValue has removed its only map; that case reports
         // false instead of throwing.
         try {
            map = (HashMap)((Vector)value).lastElement();
         }catch (NoSuchElementException nseEx) {
            return false;
         }
      }else{
         map = (HashMap)value;
      }

      // Add object to HashMap
      if (child.getKey() == null) return false;
      // Null-key children, such as the module entry, were rejected above. A repeated key in the
      // same map replaces the earlier value.
      map.put(child.getKey(), child.getValue());

      //  Indicate success
      return true;
   }

   public String getKey() {
      return key;
   }
}
