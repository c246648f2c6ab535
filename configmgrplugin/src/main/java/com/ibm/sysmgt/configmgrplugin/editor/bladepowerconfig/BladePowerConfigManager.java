/*
 * Backs a JSF editor page for the power settings of the bays in a blade chassis. It builds the bay
 * and power-operation choices and holds the operation being edited in the form. It moves
 * operations between a shared PowerOperationCollection and the configuration block text. The
 * constructor chooses online or offline mode, fills bayNumberItems from device data or from the
 * chassis type, and then parses the stored block into the collection and into bayStatusList, which
 * findCurrentStatus reads. Add and update validate the edited BladePowerOperationConfig, record
 * errors in errorMsgList and errorFieldIds, and write copies into the collection. Save, apply,
 * reset and cancel hand off to the base bean.
 */
package com.ibm.sysmgt.configmgrplugin.editor.bladepowerconfig;

import com.ibm.director.configmgr.sdk.ServerPluginLog;
import com.ibm.director.console.configmanager.sdk.ComponentBaseBean;
import com.ibm.sysmgt.configmgrplugin.common.bladepowerconfig.BladePowerConfigParser;
import com.ibm.sysmgt.configmgrplugin.common.bladepowerconfig.BladePowerConfigPluginConstants;
import com.ibm.sysmgt.configmgrplugin.common.bladepowerconfig.XmlTagConstant;
import com.ibm.sysmgt.configmgrplugin.editor.bladepowerconfig.model.PowerOperationCollection;
import com.ibm.usmi.console.portlet.ErrorMessageHelper;
import com.ibm.usmi.console.widgets.messagebox.ActionMessage;
import com.ibm.usmi.console.widgets.messagebox.MessageBoxBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.regex.Pattern;

import javax.faces.component.UIInput;
import javax.faces.event.ActionEvent;
import javax.faces.model.SelectItem;
import javax.portlet.PortletSession;

import org.osgi.framework.BundleContext;
import org.xml.sax.SAXException;

/**
 * Form state lives in instance fields, and the operation collection comes from a static accessor.
 * The pieces only agree if the constructor's steps run in their fixed order before any action
 * method is called.
 */
public class BladePowerConfigManager extends ComponentBaseBean {
    public static final String COPYRIGHT = " Licensed Materials - Property of Example Corp, (C) COPYRIGHT 2007 All Rights Reserved. US Government "
            + "Users restricted Rights - Use, Duplication or Disclosure restricted by GSA ADP Schedule "
            + "Contract with Example Corp.";

    /**
     * getInstanceFromContext resolves this expression and casts the result to this class, so the
     * expression must yield an instance of this bean.
     */
    private static final String thisBindingValue = "#{bladepowerconfig}";

    /**
     * Matches texts such as "ABCD123E Some text": 3 to 6 capital letters, 3 to 6 digits, one
     * letter from I, W, E, A, D or F, a space, then any text. addGlobalFacesMessage splits a
     * matching text into an id title and a body.
     */
    protected static final String MSG_WITH_ID_PATTERN = "^[A-Z]{3,6}[0-9]{3,6}[IWEADF] .*";

    public static String navigatorId = "navwidget1";

    /**
     * The operation being edited in the form; add and update read it, and
     * resetPowerOperationToDefault writes defaults into it. After destroy sets it to null,
     * getBladePowerOperation returns a fresh object that is not stored.
     */
    private BladePowerOperationConfig bladePowerOperation = new BladePowerOperationConfig();

    /**
     * Null until getPowerOperationItems first builds it; that list is then cached until
     * setPowerOperationItems replaces it.
     */
    private List powerOperationItems = null;

    /**
     * Choices for the bay drop-down: an "all" item whose value is BC_SLOT_ALL_VALUE, then one item
     * per bay, or nothing when no bays were found. addPowerOperation walks this list to expand an
     * "all" entry into one entry per bay.
     */
    private List bayNumberItems = new ArrayList();

    /**
     * Each element is an Object[2] of {bay number string, localized status label}, with an
     * optional "all" summary at index 0. parseBladePowerConfigFromConfigBlock fills it and
     * findCurrentStatus reads it.
     */
    private List bayStatusList = new ArrayList();

    /**
     * Set only offline, from the chassis type. It stays 0 online or when the chassis type is
     * unknown, and 0 leaves the offline bay list empty.
     */
    private int maxBays = 0;
    
    /**
     * Label ids of the fields that failed, in the order they failed; getErrorFieldIds joins them
     * into one string for the page.
     */
    private List<String> errorFieldIds = new ArrayList<String>();

    /**
     * Cleared at the start of add and update, so each of those actions reports only its own
     * errors. Messages from the constructor and from reset stay until the next clear.
     */
    private List<ActionMessage> errorMsgList = new ArrayList<ActionMessage>();

    private String hidden;

    /**
     * Becomes true in the constructor once device data was read, or through setOnline. While it is
     * false, findCurrentStatus returns "". While it is true, validate drops the maxBays upper
     * bound.
     */
    private boolean isOnline = false;

    /**
     * Default Constructor
     */
    public BladePowerConfigManager() {
        super();
        ServerPluginLog.logD(BladePowerConfigPluginConstants.BLADE_POWER_CONFIG_UINIQUE_NAME, BladePowerConfigPluginConstants.ENTER);

        // Runs before any data is loaded, so the form starts on the "all" bay with no operation
        // chosen.
        resetPowerOperationToDefault();

        // 1. check if the target is available
        // 1.1 if online, get data from device
        // 1.2 if offline, derive the bay numbers from the chassis type
        if (isTargetAvailable()) {
            // Get data from device
            HashMap deviceData = getDeviceData();
            // A null map from getDeviceData adds no bays and no error, yet the mode still becomes
            // online below.
            this.initializeFromDevice(deviceData);

            // This must be set before the block is parsed. The parse validates each bay, and
            // online the maxBays bound of 0 must not apply.
            isOnline = true;
        }
        else {
            initBayNumberFromChassisType();
        }
        // get parse blade power config from config block
        String configBlock = getConfigurationBlockData();
        // Parsing comes after the bay list and the mode are settled, because the validation it
        // runs depends on both.
        this.parseBladePowerConfigFromConfigBlock(configBlock);
        // Errors of the chassis type and of the config block reach the message box.
        if (hasError()) {
            displayErrorMessage();
        }

        ServerPluginLog.logD(BladePowerConfigPluginConstants.BLADE_POWER_CONFIG_UINIQUE_NAME, BladePowerConfigPluginConstants.EXIT);
    }

    /**
     * Get the instance from session context
     */
    public static BladePowerConfigManager getInstanceFromContext() {
        // A null result passes through the cast as null; any other type throws ClassCastException.
        return (BladePowerConfigManager) FacesUtility
                .resolveExpression(thisBindingValue);
    }

    /**
     * Offline path. It compares the chassis type, ignoring case, with five known types to set
     * maxBays, then builds "all" plus one numbered item per bay. For example, a bay count of 3
     * gives items all, 1, 2, 3, each numbered item having the same string as label and value.
     */
    private void initBayNumberFromChassisType() {
        String chassis_type = getConfigurationComponentProfileType();
        ServerPluginLog.logD(BladePowerConfigPluginConstants.BLADE_POWER_CONFIG_UINIQUE_NAME,
                "Chassis type:" + chassis_type);
        // Fill the maxBays according to chassis_type
        if (BladePowerConfigEditorPluginConstants.BC1
                .equalsIgnoreCase(chassis_type)) {
            maxBays = BladePowerConfigEditorPluginConstants.BC1_BAY_NUMBER;
        }
        else if (BladePowerConfigEditorPluginConstants.BC2
                .equalsIgnoreCase(chassis_type)) {
            maxBays = BladePowerConfigEditorPluginConstants.BC2_BAY_NUMBER;
        }
        else if (BladePowerConfigEditorPluginConstants.TELCO
                .equalsIgnoreCase(chassis_type)) {
            maxBays = BladePowerConfigEditorPluginConstants.TELCO_BAY_NUMBER;
        }
        else if (BladePowerConfigEditorPluginConstants.TELCO2
                .equalsIgnoreCase(chassis_type)) {
            maxBays = BladePowerConfigEditorPluginConstants.TELCO2_BAY_NUMBER;
        }
        else if (BladePowerConfigEditorPluginConstants.BCS
                .equalsIgnoreCase(chassis_type)) {
            maxBays = BladePowerConfigEditorPluginConstants.BCS_BAY_NUMBER;
        }
        else {
            // maxBays stays 0 here, so the list below gets no items at all. The message appears
            // because the constructor checks hasError after parsing.
            addErrorMessage(BladePowerConfigEditorPluginConstants.MSG_UNKNOWN_CHASSIS_TYPE,
                    new Object[]{chassis_type});
            ServerPluginLog.log("unknow chassis type:" + chassis_type);
        }

        String allLabel = BladePowerConfigEditorNLSManager
                .getNLSString(BladePowerConfigEditorPluginConstants.LABEL_SELECT_ITEM_ALL_SLOTS);
        SelectItem allSlotItem = createSelectItem(allLabel,
                BladePowerConfigPluginConstants.BC_SLOT_ALL_VALUE);

        // With no known bay count even the "all" item is left out, since it would expand to
        // nothing in addPowerOperation.
        if (maxBays != 0) {
            bayNumberItems.add(allSlotItem);
            for (int i = 1; i <= maxBays; i++) {
                // The value is the decimal string that validate later parses back into an int and
                // checks against 1..maxBays.
                String bayCountStr = "" + i;
                bayNumberItems.add(createSelectItem(bayCountStr, bayCountStr));
            }
        }
    }

    /**
     * Online path. It reads a String[] of occupied slots from the device map, and each slot string
     * becomes both label and value after the "all" item. A null map does nothing. A null or empty
     * array leaves the list empty without an error; only a missing key records one.
     */
    private void initializeFromDevice(HashMap hMap) {
        ServerPluginLog.logD(BladePowerConfigPluginConstants.BLADE_POWER_CONFIG_UINIQUE_NAME, BladePowerConfigPluginConstants.ENTER);

        if (hMap != null) {

            String allLabel = BladePowerConfigEditorNLSManager
                    .getNLSString(BladePowerConfigEditorPluginConstants.LABEL_SELECT_ITEM_ALL_SLOTS);
            SelectItem allSlotItem = createSelectItem(allLabel,
                    BladePowerConfigPluginConstants.BC_SLOT_ALL_VALUE);

            // slots_occupied
            if (hMap
                    .containsKey(XmlTagConstant.BladePowerConfigEditorHashmapKey.BC_SLOT_OCCUPIED_KEY)) {
                Object keyvalue = hMap
                        .get(XmlTagConstant.BladePowerConfigEditorHashmapKey.BC_SLOT_OCCUPIED_KEY);
                // Throws ClassCastException if the device stored anything other than a String[]
                // under this key.
                String[] slotInfo = (String[]) keyvalue;
                if (slotInfo != null && slotInfo.length > 0) {
                    bayNumberItems.add(allSlotItem);
                    for (int i = 0; i < slotInfo.length; i++) {
                        bayNumberItems.add(createSelectItem(slotInfo[i], slotInfo[i]));
                    }
                }
            }
            else {
                addErrorMessage(BladePowerConfigEditorPluginConstants.MSG_INIT_MAP_HAS_NO_VALID_VALUE);
                ServerPluginLog.log("Faild to initialize, the  map does not contains valid value.");
            }
        }

        ServerPluginLog.logD(BladePowerConfigPluginConstants.BLADE_POWER_CONFIG_UINIQUE_NAME, BladePowerConfigPluginConstants.EXIT);
    }

    /**
     * Also called by resetActionMethod. Offline the power status is left as it was, since only the
     * online branch sets it.
     */
    public void resetPowerOperationToDefault() {
        getBladePowerOperation().setBayNumber(
                BladePowerConfigPluginConstants.BC_SLOT_ALL_VALUE);
        if (isOnline) {
            // When online, the status is the "all" summary that parseBladePowerConfigFromConfigBlock
            // records, or "" when the block has no statuses. In the constructor this branch never
            // runs, because isOnline is still false at that point.
            getBladePowerOperation().setPowerStatus(findCurrentStatus(BladePowerConfigPluginConstants.BC_SLOT_ALL_VALUE));
        }
        getBladePowerOperation().setPowerOperation(
                BladePowerConfigPluginConstants.POWER_OPERATION_NONE);
    }

    /**
     * The parameters are swapped relative to JSF's SelectItem(Object value, String label), so
     * callers pass the label first.
     */
    private SelectItem createSelectItem(String label, Object value) {
        return new SelectItem(value, label);
    }

    /**
     * Pairs POWER_OPERATION_LIST[i] as the value with the localized text of
     * POWER_OPERATION_NLS_KEYS[i] as the label, matched by index. The key array must therefore be
     * at least as long as the operation list.
     */
    public List getPowerOperationItems() {
        ServerPluginLog.logD(BladePowerConfigPluginConstants.BLADE_POWER_CONFIG_UINIQUE_NAME, BladePowerConfigPluginConstants.ENTER);
        if (this.powerOperationItems == null) {
            this.powerOperationItems = new ArrayList();
            for (int i = 0; i < BladePowerConfigPluginConstants.POWER_OPERATION_LIST.length; i++) {
                this.powerOperationItems.add(createSelectItem(BladePowerConfigEditorNLSManager
                                .getNLSString(BladePowerConfigEditorPluginConstants.POWER_OPERATION_NLS_KEYS[i]),
                        BladePowerConfigPluginConstants.POWER_OPERATION_LIST[i]));
            }
        }
        ServerPluginLog.logD(BladePowerConfigPluginConstants.BLADE_POWER_CONFIG_UINIQUE_NAME, BladePowerConfigPluginConstants.EXIT);
        return this.powerOperationItems;
    }

    public List<ActionMessage> getErrorMsgList() {
        return errorMsgList;
    }

    public void setErrorMsgList(List<ActionMessage> actionMsgList) {
        this.errorMsgList = actionMsgList;
    }
    
    /**
     * True when any message has been recorded since the last clearErrorMessage.
     */
    public boolean hasError(){
        return this.errorMsgList.size() > 0;
    }

    /**
     * getSession(true) creates the portlet session if none exists. Clearing the box first means
     * only this bean's current messages are shown.
     */
    public void displayErrorMessage() {
        MessageBoxBean msgBoxBean = ErrorMessageHelper
                .getMessagingBean((PortletSession) FacesUtility.getFacesContext()
                        .getExternalContext().getSession(true));

        msgBoxBean.getMessages().clear();
        msgBoxBean.getMessages().addAll(this.errorMsgList);
    }

    /**
     * For "ABC123E Disk full", the title becomes "ABC123E" and the message "Disk full". A text
     * that does not match keeps an empty title and the whole text as the message. The id comes
     * from the current time in milliseconds, so two messages added in the same millisecond share
     * an id. A null msg throws NullPointerException at the matcher.
     */
    protected void addGlobalFacesMessage(int severity, String msg) {
        ServerPluginLog.logD(BladePowerConfigPluginConstants.BLADE_POWER_CONFIG_UINIQUE_NAME, BladePowerConfigPluginConstants.ENTER);
        String message = msg;
        String title = "";

        Pattern pattern = Pattern.compile(MSG_WITH_ID_PATTERN);
        if (pattern.matcher(msg).find()) {
            // The limit of 2 splits only at the first space, so any later spaces stay in the
            // message body.
            String[] msgs = msg.split(" ", 2);
            if (msgs.length == 2) {
                title = msgs[0];
                message = msgs[1];

            }
            else {
                ServerPluginLog.logD(BladePowerConfigPluginConstants.BLADE_POWER_CONFIG_UINIQUE_NAME,
                        "Message:" + msg + " is not separated by ' ', split is faild.");
            }
        }
        else {
            ServerPluginLog.logD(BladePowerConfigPluginConstants.BLADE_POWER_CONFIG_UINIQUE_NAME, "Message:" + msg
                    + " does not match the pattern:" + MSG_WITH_ID_PATTERN);
        }
        ActionMessage amsg = new ActionMessage("" + System.currentTimeMillis(),
                severity, message, title);
        errorMsgList.add(amsg);
        ServerPluginLog.logD(BladePowerConfigPluginConstants.BLADE_POWER_CONFIG_UINIQUE_NAME, BladePowerConfigPluginConstants.EXIT);
    }

    /**
     * Every add, parse and save in this class reaches the collection through this method, so
     * overriding it redirects all of them.
     */
    protected PowerOperationCollection getPowerOperationCollection() {
        return PowerOperationCollection.getPowerOperationCollection();
    }

    /**
     * Order of checks: an entry already in the collection comes first, then validation of bay and
     * operation. Choosing "all" replaces the whole collection with one copy per listed bay. For
     * example, with items all, 1, 2, 3 and an operation X, the collection becomes entries 1:X,
     * 2:X, 3:X and every earlier entry is gone. Any other bay adds a single copy. Each copy takes
     * the status that findCurrentStatus reports for its bay.
     */
    public void addPowerOperation() {
        ServerPluginLog.logD(BladePowerConfigPluginConstants.BLADE_POWER_CONFIG_UINIQUE_NAME, BladePowerConfigPluginConstants.ENTER);

        clearErrorMessage();

        PowerOperationCollection collection = getPowerOperationCollection();
        // Check BayNumber exists
        if (collection.exist(this.getBladePowerOperation())) {
            String errorMessage = BladePowerConfigEditorNLSManager
                    .getNLSString(BladePowerConfigEditorPluginConstants.MSG_ADD_DUPLICATE_POWER_CONFIG,
                            new Object[]{this.getBladePowerOperation().getBayNumber()});
            addGlobalFacesMessage(5, errorMessage);
            appendErrorId(ValidationFieldLabelConstants.BAY_NUMBER_LABEL_ID);
        }
        else if (this.validate(getBladePowerOperation(), true, true)) {
            // Check BayNumber is valid
            if (BladePowerConfigPluginConstants.BC_SLOT_ALL_VALUE.equals(bladePowerOperation
                    .getBayNumber())) {
                // Clearing first is what makes "all" a replace rather than a merge.
                collection.clear();
                List<BladePowerOperationConfig> newPowerOperations = new ArrayList<BladePowerOperationConfig>();
                Iterator itr = bayNumberItems.iterator();
                while (itr.hasNext()) {
                    SelectItem item = (SelectItem) itr.next();
                    if (!BladePowerConfigPluginConstants.BC_SLOT_ALL_VALUE.equals(item
                            .getValue())) {
                        BladePowerOperationConfig newPowerOperation = new BladePowerOperationConfig();
                        // The copy first takes the form's status, which the line after the
                        // operation check overwrites with the status of this bay.
                        copyPowerOperation(newPowerOperation, getBladePowerOperation());
                        newPowerOperation.setBayNumber((String) item.getValue());
                        if (null != newPowerOperation.getPowerOperation()
                                && newPowerOperation.getPowerOperation().equals(BladePowerConfigPluginConstants.POWER_OPERATION_NONE)) {
                            // The "none" choice is stored as an empty string, which validate
                            // accepts as valid.
                            newPowerOperation.setPowerOperation("");
                        }
                        newPowerOperation.setPowerStatus(this.findCurrentStatus(newPowerOperation
                                .getBayNumber()));
                        newPowerOperations.add(newPowerOperation);
                    }
                }
                collection.addPowerOperations(newPowerOperations);
            }
            else {
                BladePowerOperationConfig newPowerOperation = new BladePowerOperationConfig();
                copyPowerOperation(newPowerOperation, getBladePowerOperation());
                if (null != newPowerOperation.getPowerOperation()
                        && newPowerOperation.getPowerOperation().equals(BladePowerConfigPluginConstants.POWER_OPERATION_NONE)) {
                    newPowerOperation.setPowerOperation("");
                }
                newPowerOperation.setPowerStatus(this.findCurrentStatus(newPowerOperation
                        .getBayNumber()));
                collection.addPowerOperation(newPowerOperation);
            }
        }
        ServerPluginLog.logD(BladePowerConfigPluginConstants.BLADE_POWER_CONFIG_UINIQUE_NAME, BladePowerConfigPluginConstants.EXIT);
    }

    /**
     * Returns the first list element that equals the edited operation under
     * BladePowerOperationConfig.equals, or null when the list is null or nothing matches.
     */
    public BladePowerOperationConfig findExistingPowerOperation(
            List<BladePowerOperationConfig> existingPowerOperations) {
        ServerPluginLog.logD(BladePowerConfigPluginConstants.BLADE_POWER_CONFIG_UINIQUE_NAME, BladePowerConfigPluginConstants.ENTER);
        if (existingPowerOperations == null) {
            return null;
        }
        Iterator itr = existingPowerOperations.iterator();
        while (itr.hasNext()) {
            BladePowerOperationConfig existingPowerOperation = (BladePowerOperationConfig) itr
                    .next();
            if (existingPowerOperation.equals(getBladePowerOperation())) {
                return existingPowerOperation;
            }
        }
        ServerPluginLog.logD(BladePowerConfigPluginConstants.BLADE_POWER_CONFIG_UINIQUE_NAME, BladePowerConfigPluginConstants.EXIT);
        return null;
    }

    /**
     * Copies bay, status and operation. Only these three fields move, and the String values are
     * shared, which is harmless because strings are immutable.
     */
    private void copyPowerOperation(BladePowerOperationConfig dest,
            BladePowerOperationConfig src) {
        ServerPluginLog.logD(BladePowerConfigPluginConstants.BLADE_POWER_CONFIG_UINIQUE_NAME, BladePowerConfigPluginConstants.ENTER);
        dest.setBayNumber(src.getBayNumber());
        copyPowerOperationExceptBayNum(dest, src);
        ServerPluginLog.logD(BladePowerConfigPluginConstants.BLADE_POWER_CONFIG_UINIQUE_NAME, BladePowerConfigPluginConstants.EXIT);
    }

    /**
     * Leaves dest's bay number untouched, which lets updatePowerOperation change a row without
     * moving it to another bay.
     */
    private void copyPowerOperationExceptBayNum(BladePowerOperationConfig dest,
            BladePowerOperationConfig src) {
        ServerPluginLog.logD(BladePowerConfigPluginConstants.BLADE_POWER_CONFIG_UINIQUE_NAME, BladePowerConfigPluginConstants.ENTER);
        dest.setPowerStatus(src.getPowerStatus());
        dest.setPowerOperation(src.getPowerOperation());
        ServerPluginLog.logD(BladePowerConfigPluginConstants.BLADE_POWER_CONFIG_UINIQUE_NAME, BladePowerConfigPluginConstants.EXIT);
    }

    /**
     * Checks run in this order: a row must be selected, the form's bay must not be "all", and the
     * form's bay must equal the selected row's bay. Only then does it validate without the bay
     * checks and copy status and operation into the selected row, which is changed in place.
     */
    public void updatePowerOperation(BladePowerOperationConfig selectedPowerOperation) {
        ServerPluginLog.logD(BladePowerConfigPluginConstants.BLADE_POWER_CONFIG_UINIQUE_NAME, BladePowerConfigPluginConstants.ENTER);

        clearErrorMessage();

        if (null == selectedPowerOperation) {
            String errorMessage = BladePowerConfigEditorNLSManager
                    .getNLSString(BladePowerConfigEditorPluginConstants.MSG_NEED_SELECT_POWER_OPERATION);
            addGlobalFacesMessage(5, errorMessage);
            appendErrorId(ValidationFieldLabelConstants.POWER_OPERATION_LIST_LABEL_ID);
            ServerPluginLog
                    .log(
                            BladePowerConfigPluginConstants.BLADE_POWER_CONFIG_UINIQUE_NAME,
                            "Not select PowerOperation from PowerOperation list when trying to update PowerOperation");
            ServerPluginLog.logD(BladePowerConfigPluginConstants.BLADE_POWER_CONFIG_UINIQUE_NAME, BladePowerConfigPluginConstants.EXIT);
            return;
        }

        // An update changes one existing row, so the form's "all" value has no single row to apply
        // to.
        if (BladePowerConfigPluginConstants.BC_SLOT_ALL_VALUE.equals(bladePowerOperation
                .getBayNumber())) {
            addErrorMessage(BladePowerConfigEditorPluginConstants.MSG_UPDATE_BAY_NUMBER_TO_ALL);
            appendErrorId(ValidationFieldLabelConstants.BAY_NUMBER_LABEL_ID);
            return;
        }
        if (null != getBladePowerOperation()) {
            // Check for duplicate bayNumber
            if (selectedPowerOperation.getBayNumber() != null
                    && getBladePowerOperation().getBayNumber() != null
                    && !bladePowerOperation.getBayNumber().equals(
                            selectedPowerOperation.getBayNumber())) {
                String errorMessage = BladePowerConfigEditorNLSManager
                        .getNLSString(BladePowerConfigEditorPluginConstants.MSG_UPDATE_TO_DULICATE_POWER_CONFIG,
                                new Object[]{getBladePowerOperation().getBayNumber()});
                addGlobalFacesMessage(5, errorMessage);
                appendErrorId(ValidationFieldLabelConstants.BAY_NUMBER_LABEL_ID);
                ServerPluginLog.log(
                        BladePowerConfigPluginConstants.BLADE_POWER_CONFIG_UINIQUE_NAME,
                        "Attmpt to update powerOperation[baynumber="
                                + selectedPowerOperation.getBayNumber() + "]"
                                + " to an existing powerOperation");
                return;
            }
           
            // The bay check is skipped because the bay is never copied into the selected row.
            if (this.validate(getBladePowerOperation(), false, true)) {
                // update succussful
                this
                        .copyPowerOperationExceptBayNum(selectedPowerOperation,
                                getBladePowerOperation());
                if (null != selectedPowerOperation.getPowerOperation()
                        && selectedPowerOperation.getPowerOperation().equals(BladePowerConfigPluginConstants.POWER_OPERATION_NONE)) {
                    selectedPowerOperation.setPowerOperation("");
                }
                // The status copied above is replaced by the one recorded for this row's bay, or
                // "" offline.
                selectedPowerOperation.setPowerStatus(this
                        .findCurrentStatus(selectedPowerOperation.getBayNumber()));
            }
        }

        ServerPluginLog.logD(BladePowerConfigPluginConstants.BLADE_POWER_CONFIG_UINIQUE_NAME, BladePowerConfigPluginConstants.EXIT);
    }

    /**
     * Linear search in which the first matching pair wins. Because the "all" summary sits at index
     * 0, a lookup of BC_SLOT_ALL_VALUE finds it first. The result is the localized label stored
     * during parsing, or "" when offline or when the bay has no entry.
     */
    private String findCurrentStatus(String bayNumber) {

        if (!isOnline) {
            return "";
        }

        if (null != bayStatusList) {
            for (int i = 0; i < bayStatusList.size(); ++i) {
                Object[] status = (Object[]) bayStatusList.get(i);
                if (bayNumber.equals(status[0])) {
                    return (String) status[1];
                }
            }
        }
        return "";
    }

    private boolean isEmpty(String str) {
        ServerPluginLog.logD(BladePowerConfigPluginConstants.BLADE_POWER_CONFIG_UINIQUE_NAME, BladePowerConfigPluginConstants.ENTER);
        ServerPluginLog.logD(BladePowerConfigPluginConstants.BLADE_POWER_CONFIG_UINIQUE_NAME, BladePowerConfigPluginConstants.EXIT);
        // True for null, for "" and for text made only of whitespace.
        return str == null || ((str != null) && str.trim().length() <= 0);
    }

    /**
     * Add error message
     */
    private void addErrorMessage(String msgKey, Object[] param) {
        ServerPluginLog.logD(BladePowerConfigPluginConstants.BLADE_POWER_CONFIG_UINIQUE_NAME, BladePowerConfigPluginConstants.ENTER);
        String errorMessage = null;
        // An empty array falls back to the plain lookup, the same as null.
        if (param != null && param.length > 0) {
            errorMessage = BladePowerConfigEditorNLSManager.getNLSString(msgKey, param);
        }
        else {
            errorMessage = BladePowerConfigEditorNLSManager.getNLSString(msgKey);
        }

        addGlobalFacesMessage(5, errorMessage);
        ServerPluginLog.logD(BladePowerConfigPluginConstants.BLADE_POWER_CONFIG_UINIQUE_NAME, BladePowerConfigPluginConstants.EXIT);
    }

    private void addErrorMessage(String msgKey) {
        ServerPluginLog.logD(BladePowerConfigPluginConstants.BLADE_POWER_CONFIG_UINIQUE_NAME, BladePowerConfigPluginConstants.ENTER);
        this.addErrorMessage(msgKey, null);
        ServerPluginLog.logD(BladePowerConfigPluginConstants.BLADE_POWER_CONFIG_UINIQUE_NAME, BladePowerConfigPluginConstants.EXIT);
    }

    /**
     * Runs every check instead of stopping at the first failure, so one call can add several
     * messages, and returns false if any check failed. With addMessage false, as in parsing,
     * failures are only logged. For example, offline with maxBays 6, bay "7" and bay "abc" both
     * fail, while online "7" passes. A blank bay that is not the "all" value also fails parsing,
     * which adds a second message after the missing-bay one.
     */
    private boolean validate(BladePowerOperationConfig powerOperationToValidate,
            boolean validateBayNumber, boolean addMessage) {
        ServerPluginLog.logD(BladePowerConfigPluginConstants.BLADE_POWER_CONFIG_UINIQUE_NAME, BladePowerConfigPluginConstants.ENTER);

        boolean flag = true;
        if (validateBayNumber) {
            // Check for the whether baynumber is not empty
            if (this.isEmpty(powerOperationToValidate.getBayNumber())) {
                if (addMessage) {
                    this.addErrorMessage(BladePowerConfigEditorPluginConstants.MSG_ERR_BLADE_BAY_MISSING_KEY);
                    appendErrorId(ValidationFieldLabelConstants.BAY_NUMBER_LABEL_ID);
                }
                ServerPluginLog.log(BladePowerConfigPluginConstants.BLADE_POWER_CONFIG_UINIQUE_NAME,
                        "Bay number should not be null or empty.");
                flag = false;
            }

            if (!BladePowerConfigPluginConstants.BC_SLOT_ALL_VALUE
                    .equals(powerOperationToValidate.getBayNumber())) {
                // Check for the whether the bay number is valid
                boolean bayNumberValid = true;
                try {
                    // Integer parsing does not trim, so " 3" throws NumberFormatException and
                    // lands in the catch below, as does null.
                    int bay = (new Integer(powerOperationToValidate.getBayNumber()))
                            .intValue();
                    // Online maxBays stays 0, as the bays come from the chassis' occupied slots,
                    // so only the lower bound applies there.
                    if (bay < 1
                            || bay > maxBays && !isOnline) {
                        bayNumberValid = false;
                    }
                }
                catch (Exception e) {
                    bayNumberValid = false;
                }

                if (!bayNumberValid) {
                    if (addMessage) {
                        this.addErrorMessage(BladePowerConfigEditorPluginConstants.MSG_ERR_BLADE_BAY_INVALID,
                                new Object[]{
                                    new Integer(maxBays)
                                });
                        appendErrorId(ValidationFieldLabelConstants.BAY_NUMBER_LABEL_ID);
                    }
                    ServerPluginLog.log(BladePowerConfigPluginConstants.BLADE_POWER_CONFIG_UINIQUE_NAME,
                            "Bay number:" + powerOperationToValidate.getBayNumber()
                                    + " is invalid. Corrcet baynumber should be "
                                    + "numbers between 1 to " + maxBays);
                    // bayNumberValid is false at this point, so this clears the flag.
                    flag = bayNumberValid;
                }
            }
        }

        // Check if powerOperation is valid
        boolean powerOperationValid = false;
        
        String[] validPowerOperations = BladePowerConfigPluginConstants.POWER_OPERATION_LIST;
        String powerOper = powerOperationToValidate.getPowerOperation();
        ServerPluginLog.log(BladePowerConfigPluginConstants.BLADE_POWER_CONFIG_UINIQUE_NAME, "Power operation is "+powerOper);
        // Non-blank operations must match an entry of POWER_OPERATION_LIST after trimming,
        // ignoring case.
        if (powerOper != null && !powerOper.trim().equals("")) {
            for (int i = 0; i < validPowerOperations.length; i++) {
                if (powerOper.trim().equalsIgnoreCase(validPowerOperations[i])){
                    powerOperationValid = true;
                }
            }
        } else {
            // Null or blank counts as valid because the "none" choice is stored in the collection
            // as "".
            powerOperationValid = true;
        }
        
        if (!powerOperationValid) {
            if (addMessage) {
                addErrorMessage(BladePowerConfigEditorPluginConstants.MSG_ERR_POWER_OPERATION_INVALID,
                        new Object[]{powerOper,
                                    Arrays.toString(BladePowerConfigPluginConstants.POWER_OPERATION_LIST)});
                appendErrorId(ValidationFieldLabelConstants.POWER_OPERATION_LABEL_ID);
            }
            ServerPluginLog.log(BladePowerConfigPluginConstants.BLADE_POWER_CONFIG_UINIQUE_NAME,
                    "Power operation:" + powerOperationToValidate.getPowerOperation()
                            + " is invalid.");
            flag = false;
        }
        
        ServerPluginLog.logD(BladePowerConfigPluginConstants.BLADE_POWER_CONFIG_UINIQUE_NAME, BladePowerConfigPluginConstants.EXIT);
        return flag;
    }

    public String getHidden() {
        return hidden;
    }

    public void setHidden(String hidden) {
        this.hidden = hidden;
    }

    /**
     * Only the lists are cleared. Components already marked invalid by appendErrorId keep that
     * flag.
     */
    public void clearErrorMessage() {
        ServerPluginLog.logD(BladePowerConfigPluginConstants.BLADE_POWER_CONFIG_UINIQUE_NAME, BladePowerConfigPluginConstants.ENTER);
        this.errorMsgList.clear();
        this.errorFieldIds.clear();
        ServerPluginLog.logD(BladePowerConfigPluginConstants.BLADE_POWER_CONFIG_UINIQUE_NAME, BladePowerConfigPluginConstants.EXIT);
    }

    /**
     * The block must be set on the base bean before save so that the current collection is what
     * gets saved.
     */
    public void saveActionMethod(ActionEvent event) {
        ServerPluginLog.logD(BladePowerConfigPluginConstants.BLADE_POWER_CONFIG_UINIQUE_NAME, BladePowerConfigPluginConstants.ENTER);
        String configBlock = this.generateXMLResults().toString();
        this.setConfigurationBlockData(configBlock);
        this.save();
        ServerPluginLog.logD(BladePowerConfigPluginConstants.BLADE_POWER_CONFIG_UINIQUE_NAME, BladePowerConfigPluginConstants.EXIT);
    }

    /**
     * Same block update as saveActionMethod, followed by applyToTargetDevice in place of save.
     */
    public void saveAndApplyActionMethod(ActionEvent event) {
        ServerPluginLog.logD(BladePowerConfigPluginConstants.BLADE_POWER_CONFIG_UINIQUE_NAME, BladePowerConfigPluginConstants.ENTER);
        String configBlock = this.generateXMLResults().toString();
        this.setConfigurationBlockData(configBlock);
        this.applyToTargetDevice();
        ServerPluginLog.logD(BladePowerConfigPluginConstants.BLADE_POWER_CONFIG_UINIQUE_NAME, BladePowerConfigPluginConstants.EXIT);
    }

    /**
     * Re-parsing clears the collection and statuses before rebuilding them from the block.
     * Messages the parse adds are recorded, but this method does not push them to the message box.
     */
    public void resetActionMethod(ActionEvent event) {
        ServerPluginLog.logD(BladePowerConfigPluginConstants.BLADE_POWER_CONFIG_UINIQUE_NAME, BladePowerConfigPluginConstants.ENTER);
        this.resetPowerOperationToDefault();
        this.reset();
        // get parse blade power config from config block
        String configBlock = this.getConfigurationBlockData();
        this.parseBladePowerConfigFromConfigBlock(configBlock);
        ServerPluginLog.logD(BladePowerConfigPluginConstants.BLADE_POWER_CONFIG_UINIQUE_NAME, BladePowerConfigPluginConstants.EXIT);
    }

    public void cancelActionMethod(ActionEvent event) {
        ServerPluginLog.logD(BladePowerConfigPluginConstants.BLADE_POWER_CONFIG_UINIQUE_NAME, BladePowerConfigPluginConstants.ENTER);
        this.cancel();
        ServerPluginLog.logD(BladePowerConfigPluginConstants.BLADE_POWER_CONFIG_UINIQUE_NAME, BladePowerConfigPluginConstants.EXIT);
    }

    /**
     * The collection serializes its own entries; the StringBuffer is turned into the block text by
     * the callers.
     */
    private StringBuffer generateXMLResults() {
        PowerOperationCollection collection = this.getPowerOperationCollection();
        return collection.toConfigBlock();
    }

    /**
     * The parser returns a map whose BAY entry is a Vector of per-bay HashMaps. Each entry with a
     * bay number is localized, recorded in bayStatusList, validated without messages and, if
     * valid, added to the collection. Entries without a bay number are skipped with no message.
     * The short labels build an "all" summary. For example, with short labels "On" and "Off" and a
     * one-character separator ",", statuses ON then OFF give "On,Off," and, after the last
     * character is dropped, "On,Off".
     */
    private void parseBladePowerConfigFromConfigBlock(String configBlock) {
        ServerPluginLog.logD(BladePowerConfigPluginConstants.BLADE_POWER_CONFIG_UINIQUE_NAME, BladePowerConfigPluginConstants.ENTER);

        PowerOperationCollection collection = this.getPowerOperationCollection();

        if (collection == null) {
            ServerPluginLog.logD(BladePowerConfigPluginConstants.BLADE_POWER_CONFIG_UINIQUE_NAME,
                    "Can not get the navigator collection.");
            return;
        }
        // The collection and the statuses are cleared before the null check, so a null block leaves
        // them empty rather than keeping older entries.
        collection.clear();
        bayStatusList.clear();
        if (configBlock == null) {
            ServerPluginLog.logD(BladePowerConfigPluginConstants.BLADE_POWER_CONFIG_UINIQUE_NAME,
                    "Configutation block is blank.");
            return;
        }

        ServerPluginLog.logD(BladePowerConfigPluginConstants.BLADE_POWER_CONFIG_UINIQUE_NAME,
                "Configutation block is \n" + configBlock);

        Map powerConfig = null;
        try {
            // On a SAXException a message is recorded and powerConfig stays null. The early return
            // that follows then leaves the collection empty without calling fireCollectionChanged.
            powerConfig = BladePowerConfigParser.parseBlock(configBlock);
        }
        catch (SAXException e) {
            this.addErrorMessage(BladePowerConfigEditorPluginConstants.MSG_FAILD_TO_PARSE_CONFIG_BLOCK,
                    new Object[]{e.getMessage()});
        }

        if (null == powerConfig) {
            return;
        }

        if (powerConfig != null && powerConfig.containsKey(XmlTagConstant.BladePowerConfigHashmapKey.BAY)) {
            StringBuffer allBladeStatus = new StringBuffer();
            Vector bays = (Vector) powerConfig.get(XmlTagConstant.BladePowerConfigHashmapKey.BAY);

            List<BladePowerOperationConfig> powerOperations = new ArrayList<BladePowerOperationConfig>();

            for (int i = 0; i < bays.size(); i++) {
                HashMap profile = (HashMap) bays.get(i);
                BladePowerOperationConfig processPowerOperation = new BladePowerOperationConfig();
                if (profile.containsKey(XmlTagConstant.BladePowerConfigHashmapKey.BAY_NUMBER)) {
                    String bayNumber = (String) profile
                            .get(XmlTagConstant.BladePowerConfigHashmapKey.BAY_NUMBER);
                    processPowerOperation.setBayNumber(bayNumber);

                    if (profile.containsKey(XmlTagConstant.BladePowerConfigHashmapKey.POWER_STATUS)) {
                        String powerStatus = (String) profile
                                .get(XmlTagConstant.BladePowerConfigHashmapKey.POWER_STATUS);
                        // Starts as the unknown label. Only ON and OFF replace it, so UNKNOWN,
                        // blank or any other value keeps it.
                        String powerStatusNLS = BladePowerConfigEditorNLSManager
                                .getNLSString(BladePowerConfigEditorPluginConstants.LABEL_SELECT_ITEM_POWER_STATUS_UNKNOWN);
                        if (powerStatus != null && !powerStatus.trim().equals("")) {
                            if (powerStatus.equals(BladePowerConfigPluginConstants.POWER_STATUS_ON)) {
                                allBladeStatus
                                        .append(BladePowerConfigEditorNLSManager
                                                .getNLSString(BladePowerConfigEditorPluginConstants.LABEL_POWER_STATUS_SHORT_ON));
                                powerStatusNLS = BladePowerConfigEditorNLSManager
                                        .getNLSString(BladePowerConfigEditorPluginConstants.LABEL_SELECT_ITEM_POWER_STATUS_ON);
                            }
                            else if (powerStatus.equals(BladePowerConfigPluginConstants.POWER_STATUS_OFF)) {
                                allBladeStatus
                                        .append(BladePowerConfigEditorNLSManager
                                                .getNLSString(BladePowerConfigEditorPluginConstants.LABEL_POWER_STATUS_SHORT_OFF));
                                powerStatusNLS = BladePowerConfigEditorNLSManager
                                        .getNLSString(BladePowerConfigEditorPluginConstants.LABEL_SELECT_ITEM_POWER_STATUS_OFF);
                            }
                            else if (powerStatus.equals(BladePowerConfigPluginConstants.POWER_STATUS_UNKNOWN)) {
                                allBladeStatus
                                        .append(BladePowerConfigEditorNLSManager
                                                .getNLSString(BladePowerConfigEditorPluginConstants.LABEL_POWER_STATUS_SHORT_UNKNOWN));
                            }
                        }
                        // The separator is appended for every bay that has a status key, even when
                        // no short label was added, so blank or unrecognized statuses leave
                        // separators next to each other.
                        allBladeStatus.append(BladePowerConfigEditorPluginConstants.POWER_STATUS_SEPERATE);
                        processPowerOperation.setPowerStatus(powerStatusNLS);
                        Object[] status = {
                                bayNumber, powerStatusNLS
                        };

                        // Stores the localized label rather than the raw status, so
                        // findCurrentStatus returns display text.
                        bayStatusList.add(status);
                    }
                    if (profile.containsKey(XmlTagConstant.BladePowerConfigHashmapKey.POWER_OPERATION)) {
                        String powerOperation = (String) profile
                                .get(XmlTagConstant.BladePowerConfigHashmapKey.POWER_OPERATION);
                        processPowerOperation.setPowerOperation(powerOperation);
                    }

                    // No messages are added here; a failed entry is dropped and one generic
                    // message is recorded for it.
                    if (this.validate(processPowerOperation, true, false)) {
                        powerOperations.add(processPowerOperation);
                    }
                    else {
                        this.addErrorMessage(BladePowerConfigEditorPluginConstants.MSG_INVALID_POWER_OPERATION_CONFIG_BLOCK);
                    }
                }
            }

            // The check keeps a summary made only of a single separator out of the list. The
            // substring drops exactly one trailing character, which assumes a one-character
            // separator.
            if (allBladeStatus.length() > 1) {
                Object[] status = {
                        BladePowerConfigPluginConstants.BC_SLOT_ALL_VALUE,
                        allBladeStatus.substring(0, allBladeStatus.length() - 1)
                };
                // The "all" summary goes in at index 0, where resetPowerOperationToDefault finds it
                // as the status of the "all" choice when online.
                bayStatusList.add(0, status);
            }

            collection.addPowerOperations(powerOperations);
        }
        // Listeners are notified here even when the block had no BAY entry, but not after a null
        // block or a parse failure, which return earlier.
        collection.fireCollectionChanged();
        ServerPluginLog.logD(BladePowerConfigPluginConstants.BLADE_POWER_CONFIG_UINIQUE_NAME, BladePowerConfigPluginConstants.EXIT);
    }

    /**
     * Each id is prefixed with the separator, so the result starts with one. For example, with
     * separator "," and ids a and b it gives ",a,b", and with no ids it gives "".
     */
    public String getErrorFieldIds() {
        StringBuffer sb = new StringBuffer();
        if (errorFieldIds != null) {
            Iterator itr = errorFieldIds.iterator();
            while (itr.hasNext()) {
                sb.append(ValidationFieldLabelConstants.ERROR_FIELD_ID_SEPARATOR + itr.next());
            }
        }
        ServerPluginLog.logD(sb.toString());
        return sb.toString();
    }

    public void setErrorFieldIds(String errorFieldIds) {
    }

    public List getBayStatusList() {
        return bayStatusList;
    }

    public void setBayStatusList(List bayStatusList) {
        this.bayStatusList = bayStatusList;
    }

    /**
     * The label id is recorded even when null. A non-null id is cut at the first occurrence of the
     * postfix, or kept whole if the postfix is absent, to find the input component. That component
     * is marked invalid so JSF renders it as failed, and the cast throws if the found component is
     * not a UIInput.
     */
    private void appendErrorId(String errorFieldLabelId) {
        this.errorFieldIds.add(errorFieldLabelId);
        if (errorFieldLabelId != null) {
            // The input component id is the label id without the "Label" suffix
            int subStrIndex = errorFieldLabelId.indexOf(ValidationFieldLabelConstants.INPUT_FIELD_LABEL_POSTFIX);
            String errorFieldId = errorFieldLabelId.substring(0,
                                    subStrIndex == -1 ? errorFieldLabelId.length()
                                            : subStrIndex);
            UIInput input = (UIInput)FacesUtility.findComponentInRoot(errorFieldId);
            if(input != null){
                input.setValid(false); 
            }
        }
    }

    public List getBayNumberItems() {
        return bayNumberItems;
    }

    public void setPowerOperationItems(List powerOperationItems) {
        this.powerOperationItems = powerOperationItems;
    }

    /**
     * The fresh object returned when the field is null is not stored, so values set on it are
     * lost.
     */
    public BladePowerOperationConfig getBladePowerOperation() {
        if (bladePowerOperation == null) {
            return new BladePowerOperationConfig();
        }
        return bladePowerOperation;
    }

    public void setBladePowerOperation(BladePowerOperationConfig powerOperation) {
        this.bladePowerOperation = powerOperation;
    }

    public void setBayNumberItems(List bayNumberItems) {
        this.bayNumberItems = bayNumberItems;
    }

    protected BundleContext getBundleContext() {
        // Supplies the bundle context held by the plug-in's activator.
        return BladePowerConfigBundleActivator.getBundleContext();
    }

    public boolean isOnline() {
        return isOnline;
    }

    /**
     * Changing this alters findCurrentStatus and the bay range rule in validate from then on.
     */
    public void setOnline(boolean isOnline) {
        this.isOnline = isOnline;
    }

    /**
     * Only the first call clears state, and super.destroy runs on every call. The bean must not be
     * used afterwards, because hasError, clearErrorMessage and the add and parse paths dereference
     * the lists set to null here.
     */
    @Override
    public void destroy() {
        if (!isDestroyed()) {
            this.bladePowerOperation = null;
            this.hidden = null;
            if (null != bayNumberItems) {
                bayNumberItems.clear();
                bayNumberItems = null;
            }
            if (null != powerOperationItems) {
                powerOperationItems.clear();
                powerOperationItems = null;
            }
            if (null != errorFieldIds) {
                errorFieldIds.clear();
                errorFieldIds = null;
            }
            if (null != errorMsgList) {
                errorMsgList.clear();
                errorMsgList = null;
            }
        }
        super.destroy();
    }
}
