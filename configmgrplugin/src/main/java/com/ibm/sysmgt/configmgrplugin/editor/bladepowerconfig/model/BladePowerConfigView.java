package com.ibm.sysmgt.configmgrplugin.editor.bladepowerconfig.model;

/**
 * Describes the blade power configuration view: its modelID and its home collection id.
 * 
 */
public class BladePowerConfigView {

    public String getModelID() {
        return "USMI";
    }

    /**
     * This must match BladePowerConfigExtension.POWER_CONFIG_COLLECTION_ID.
     */
    public String getHomeID() {
        return BladePowerConfigExtension.POWER_CONFIG_COLLECTION_ID;
    }

}
