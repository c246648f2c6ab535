/*
 * Defines string constants for validating the blade power editor's form fields: a separator for
 * lists of error field ids, a label-id suffix, four label ids and an array holding them.
 */
package com.ibm.sysmgt.configmgrplugin.editor.bladepowerconfig;

public class ValidationFieldLabelConstants {
    static final String COPYRIGHT = " Licensed Materials - Property of IBM, (C) COPYRIGHT 2007 All Rights Reserved. "
            + "US Government Users restricted Rights - Use, Duplication or Disclosure restricted by GSA ADP Schedule "
            + "Contract with IBM Corp.";

    public static final String ERROR_FIELD_ID_SEPARATOR = ",";

    /**
     * Each label id below ends in this suffix; for example, "bayNumber" + "Label" gives
     * BAY_NUMBER_LABEL_ID.
     */
    public static final String INPUT_FIELD_LABEL_POSTFIX = "Label";

    public static final String BAY_NUMBER_LABEL_ID = "bayNumberLabel";
    public static final String POWER_STATUS_LABEL_ID = "powerStatusLabel";
    public static final String POWER_OPERATION_LABEL_ID = "powerOperationLabel";
    public static final String POWER_OPERATION_LIST_LABEL_ID = "powerOperationListLabel";

    /**
     * The array lists the same four ids in a fixed order.
     */
    public static final String[] VALIDATION_FIELD_IDS = { BAY_NUMBER_LABEL_ID, 
                                                          POWER_STATUS_LABEL_ID,
                                                          POWER_OPERATION_LABEL_ID,
                                                          POWER_OPERATION_LIST_LABEL_ID };
}
