/*
 * Checks a power configuration block before use: the block maps BAY to a Vector of per-bay maps.
 * Each bay must carry a positive integer bay number, and its power operation must be empty or one
 * of on, off or restart. Checking returns 0 or the first error code found. For value errors, the
 * offending value is left in a static array that callers fetch with getNLSParams after
 * verifyConfigBlock returns. Two helpers build the XML text for a block from keys and values.
 */
package com.ibm.sysmgt.configmgrplugin.server.bladepowerconfig;

import com.ibm.director.configmgr.sdk.ServerPluginLog;
import com.ibm.sysmgt.configmgrplugin.common.bladepowerconfig.BladePowerConfigPluginConstants;
import com.ibm.sysmgt.configmgrplugin.common.bladepowerconfig.XmlTagConstant;

import java.util.HashMap;
import java.util.Vector;

/**
 * ConfigBlock resolving helper class for server side plugin
 */

public class ConfigBlockUtil {

	/**
	 * Message parameters for the most recent failure. It is shared by all callers and holds one
	 * element when set.
	 */
	private static Object[] nlsParams			= null;

	public static Object[] getNLSParams() {
		return nlsParams;
	}

	public static void clearNLSParams() {
		nlsParams = null;
	}


	/**
	 * Returns 0 when every bay passes, otherwise the code of the first bad bay; later bays are not
	 * examined. configBlock must contain a Vector under BAY.
	 */
	public static int verifyConfigBlock(HashMap configBlock, boolean passive) {
		ServerPluginLog.logD(BladePowerConfigPluginConstants.BLADE_POWER_CONFIG_UINIQUE_NAME, BladePowerConfigPluginConstants.ENTER); //$NON-NLS-1$
		int status = 0;
        
        // Cleared first, so parameters left over from an earlier call are not reported with this
        // result.
        nlsParams 				= null;
        
           Vector bayConfigs = (Vector) configBlock.get(XmlTagConstant.BladePowerConfigHashmapKey.BAY);
           for (int i=0; i < bayConfigs.size(); i++)
           {
        	  HashMap bayConfig = (HashMap) bayConfigs.get(i);
              status = verifyBayConfig(bayConfig, passive);
              // Stopping here keeps nlsParams describing the bay that failed.
              if (status != 0) {
		      	return status;
              }
           }


		return 0;
	}
	
	
	private static int verifyBayConfig(HashMap bayMap, boolean passive) {
		ServerPluginLog.logD(BladePowerConfigPluginConstants.BLADE_POWER_CONFIG_UINIQUE_NAME, BladePowerConfigPluginConstants.ENTER); //$NON-NLS-1$			
				
			//Verify BayNumber	
	        if( !bayMap.containsKey(XmlTagConstant.BladePowerConfigHashmapKey.BAY_NUMBER)){
	        	// An absent key yields ERR_BLADE_BAY_MISSING with nlsParams left null.
	        	ServerPluginLog.logD(BladePowerConfigPluginConstants.BLADE_POWER_CONFIG_UINIQUE_NAME, "Bay Number: Not specified"); //$NON-NLS-1$
	        	return BladePowerConfigPluginServerConstants.ERR_BLADE_BAY_MISSING;
	        }
	        
	        String bayNumber = (String) bayMap.get(XmlTagConstant.BladePowerConfigHashmapKey.BAY_NUMBER);
	        // A key that is present but null or empty counts as invalid rather than missing. The
	        // parameter holds that null or empty value.
	        if( bayNumber == null || bayNumber.equals("") ){
	        	ServerPluginLog.logD(BladePowerConfigPluginConstants.BLADE_POWER_CONFIG_UINIQUE_NAME, "Bay Number: Missing"); //$NON-NLS-1$
				nlsParams 				= new Object[1];
				nlsParams[0]			= bayNumber;
	        	return BladePowerConfigPluginServerConstants.ERR_BLADE_BAY_INVALID;
	        }
	        
			try {	
				// For example "3" passes, "0" or "-2" fail the check below, and "abc", "3.5" or "
				// 3" throw and are reported as invalid.
				int bayNum = Integer.parseInt(bayNumber);
			
				if( bayNum < 1 ) {
					//return error
					ServerPluginLog.logD(BladePowerConfigPluginConstants.BLADE_POWER_CONFIG_UINIQUE_NAME, "Bay Number: Illegal (" + bayNum + ")"); // $NON-NLS-1$
					nlsParams 				= new Object[1];
					nlsParams[0]			= bayNumber;
					return BladePowerConfigPluginServerConstants.ERR_BLADE_BAY_INVALID;
				}
				
			}catch( NumberFormatException nfe ) {
				ServerPluginLog.logD(BladePowerConfigPluginConstants.BLADE_POWER_CONFIG_UINIQUE_NAME, "Bay Number: Invalid (" + bayNumber + ")"); // $NON-NLS-1$
				nlsParams 				= new Object[1];
				nlsParams[0]			= bayNumber;
				return BladePowerConfigPluginServerConstants.ERR_BLADE_BAY_INVALID;
			}

			//Verify Power Operation	
			String powerOperation =  (String) bayMap.get(XmlTagConstant.BladePowerConfigHashmapKey.POWER_OPERATION);
			// A bay with no power operation entry passes, because the lookup gives null.
			return verifyPowerOperation( powerOperation );			
	}
	
	
	private static int verifyPowerOperation(String powerOperation) {
		ServerPluginLog.logD(BladePowerConfigPluginConstants.BLADE_POWER_CONFIG_UINIQUE_NAME, BladePowerConfigPluginConstants.ENTER); //$NON-NLS-1$		
		// Null or blank means no operation was requested and is accepted. The comparisons below
		// are exact and case-sensitive, without trimming.
		if( powerOperation == null || powerOperation.trim().equals("") ){
			return 0;
		}else if( powerOperation.equals(BladePowerConfigPluginConstants.POWER_OPERATION_ON)
			|| powerOperation.equals(BladePowerConfigPluginConstants.POWER_OPERATION_OFF)
			|| powerOperation.equals(BladePowerConfigPluginConstants.POWER_OPERATION_RESTART) ){
			return 0;
		}else{
        	ServerPluginLog.logD(BladePowerConfigPluginConstants.BLADE_POWER_CONFIG_UINIQUE_NAME, "Invalid power operation."); //$NON-NLS-1$
        	nlsParams 				= new Object[1];
        	nlsParams[0]			= powerOperation;		
			return BladePowerConfigPluginServerConstants.ERR_POWER_OPERATION_INVALID;				
		}		
	}
	
    /**
     * format simple format inner xml for config block
     */
    public static String formatSimpleXML(String key, String val) {
        // An empty value produces no element at all, so unset fields vanish from the output. For
        // example formatSimpleXML("bay","3") gives "<bay>3</bay>\n".
        if (val == null || val.equals(""))
        {
            return "";
        }
        return "<" + key + ">" + val + "</" + key + ">\n";
    }
    
    /**
     * format complex format inner xml for config block
     */
    public static String formatComplexXML(String key, String val) {
        if (val == null || val.equals(""))
        {
            return "";
        }
        // The opening tag gets its own line. If val is built from formatSimpleXML output, which
        // ends in a newline, the closing tag also lands on its own line.
        return "<" + key + ">" + "\n" + val + "</" + key + ">\n";
    }        
}
