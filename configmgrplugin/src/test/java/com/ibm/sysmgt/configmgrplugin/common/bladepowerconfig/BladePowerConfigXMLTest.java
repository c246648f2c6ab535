/*
 * Tests that BladePowerConfigXML writes a list of BladePowerOperationConfig beans as a block that
 * BladePowerConfigParser reads back bay for bay. The tests also check that one writer repeats the
 * same text for the same list, and that an empty list writes an empty string.
 */
package com.ibm.sysmgt.configmgrplugin.common.bladepowerconfig;

import static org.junit.Assert.assertEquals;

import com.ibm.sysmgt.configmgrplugin.editor.bladepowerconfig.BladePowerOperationConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import org.junit.Test;

public class BladePowerConfigXMLTest {

    /**
     * Every bean gets PoweredOn, so the round trip can show whether the status is written.
     */
    private static BladePowerOperationConfig config(String bay, String operation) {
        BladePowerOperationConfig config = new BladePowerOperationConfig();
        config.setBayNumber(bay);
        config.setPowerStatus("PoweredOn");
        config.setPowerOperation(operation);
        return config;
    }

    @Test
    public void writtenBlockParsesBackToTheSameBays() throws Exception {
        List list = Arrays.asList(config("2", "PowerOn"), config("7", "PowerRestart"));

        String block = new BladePowerConfigXML().buildConfigBlockXML(list);

        Vector bays = (Vector) BladePowerConfigParser.parseBlock(block).get("bay");
        assertEquals(2, bays.size());
        HashMap first = (HashMap) bays.get(0);
        assertEquals("2", first.get("BayNumber"));
        assertEquals("PowerOn", first.get("PowerOperation"));
        // The status set on the bean is not written: the parsed bay keeps only its number and
        // operation.
        assertEquals(null, first.get("PowerStatus"));
        assertEquals("7", ((HashMap) bays.get(1)).get("BayNumber"));
        assertEquals("PowerRestart", ((HashMap) bays.get(1)).get("PowerOperation"));
    }

    @Test
    public void aSecondCallWritesOnlyItsOwnList() {
        BladePowerConfigXML writer = new BladePowerConfigXML();
        String first = writer.buildConfigBlockXML(Arrays.asList(config("2", "PowerOn")));

        // Equal output shows nothing from the first call's text is carried into the second.
        assertEquals(first, writer.buildConfigBlockXML(Arrays.asList(config("2", "PowerOn"))));
    }

    @Test
    public void emptyListWritesNothing() {
        // No bays means no block text at all, not even the root element.
        assertEquals("", new BladePowerConfigXML().buildConfigBlockXML(new ArrayList()));
    }
}
