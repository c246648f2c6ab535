/*
 * Tests message lookup through NlsManager on the editor bundle and the label helpers of
 * BladePowerConfigEditorNLSManager. The tests then check that every key the constants classes name
 * is present and non-empty in the English editor and server bundles. Keys are found by reflection:
 * a public constant whose value equals its own name counts as a key.
 */
package com.ibm.sysmgt.configmgrplugin.common.bladepowerconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.ibm.sysmgt.configmgrplugin.common.bladepowerconfig.util.NlsManager;
import com.ibm.sysmgt.configmgrplugin.editor.bladepowerconfig.BladePowerConfigEditorNLSManager;
import com.ibm.sysmgt.configmgrplugin.editor.bladepowerconfig.BladePowerConfigEditorPluginConstants;
import com.ibm.sysmgt.configmgrplugin.server.bladepowerconfig.BladePowerConfigPluginServerConstants;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import org.junit.Test;

public class NlsManagerTest {

    /**
     * One manager over the editor bundle serves every test.
     */
    private final NlsManager editor = new NlsManager(BladePowerConfigEditorPluginConstants.PORTLET_POWER_CONFIG_NLS_BUNDLENAME);

    @Test
    public void readsKeysOfTheEditorBundle() {
        assertEquals("Power on", editor.getNLSString("LABEL_SELECT_ITEM_POWER_OPERATION_ON", Locale.ENGLISH));
        // The Object array supplies the message's argument, here the bay number 4.
        assertEquals("BPWR008E Bay 4 already has a power operation.",
                editor.getNLSStringWithParam("MSG_ADD_DUPLICATE_POWER_CONFIG", new Object[] { "4" }));
    }

    @Test
    public void missingKeyIsMarked() {
        // A missing key gives the key wrapped in double question marks instead of an exception.
        assertEquals("??NO_SUCH_KEY??", editor.getNLSString("NO_SUCH_KEY", Locale.ENGLISH));
    }

    @Test
    public void localeWithoutBundleFallsBackToEnglish() {
        // Japanese falls back to the English text of the key.
        assertEquals("Restart", editor.getNLSString("LABEL_SELECT_ITEM_POWER_OPERATION_RESTART", Locale.JAPANESE));
    }

    @Test
    public void labelsBaysAndOperations() {
        // Bay numbers are padded to two digits: 3 becomes Bay 03, while 12 is shown as it is.
        assertEquals("Bay 03", BladePowerConfigEditorNLSManager.getBayNumberLabel("3"));
        assertEquals("Bay 12", BladePowerConfigEditorNLSManager.getBayNumberLabel("12"));
        assertEquals("Power off", BladePowerConfigEditorNLSManager.getPowerOperationLabel("PowerOff"));
        // An operation with no label gives an empty string, not a marked key.
        assertEquals("", BladePowerConfigEditorNLSManager.getPowerOperationLabel("PowerCycle"));
    }

    /**
     * Each constant whose value is its own name is a bundle key, as are the server's error keys.
     */
    @Test
    public void everyKeyTheCodeNamesResolves() throws Exception {
        // The seven button and dialog label keys are added to those found by reflection before the
        // check.
        assertKeysResolve(BladePowerConfigEditorPluginConstants.PORTLET_POWER_CONFIG_NLS_BUNDLENAME,
                keys(BladePowerConfigEditorPluginConstants.class, new ArrayList<String>(Arrays.asList("LABEL_BUTTON_SAVE",
                        "LABEL_BUTTON_SAVE_AND_APPLY", "LABEL_BUTTON_CANCEL", "LABEL_BUTTON_RESET",
                        "LABEL_DIALOG_BAY_NUMBER", "LABEL_DIALOG_POWER_STATUS", "LABEL_DIALOG_POWER_OPERATION"))));
        List<String> serverKeys = keys(BladePowerConfigPluginServerConstants.class, new ArrayList<String>());
        // The server's ERROR_KEYS join the keys found by reflection.
        serverKeys.addAll(Arrays.asList(BladePowerConfigPluginServerConstants.ERROR_KEYS));
        assertKeysResolve(BladePowerConfigPluginServerConstants.SERVER_BUNDLE_NAME, serverKeys);
    }

    /**
     * Adds to the given list each public field, inherited ones included, whose value equals its
     * name; get(null) throws NullPointerException on an instance field, so the constants classes
     * must hold only static public fields.
     */
    private static List<String> keys(Class constants, List<String> keys) throws Exception {
        for (Field field : constants.getFields()) {
            // equals also skips fields of other types, since a String name never equals a
            // non-String value.
            if (field.getName().equals(field.get(null))) {
                keys.add(field.getName());
            }
        }
        return keys;
    }

    private static void assertKeysResolve(String bundleName, List<String> keys) {
        // getString throws MissingResourceException for an absent key, which fails the test just
        // as an empty value does.
        ResourceBundle bundle = ResourceBundle.getBundle(bundleName, Locale.ENGLISH);
        // An empty key list would let the loop pass with nothing checked, so it fails here.
        assertFalse(keys.isEmpty());
        for (String key : keys) {
            assertFalse(key, bundle.getString(key).isEmpty());
        }
    }
}
