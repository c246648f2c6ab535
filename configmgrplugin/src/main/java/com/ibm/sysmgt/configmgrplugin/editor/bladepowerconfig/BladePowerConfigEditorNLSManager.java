/*
 * Static entry point for editor labels. It shares one NlsManager over the editor bundle and sets
 * the locale on it before each lookup, using the Faces locale when no locale is given. It also
 * builds bay labels and power operation labels from the translated text.
 */
package com.ibm.sysmgt.configmgrplugin.editor.bladepowerconfig;

import com.ibm.director.configmgr.sdk.ServerPluginLog;
import com.ibm.sysmgt.configmgrplugin.common.bladepowerconfig.BladePowerConfigPluginConstants;
import com.ibm.sysmgt.configmgrplugin.common.bladepowerconfig.util.NlsManager;

import java.util.Locale;

public class BladePowerConfigEditorNLSManager {

    /**
     * Each lookup first sets its locale on this shared instance, which keeps the last locale used.
     * Lookups hold the class lock, so one request's locale is not used by another's lookup.
     */
    public static NlsManager nlsManager = new NlsManager(BladePowerConfigEditorPluginConstants.PORTLET_POWER_CONFIG_NLS_BUNDLENAME);

    /**
     * Read on every lookup that takes no locale, so each request uses its own Faces locale instead
     * of the one left on the shared manager.
     */
    public static Locale getLocale() {
        Locale locale = FacesUtility.getFacesLocale();
        return locale;
    }

    public static String getNLSString(String key) {
        return getNLSString(key, getLocale());
    }

    public static synchronized String getNLSString(String key, Locale locale) {
        nlsManager.setLocale(locale);
        return nlsManager.getNLSStringWithParam(key, null);
    }

    public static String getNLSString(String key, Object[] params) {
        return getNLSString(key, params, getLocale());
    }

    public static synchronized String getNLSString(String key, Object[] params, Locale locale) {
        nlsManager.setLocale(locale);
        return nlsManager.getNLSStringWithParam(key, params);
    }

    /**
     * A null bay gives null, and only a one-character value is padded: "7" becomes "07" while "12"
     * stays the same. The translated prefix is joined with no separator, as in "Bay " + "07".
     */
    public static String getBayNumberLabel(String bayNumberValue) {
        if (bayNumberValue == null)
            return null;
        if (bayNumberValue.length() == 1)
            bayNumberValue = "0" + bayNumberValue;
        String nlsBay = BladePowerConfigEditorNLSManager.getNLSString(BladePowerConfigEditorPluginConstants.LABEL_BAY_DISPLAY_PREFIX);
        String nlsLabel = nlsBay + bayNumberValue;
        return nlsLabel;
    }
    
    /**
     * Get the NLS label of a power operation value.
     */
    public static String getPowerOperationLabel(String powerOperation) {
        
        String nlskey = null;
        
        // The position of the first match in POWER_OPERATION_LIST chooses the key at the same
        // position in POWER_OPERATION_NLS_KEYS. A null or unknown operation matches nothing, is
        // logged, and gives an empty string.
        for(int i=0; i<BladePowerConfigPluginConstants.POWER_OPERATION_LIST.length; i++) {
            if (BladePowerConfigPluginConstants.POWER_OPERATION_LIST[i].equals(powerOperation)) {
                nlskey = BladePowerConfigEditorPluginConstants.POWER_OPERATION_NLS_KEYS[i];
                break;
            }
        }
        
        if (nlskey != null) {
            return getNLSString(nlskey);
        } else {
            ServerPluginLog.logD("can not get label of power operation: " + powerOperation);
            return "";
        }
            
    }
}
