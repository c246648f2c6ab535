/*
 * Turns pulled config results and nested parsed maps into readable text for diagnostics.
 * dumpPulledData formats one pull result's situation, config block, info block and log messages.
 * dumpHashMap walks a map, and dumpObject routes each value by its exact runtime class name to
 * dumpHashMap, dumpVector or dumpArray. Those call back into dumpObject, so nested containers
 * recurse, each level indented two more spaces.
 */
package com.ibm.sysmgt.configmgrplugin.common.bladepowerconfig;

import com.ibm.director.configmgr.sdk.ServerPluginPullConfigBlock;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

public class DebugUtil {

    public static final String COPYRIGHT =
        " Licensed Materials - Property of ExampleCo, (C) COPYRIGHT 2009 " +
        "All Rights Reserved. US Government Users restricted Rights - " +
        "Use, Duplication or Disclosure restricted by GSA ADP Schedule " +
        "Contract with ExampleCo.";


    /**
     * Formats only the first pull result; an empty array returns null and a null array throws.
     * Situations 0, 1 and 2 get fixed labels, any other code prints as its number, and a null
     * config or info block prints as <null>.
     */
    public static String dumpPulledData(ServerPluginPullConfigBlock pullData[])
    {
        String situationText, configTxt, infoTxt, logTxt;
        int situation;
        String config, info;
        String log[];
        int index = 0;

        //  For now only dump first entry for diagnostic purposes
        if (index < pullData.length) {
            situation = pullData[index].getSituation();
            config  = pullData[index].getConfigBlock();
            info    = pullData[index].getInfoBlock();
            log     = pullData[index].getLogMessage();
            if      (situation == 0)
                { situationText = "Success"; }
            else if (situation == 1)
                { situationText = "Need Additional Info";}
            else if (situation == 2)
                { situationText = "Error"; }
            else { situationText = ""+situation; }
            if (config == null) {
                configTxt = "<null>";
            }else{
                configTxt = config;
            }
            if (info == null) {
                infoTxt = "<null>";
            }else{
                infoTxt = info;
            }
            // Log messages are joined with commas inside braces, so {"a", "b"} gives {a, b} and a
            // null array gives {}.
            logTxt = "{";
            if (log != null) {
                for (int j=0; j<(log.length); j++) {
                    if (j != 0) logTxt += ", ";
                    logTxt += log[j];
                }
            }
            logTxt += "}";

            return  "\n  Situation["+index+"]: "+situationText+
                "\nConfigBlock["+index+"]:\n"+configTxt+
                "\n  InfoBlock["+index+"]:\n"+infoTxt+
                "\n        Log["+index+"]: "+logTxt;
        }else{
            return null;
        }
    }

    public static String dumpHashMap(HashMap cfgMap)
    {
        return dumpHashMap(cfgMap, "");
    }

   /**
    * Each entry becomes one line of indent, key, colon and dumped value. Entries with a null key
    * are skipped, a non-String key throws ClassCastException, and a null map prints the indent
    * followed by <null>.
    */
   protected static String dumpHashMap(HashMap map, String indent)
   {
        if (map == null) {
            return indent+"<null>";
        }

        //  Cycle through each entry of Map
        String dumpStr = "";
        Set entries = map.entrySet();
        Iterator iter = entries.iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry)iter.next();
            if (entry == null) { continue; }
            String key = (String)entry.getKey();
            if (key == null) { continue; }
            dumpStr += indent+key+": "+dumpObject(entry.getValue(), indent)+"\n";
        }
        return dumpStr;
    }

    protected static String dumpObject(Object object, String indent)
    {
        if (object == null) {
            return "<null>";

        }else{
            // Matching on the exact class name means subclasses such as LinkedHashMap or Stack
            // fall through to <unknown class>.
            String name = object.getClass().getName();

            //  Process String objects
            if (name.equals("java.lang.String")) {
                return "(String) "+(String)object;

                //  Process Integer objects
            }else if (name.equals("java.lang.Integer")) {
                return "(Integer) "+((Integer)object).toString();

                //  Process Long objects
            }else if (name.equals("java.lang.Long")) {
                return "(Long) "+((Long)object).toString();

                //  Process Boolean objects
            }else if (name.equals("java.lang.Boolean")) {
                return "(Boolean) "+((Boolean)object).toString();

                //  Process HashMap objects
            }else if (name.equals("java.util.HashMap")) {
                // Children get two more spaces, and the closing brace sits at the caller's indent.
                // For example, a Vector holding one map with BayNumber "1", under key bay, prints
                // bay: (Vector) {, then (HashMap) { at two spaces, BayNumber: (String) 1 at four,
                // } at two and } at none.
                return "(HashMap) {\n"+
                    dumpHashMap((HashMap)object, indent+"  ")+
                    indent+"}";

                //  Process Vector objects
            }else if (name.equals("java.util.Vector")) {
                return "(Vector) {\n"+
                    dumpVector((Vector)object, indent+"  ")+
                    indent+"}";

                //  Process array objects
            }else if (name.charAt(0) == '[') {
                return dumpArray(object, name, indent);

                //  Process unknown objects
            }else{
                return "("+name+") <unknown class>";
            }
        }
    }

    /**
     * Reads the array class name as a descriptor: each leading '[' adds one dimension and one []
     * to the label, the next character gives the element kind, and for L the rest is the class
     * name minus its trailing ';'. Only one-dimensional int and String arrays list their elements,
     * so new int[]{1, 2} prints (int[]) {1, 2}.
     */
    protected static String dumpArray(Object object, String name,
                                        String indent)
    {
        String brackets = "";
        String valueText = "";
        int dimensions = 0;
        char elementCode = '[';

        //  Determine type of elements and number of dimensions in array
        name = name.substring(1);
        // elementCode starts as '[' so the loop runs at least once. For [[Ljava.lang.String; it
        // ends with two dimensions, code 'L' and name java.lang.String;, printed as (String[][])
        // {<too many dimensions>}.
        while (elementCode == '[') {
            brackets += "[]";
            dimensions++;
            elementCode = name.charAt(0);
            name = name.substring(1);
        }
        if (dimensions > 1) {
            valueText = "<too many dimensions>";
        }else{
            valueText = "<not implemented>";
        }

        //  Determine class of elements.  Prepopulate valueText
        //  for known classes.  valueText will be replaced with
        //  "<unknown class>" if none of the known classes match
        if (elementCode == 'B') {
            name = "byte";
        }else if (elementCode == 'C') {
            name = "char";
        }else if (elementCode == 'D') {
            name = "double";
        }else if (elementCode == 'F') {
            name = "float";
        }else if (elementCode == 'I') {
            name = "int";
            if (dimensions == 1) {
                int count = ((int[])object).length;
                valueText = "";

                for (int i=0; i<count; i++) {
                    if (i > 0) valueText += ", ";
                    valueText += ((int[])object)[i];
                }
            }
        }else if (elementCode == 'J') {
            name = "long";
        }else if (elementCode == 'S') {
            name = "short";
        }else if (elementCode == 'Z') {
            name = "boolean";
        }else if (elementCode == 'L') {
            int len = name.length();
            if ((len > 0) && (name.charAt(len-1) == ';')) {
                name = name.substring(0, len-1);
            }
            if (name.equals("java.lang.String")) {
                name = "String";
                if (dimensions == 1) {
                    int count = ((String[])object).length;
                    valueText = "";

                    for (int i=0; i<count; i++) {
                        if (i > 0) valueText += ", ";
                        valueText += ((String[])object)[i];
                    }
                }
            }else if (name.equals("java.lang.Integer")) {
                name = "Integer";

            }else if (name.equals("java.lang.Boolean")) {
                name = "Boolean";

            }else if (name.equals("java.util.HashMap")) {
                name = "HashMap";
                
            }else if (name.equals("java.util.Vector")) {
                name = "Vector";

            }else{
                valueText = "<unknown class>";
            }
        }else{
            // An unrecognized element code keeps the raw descriptor in the label, code first.
            name = ""+elementCode+name;
            valueText = "<unknown class>";
        }

        //  Return object dump
        return "("+name+brackets+") {"+valueText+"}";
    }

    /**
     * Each element goes on its own line at the given indent; an empty Vector adds nothing, so the
     * caller prints only the braces.
     */
    protected static String dumpVector(Vector vect, String indent)
    {
        String dumpStr = "";
        for (Enumeration e=vect.elements(); e.hasMoreElements(); ) {
            dumpStr += indent+dumpObject(e.nextElement(), indent)+"\n";
        }
        return dumpStr;
    }
}
