/*
 * Tests that parse a bladepowerconfig XML block into a map whose "bay" entry is a Vector with one
 * HashMap per bay element, keyed BayNumber, PowerStatus and PowerOperation. Two helpers wrap
 * element text into bay, module and root layers, and the tests use them to build each block. The
 * tests check parsed values and document order, the blocks that must raise SAXException, trimming
 * and unescaping of values, reuse of a handler after a failed parse, and the empty-string case.
 */
package com.ibm.sysmgt.configmgrplugin.common.bladepowerconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.HashMap;
import java.util.Vector;

import org.junit.Test;
import org.xml.sax.SAXException;

public class BladePowerConfigParserTest {

    /**
     * Wraps text in one bay element without escaping it, so callers pass ready XML.
     */
    private static String bay(String inner) {
        return "<bay>" + inner + "</bay>";
    }

    /**
     * Puts the bays inside module and bladepowerconfig, the two layers every accepted block here
     * has.
     */
    private static String block(String bays) {
        return "<bladepowerconfig><module>" + bays + "</module></bladepowerconfig>";
    }

    @Test
    public void parsesOneMapPerBay() throws Exception {
        // Bays 3 and 4 each lack one of status or operation, and the parse still succeeds.
        HashMap root = BladePowerConfigParser.parseBlock(block(
                bay("<bay_number>1</bay_number><power_status>PoweredOn</power_status><power_operation>PowerOff</power_operation>")
                        + bay("<bay_number>3</bay_number><power_status>Unknown</power_status>")
                        + bay("<bay_number>4</bay_number><power_operation>PowerRestart</power_operation>")));

        // The maps keep document order, so index 2 is bay 4, the third bay written.
        Vector bays = (Vector) root.get("bay");
        assertEquals(3, bays.size());
        HashMap first = (HashMap) bays.get(0);
        assertEquals("1", first.get("BayNumber"));
        assertEquals("PoweredOn", first.get("PowerStatus"));
        assertEquals("PowerOff", first.get("PowerOperation"));
        assertEquals("Unknown", ((HashMap) bays.get(1)).get("PowerStatus"));
        assertEquals("PowerRestart", ((HashMap) bays.get(2)).get("PowerOperation"));
        assertEquals("4", ((HashMap) bays.get(2)).get("BayNumber"));
    }

    @Test
    public void refusesBlocksThatBreakTheTagTable() {
        // Each block breaks one rule: an unknown tag, a repeated bay_number in one bay, a missing
        // closing module tag, and a wrong root element.
        String[] bad = {
            block(bay("<bay_number>1</bay_number><color>red</color>")),
            block(bay("<bay_number>1</bay_number><bay_number>2</bay_number>")),
            block(bay("<bay_number>1</bay_number>")).replace("</module>", ""),
            "<powerconfig><module>" + bay("<bay_number>1</bay_number>") + "</module></powerconfig>",
        };
        for (String block : bad) {
            try {
                BladePowerConfigParser.parseBlock(block);
                // Reached only when parseBlock returns normally; the message names the block that
                // got through.
                fail("parsed " + block);
            } catch (SAXException expected) {
            }
        }
    }

    @Test
    public void keepsTheInnerSpacesOfAValueAndTrimsItsEnds() throws Exception {
        // The spaces around the bay number are trimmed, while the inner space of the operation
        // stays and the &amp; entity becomes a single ampersand.
        HashMap root = BladePowerConfigParser.parseBlock(block(
                bay("<bay_number> 1 </bay_number><power_operation>Power &amp; Off</power_operation>")));

        HashMap first = (HashMap) ((Vector) root.get("bay")).get(0);
        assertEquals("1", first.get("BayNumber"));
        assertEquals("Power & Off", first.get("PowerOperation"));
    }

    @Test
    public void aHandlerParsesAgainAfterAnAbortedParse() throws Exception {
        // The handler goes straight to XmlTagParser so that the same instance sees both parses.
        BladePowerConfigHandler handler = new BladePowerConfigHandler();
        try {
            XmlTagParser.parseBlock(block(bay("<bay_number>1</bay_number><color>red</color>")), handler);
            fail("parsed an unknown tag");
        } catch (SAXException expected) {
        }

        // The aborted parse had read bay 1 before the unknown tag; a result holding only bay 2
        // shows none of that state carries over.
        XmlTagParser.parseBlock(block(bay("<bay_number>2</bay_number>")), handler);

        Vector bays = (Vector) handler.getResult().get("bay");
        assertEquals(1, bays.size());
        assertEquals("2", ((HashMap) bays.get(0)).get("BayNumber"));
    }

    @Test
    public void emptyBlockGivesEmptyMap() throws Exception {
        // An empty string gives an empty map, with no "bay" key, rather than an exception.
        assertTrue(BladePowerConfigParser.parseBlock("").isEmpty());
    }
}
