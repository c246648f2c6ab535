/*
 * Holds one blade bay's power settings as three strings: the bay number, its power status and the
 * requested power operation. It also gives each bay an identity for collections and a localized
 * label. Equality, hashing and toString all rest on the bay number alone, so the status and
 * operation fields do not affect lookups or duplicate checks.
 */
package com.ibm.sysmgt.configmgrplugin.editor.bladepowerconfig;

import com.ibm.director.configmgr.sdk.ServerPluginLog;
import com.ibm.sysmgt.configmgrplugin.common.bladepowerconfig.BladePowerConfigPluginConstants;

public class BladePowerOperationConfig {
    static final String COPYRIGHT = " Licensed Materials - Property of IBM, (C) COPYRIGHT 2007 All Rights Reserved. "
        + "US Government Users restricted Rights - Use, Duplication or Disclosure restricted by GSA ADP Schedule "
        + "Contract with IBM Corp.";

    /**
     * Fields start as empty strings, but the setters accept null, which equal and hashCode handle.
     */
    private String bayNumber = "";
    private String powerStatus = "";
    private String powerOperation = "";

    public String getBayNumber() {
        return bayNumber;
    }

    public void setBayNumber(String bayNumber) {
        this.bayNumber = bayNumber;
    }

    public String getPowerStatus() {
        return powerStatus;
    }

    public void setPowerStatus(String powerStatus) {
        this.powerStatus = powerStatus;
    }
    
    public String getPowerOperation() {
        return powerOperation;
    }

    public void setPowerOperation(String powerOperation) {
        this.powerOperation = powerOperation;
    }
    
    public String toString() {
        return bayNumber;
    }

    /**
     * Null-safe comparison: two nulls are equal, a single null is unequal, and otherwise
     * String.equals decides.
     */
    private boolean equal(String str1, String str2) {
        // both null references
        if (str1 == null && str2 == null) {
            return true;
        }

        // one is null and one is not
        if (str1 == null && str2 != null || str1 != null && str2 == null) {
            return false;
        }

        return str1.equals(str2);
    }

    public boolean equals(Object obj) {
        if (obj instanceof BladePowerOperationConfig) {
            BladePowerOperationConfig bs = (BladePowerOperationConfig) obj;

            // Bay "3" with status on and bay "3" with status off compare equal here, which matches
            // hashCode, since it also uses only the bay number.
            return equal(this.toString(), bs.toString());
        }

        return false;
    }

    public String toDisplayString() {
        String nlsBay = BladePowerConfigEditorNLSManager.getNLSString(BladePowerConfigEditorPluginConstants.LABEL_BAY_DISPLAY_PREFIX);
        StringBuffer buf = new StringBuffer();
 
        // The label is the localized bay prefix followed directly by the bay number, with no
        // separator added.
        buf.append(nlsBay).append(getBayNumber());
        
        String nlsLabel = buf.toString();
        ServerPluginLog.logD(BladePowerConfigPluginConstants.BLADE_POWER_CONFIG_UINIQUE_NAME, BladePowerConfigPluginConstants.EXIT);
        return nlsLabel;
    }

    /**
     * Builds a new instance and copies all three fields through the setters; the String references
     * themselves are shared.
     */
    public BladePowerOperationConfig clone() {
        BladePowerOperationConfig powerOperation = new BladePowerOperationConfig();

        powerOperation.setBayNumber(this.bayNumber);
        powerOperation.setPowerStatus(this.powerStatus);
        powerOperation.setPowerOperation(this.powerOperation);

        return powerOperation;
    }
    
    public int hashCode() {
        if (this.toString() == null) {
            return 0;
        } else {
            return this.toString().hashCode();
        }
    }
}
