/*
 * Holds constants for the blade power configuration editor: the resource bundle base name, task
 * IDs, chassis type names each paired with a bay number, and NLS keys looked up through
 * BladePowerConfigEditorNLSManager. Each key's value is the text of its own name, and the value,
 * not the Java field name, must match an entry in the bundle. A key that is absent from the bundle
 * shows as "??KEY??".
 */
package com.ibm.sysmgt.configmgrplugin.editor.bladepowerconfig;

public class BladePowerConfigEditorPluginConstants {

    static final String COPYRIGHT = " Licensed Materials - Property of IBM, " +
    "(C) COPYRIGHT 2007 All Rights Reserved. US Government Users restricted Rights" +
    " - Use, Duplication or Disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    // Resource Bundle
    public static final String PORTLET_POWER_CONFIG_NLS_BUNDLENAME = "com.ibm.sysmgt.configmgrplugin.editor.bladepowerconfig.mri.BladepowerconfigEditorResource";

    // Task IDs
    public static final String ISC_PAGE_TASK_ID_POWER_CONFIG = "com.ibm.sysmgt.configmgrplugin.bladepowerconfig.BladePowerConfigPage";
    /**
     * The page task ID above is what BladePowerConfigEditorPlugin.getPluginTaskID returns; this
     * dialog ID has the same package prefix but a different last segment.
     */
    public static final String CREATE_AND_EDIT_POWER_CONFIG_DIALOG_TASK_ID = "com.ibm.sysmgt.configmgrplugin.bladepowerconfig.powerConfigWindow";
    
    // for build power status
    public static final String POWER_STATUS_SEPERATE = ",";
    
    // for bc1 chassis
    public static final String BC1 = "bc1";
    /**
     * This int is 14, the same as BC2. getBayNumberLabel pads only one-character values, so bays 1
     * to 9 written as digits gain a leading zero, while 10 to 14 pass through unchanged.
     */
    public static final int BC1_BAY_NUMBER = 14;

    // for telco chassis
    public static final String TELCO = "telco";
    public static final int TELCO_BAY_NUMBER = 8;

    // for bc2 chassis
    public static final String BC2 = "bc2";
    public static final int BC2_BAY_NUMBER = 14;

    // for telco2 chassis
    public static final String TELCO2 = "telco2";
    public static final int TELCO2_BAY_NUMBER = 12;

    // for bcs chassis
    public static final String BCS = "bcs";
    public static final int BCS_BAY_NUMBER = 6;

    // NLS keys for labels in page
    public static final String TITLE_POWER_CONFIG_TASK_LABEL_KEY = "TITLE_POWER_CONFIG_TASK_LABEL_KEY";
    public static final String DESCRIPTION_POWER_CONFIG_TASK_LABEL_KEY = "DESCRIPTION_POWER_CONFIG_TASK_LABEL_KEY";
    public static final String LABEL_SELECT_ITEM_ALL_SLOTS = "LABEL_SELECT_ITEM_ALL_SLOTS";

    // NLS keys for power operation
    public static final String LABEL_SELECT_ITEM_POWER_OPERATION_NONE = "LABEL_SELECT_ITEM_POWER_OPERATION_NONE";
    /**
     * These keys are declared in the order none, on, restart, off, but that order has no effect;
     * only the arrays below fix positions.
     */
    public static final String LABEL_SELECT_ITEM_POWER_OPERATION_ON = "LABEL_SELECT_ITEM_POWER_OPERATION_ON";
    public static final String LABEL_SELECT_ITEM_POWER_OPERATION_RESTART = "LABEL_SELECT_ITEM_POWER_OPERATION_RESTART";
    public static final String LABEL_SELECT_ITEM_POWER_OPERATION_OFF = "LABEL_SELECT_ITEM_POWER_OPERATION_OFF";
    
    // NLS keys for power power status
    public static final String LABEL_SELECT_ITEM_POWER_STATUS_ON = "LABEL_SELECT_ITEM_POWER_STATUS_ON";
    public static final String LABEL_SELECT_ITEM_POWER_STATUS_OFF = "LABEL_SELECT_ITEM_POWER_STATUS_OFF";
    public static final String LABEL_SELECT_ITEM_POWER_STATUS_UNKNOWN = "LABEL_SELECT_ITEM_POWER_STATUS_UNKNOWN";
    
    // NLS keys for power status short
    public static final String LABEL_POWER_STATUS_SHORT_ON = "LABEL_POWER_STATUS_SHORT_ON";
    public static final String LABEL_POWER_STATUS_SHORT_OFF = "LABEL_POWER_STATUS_SHORT_OFF";
    public static final String LABEL_POWER_STATUS_SHORT_UNKNOWN = "LABEL_POWER_STATUS_SHORT_UNKNOWN";
    
    /**
     * Holds three status keys in the order on, off, unknown. Any code that indexes this array by
     * position depends on that order.
     */
    public static final String[] POWER_STATUS_NLS_KEYS = {LABEL_SELECT_ITEM_POWER_STATUS_ON,
                                                        LABEL_SELECT_ITEM_POWER_STATUS_OFF,
                                                        LABEL_SELECT_ITEM_POWER_STATUS_UNKNOWN};
    
    /**
     * getPowerOperationLabel indexes this array at the same position as
     * BladePowerConfigPluginConstants.POWER_OPERATION_LIST, so the order here (none, on, off,
     * restart) must follow that list entry for entry. A match beyond this array's length would
     * throw ArrayIndexOutOfBoundsException.
     */
    public static final String[] POWER_OPERATION_NLS_KEYS = {LABEL_SELECT_ITEM_POWER_OPERATION_NONE,
        LABEL_SELECT_ITEM_POWER_OPERATION_ON,
        LABEL_SELECT_ITEM_POWER_OPERATION_OFF,
        LABEL_SELECT_ITEM_POWER_OPERATION_RESTART};

    /**
     * getBayNumberLabel places this translated text directly before the padded bay number and adds
     * no space, so any gap must be part of the bundle text.
     */
    public static final String LABEL_BAY_DISPLAY_PREFIX = "LABEL_BAY_DISPLAY_PREFIX";

    // NLS keys for Blade Power Configuration Blade Menu items
    public static final String CONTEXT_CHOOSER_DESCRIPTION_POWER_CONFIG_TASK_LABEL_KEY = "CONTEXT_CHOOSER_DESCRIPTION_POWER_CONFIG_TASK_LABEL_KEY";

    // NLS keys for Power Configuration Table Columns
    public static final String LABEL_KEY_COLUMN_BAY_NUMBER = "LABEL_KEY_COLUMN_BAY_NUMBER";
    public static final String LABEL_KEY_COLUMN_POWER_STATUS = "LABEL_KEY_COLUMN_POWER_STATUS";
    public static final String LABEL_KEY_COLUMN_POWER_OPERATION = "LABEL_KEY_COLUMN_POWER_OPERATION";

    // NLS keys for Power Configuration Table Actions
    public static final String LABEL_BUTTON_CREATELIKE = "LABEL_BUTTON_CREATELIKE";
    public static final String LABEL_BUTTON_CREATE = "LABEL_BUTTON_CREATE";
    public static final String LABEL_BUTTON_EDIT = "LABEL_BUTTON_EDIT";
    public static final String LABEL_BUTTON_REMOVE = "LABEL_BUTTON_REMOVE";

    // NLS keys for Power Configuration Dialog
    public static final String LABEL_DIALOG_CREATELIKE = "LABEL_DIALOG_CREATELIKE";
    public static final String LABEL_DIALOG_CREATE = "LABEL_DIALOG_CREATE";
    public static final String LABEL_DIALOG_EDIT = "LABEL_DIALOG_EDIT";
    public static final String LABEL_DIALOG_BUTTON_OK = "LABEL_DIALOG_BUTTON_OK";
    public static final String LABEL_DIALOG_BUTTON_CANCEL = "LABEL_DIALOG_BUTTON_CANCEL";
    
    // NLS keys for Power Configuration Remove
    public static final String LABEL_DIALOG_REMOVE = "LABEL_DIALOG_REMOVE";
    /**
     * Key values are matched literally, spelling included. Renaming a value here without changing
     * the bundle makes its label fall back to "??KEY??".
     */
    public static final String LABEL_COMFIRM_REMOVE_MSG = "LABEL_COMFIRM_REMOVE_MSG";
    
    // NLS keys for Power Configuration Collection
    public static final String LABEL_POWER_CONFIG_COLLECTION = "LABEL_POWER_CONFIG_COLLECTION";
    
    // NLS keys for Power Configuration Error Messages
    public static final String MSG_UNKNOWN_CHASSIS_TYPE = "MSG_UNKNOWN_CHASSIS_TYPE";
    /**
     * These message keys are looked up like the labels. If one is passed with parameters, its
     * bundle text goes through MessageFormat, where a single quote must be doubled to appear in
     * the output.
     */
    public static final String MSG_INIT_MAP_HAS_NO_VALID_VALUE = "MSG_INIT_MAP_HAS_NO_VALID_VALUE";
    public static final String MSG_FAILD_TO_PARSE_CONFIG_BLOCK = "MSG_FAILD_TO_PARSE_CONFIG_BLOCK";
    public static final String MSG_ERR_POWER_OPERATION_INVALID = "MSG_ERR_POWER_OPERATION_INVALID";
    public static final String MSG_ERR_POWER_STATUS_INVALID = "MSG_ERR_POWER_STATUS_INVALID";
    public static final String MSG_NEED_SELECT_POWER_OPERATION = "MSG_NEED_SELECT_POWER_OPERATION";
    public static final String MSG_INVALID_POWER_OPERATION_CONFIG_BLOCK = "MSG_INVALID_POWER_OPERATION_CONFIG_BLOCK";
    public static final String MSG_ADD_DUPLICATE_POWER_CONFIG = "MSG_ADD_DUPLICATE_POWER_CONFIG";
    public static final String MSG_UPDATE_TO_DULICATE_POWER_CONFIG = "MSG_UPDATE_TO_DULICATE_POWER_CONFIG";
    public static final String MSG_ERR_BLADE_BAY_INVALID = "MSG_ERR_BLADE_BAY_INVALID";
    public static final String MSG_ERR_BLADE_BAY_MISSING_KEY = "MSG_ERR_BLADE_BAY_MISSING_KEY";
    public static final String MSG_UPDATE_BAY_NUMBER_TO_ALL = "MSG_UPDATE_BAY_NUMBER_TO_ALL";

}
