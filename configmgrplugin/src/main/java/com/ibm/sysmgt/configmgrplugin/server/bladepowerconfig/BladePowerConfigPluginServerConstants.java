/*
 * Defines the plugin's server-side error codes, numbered on from the framework's own error array,
 * together with the message keys that match them. Two parallel arrays pair each code with its key,
 * and getErrorKey looks a key up by code. Further string keys name other messages and the plugin
 * name.
 */
package com.ibm.sysmgt.configmgrplugin.server.bladepowerconfig;

import com.ibm.director.configmgr.sdk.ServerPluginConstants;

public class BladePowerConfigPluginServerConstants
{

    public static final String COPYRIGHT = " Licensed Materials - Property of Example Corp, (C) COPYRIGHT 2007 All Rights Reserved. US Government Users restricted Rights - Use, Duplication or Disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    public static final String SERVER_BUNDLE_NAME = "com.ibm.sysmgt.configmgrplugin.server.bladepowerconfig.BladepowerconfigServerResource";
    /***************************************************************************
     * Error code/message key declaration see ServerPluginConstants.java( base
     * framework error code)
     */
    // plugin error codes are numbered after this one
    public static final int  ERROR_CODE_START_NUMBER  = ServerPluginConstants.ERROR_CODE_ARRAY.length;
    public static final int  ERR_NULL_BLOCK           = ERROR_CODE_START_NUMBER + 1;
    public static final int  ERR_EMPTY_BLOCK          = ERR_NULL_BLOCK + 1;
    public static final int  ERR_FAIL_TO_DEPLOY       = ERR_EMPTY_BLOCK + 1;
    public static final int  ERR_FAIL_TO_RETRIEVE     = ERR_FAIL_TO_DEPLOY + 1;
    public static final int  ERR_BLADE_BAY_MISSING    = ERR_FAIL_TO_RETRIEVE + 1;
    public static final int  ERR_BLADE_BAY_INVALID    = ERR_BLADE_BAY_MISSING + 1;
    public static final int  ERR_POWER_OPERATION_INVALID  = ERR_BLADE_BAY_INVALID + 1;
    /**
     * One past the last real code. It is not in ERROR_CODES, so getErrorKey returns null for it.
     */
    public static final int  ERR_MAX                  = ERR_POWER_OPERATION_INVALID + 1;

    // Server Error message keys
    public static final String NLS_KEY_ERR_NULL_BLOCK                                              = "MEG_NULL_BLOCK_FOR_SERVERSIDE";
    public static final String NLS_KEY_ERR_EMPTY_BLOCK                                             = "MEG_EMPTY_BLOCK_FOR_SERVERSIDE";
    public static final String NLS_KEY_FAIL_TO_DEPLOY                                              = "MSG_FAIL_TO_DEPLOY";
    public static final String NLS_KEY_FAIL_TO_RETRIEVE                                            = "MSG_FAIL_TO_RETRIEVE";
    public static final String MSG_ERR_BLADE_BAY_MISSING_KEY                                       = "MSG_ERR_BLADE_BAY_MISSING_KEY";
    public static final String MSG_ERR_BLADE_BAY_INVALID                                           = "MSG_ERR_BLADE_BAY_INVALID";
    public static final String MSG_ERR_POWER_OPERATION_INVALID                                     = "MSG_ERR_POWER_OPERATION_INVALID";

    // Error code, key mapping array, use for runtime error code/key finding
    public static final int[]      ERROR_CODES      = { ERR_NULL_BLOCK, ERR_EMPTY_BLOCK,
            ERR_FAIL_TO_DEPLOY, ERR_FAIL_TO_RETRIEVE,ERR_BLADE_BAY_MISSING,ERR_BLADE_BAY_INVALID,ERR_POWER_OPERATION_INVALID };
    /**
     * Index i here must hold the key for ERROR_CODES[i]. A new code needs its key added at the
     * same position in both arrays, or lookups return the wrong message.
     */
    public static final String[]   ERROR_KEYS       = { 
    													NLS_KEY_ERR_NULL_BLOCK,
														NLS_KEY_ERR_EMPTY_BLOCK, 
														NLS_KEY_FAIL_TO_DEPLOY,
														NLS_KEY_FAIL_TO_RETRIEVE,
														MSG_ERR_BLADE_BAY_MISSING_KEY,
														MSG_ERR_BLADE_BAY_INVALID,
														MSG_ERR_POWER_OPERATION_INVALID
    													};

 
    
    /**
     * Get short nls key by error code, or null if the code is unknown
     */
    public static String getErrorKey(int errorCode)
    {
        String ret = null;
        // Linear scan of the seven codes. The first equal entry decides the key.
        for (int i = 0; i < ERROR_CODES.length; i++)
        {
            int code = ERROR_CODES[i];
            if (code == errorCode)
            {
                // ERROR_KEYS is read at the matched index, which relies on both arrays having the
                // same order and length.
                ret = ERROR_KEYS[i];
                break;
            }
        }
        // Stays null for any code not listed, such as framework codes below ERR_NULL_BLOCK or
        // ERR_MAX.
        return ret;
    }

    /***************************************************************************
     * messages
     */
    public static final  String 	PLUGIN_NAME_KEY 					= "PLUGIN_NAME_KEY";										
    public static final  String     MSG_LOST_CONNECTION_KEY          	= "MSG_LOST_CONNECTION_KEY";
    public static final  String     MSG_INVALID_BAY_KEY 				= "MSG_INVALID_BAY_KEY";
    public static final  String    	MSG_EMPTY_BAY_KEY 					= "MSG_EMPTY_BAY_KEY";
    public static final  String    	MSG_START_CONFIG_KEY 				= "MSG_START_CONFIG_KEY";
}
