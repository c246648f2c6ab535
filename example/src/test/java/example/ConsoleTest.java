/*
 * Tests the start page and the editor page end to end. Each test starts a fresh console through
 * ConsoleRule, giving a chassis type, whether a target is managed and a template, and then drives
 * it with Browser. With a target, the page shows the live blades with their power status and
 * offers Save and Apply. Without one, it shows the template's rows for the chassis type and offers
 * Save. Assertions read the page's rows, messages and dialog, the HTTP status, and the template
 * file written on disk.
 */
package example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.sysmgt.configmgrplugin.editor.bladepowerconfig.BladePowerConfigBundleActivator;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;

/**
 * The console start and the editor page, driven over HTTP.
 */
public class ConsoleTest {

    static final String PAGE = "/bladepowerconfig.faces";

    /**
     * A template whose single bay, 2, is set to PowerOff; offline it shows as the row "Bay
     * 02|Power off".
     */
    static final String BAY_2_OFF = "<bladepowerconfig><module><bay><bay_number>2</bay_number>"
            + "<power_operation>PowerOff</power_operation></bay></module></bladepowerconfig>";

    /**
     * The rule gives each test its own temporary folder and stops the server after the test.
     */
    @Rule
    public ConsoleRule console = new ConsoleRule();

    /**
     * Opens the editor and sets the operation of a bay's row in the Edit dialog.
     */
    private Browser editRow(boolean target, String template, String bay, String operation) throws Exception {
        Browser browser = console.start("bc1", target, template);
        browser.get(PAGE);
        // The selection is posted together with the task button, so the Edit dialog opens on this
        // bay.
        browser.select(bay);
        browser.pressTask("editPowerOperationTask");
        // Set only after the dialog page has loaded, because each response rebuilds the browser's
        // fields.
        browser.set("form1:panelDialog:powerOperationID", operation);
        browser.press("form1:panelDialog:dialogOKButton");
        return browser;
    }

    @Test
    public void startPageListsThePluginAndLinksToItsEditor() throws Exception {
        // A null template means no template file is written.
        String page = console.start("bc1", true, null).get("/");

        assertTrue(page, page.contains("<h2>Blade Power Configuration</h2>"));
        assertTrue(page, page.contains("<p>bladepowerconfig 1.0.0</p>"));
        assertTrue(page, page.contains("<a href=\"/bladepowerconfig.faces\">Blade Power Configuration</a>"));
    }

    @Test
    public void onlinePageHasItsScriptsTheChassisBladesAndSaveAndApply() throws Exception {
        Browser browser = console.start("bc1", true, null);
        String page = browser.get(PAGE);

        // The prefix comes from the filter's namespace constant.
        assertTrue(page.contains("var PC_bladepowerconfig_formId=\"form1\";"));
        assertTrue(page.contains("PC_bladepowerconfig_errorFieldLabelIds[3]=\"powerOperationListLabel\";"));
        // The array of error label ids ends at index 3.
        assertFalse(page.contains("errorFieldLabelIds[4]"));
        assertTrue(page.contains("<th>Bay</th><th>Power status</th><th>Power operation</th>"));
        // Online rows carry a status and an empty operation. Bay 3 is empty and has no row, and
        // the faulty bay 4 shows Unknown.
        assertEquals(Arrays.asList("Bay 01|Powered on|", "Bay 02|Powered off|", "Bay 04|Unknown|"), browser.rows());
        assertTrue(page.contains("value=\"Save and Apply\""));
        assertTrue(page.contains("value=\"Cancel\"") && page.contains("value=\"Reset\""));
        assertFalse(page.contains("value=\"Save\""));

        browser.pressTask("createPowerOperationTask");
        // The bay choices are "all" followed by the occupied bays only.
        assertEquals(Arrays.asList("all", "1", "2", "4"), browser.options("form1:panelDialog:bayNumberID"));
    }

    @Test
    public void offlinePageShowsTheTemplateWithBaysOfTheChassisTypeAndSave() throws Exception {
        // An offline bcs chassis offers bays 1 to 6, whatever blades the settings list.
        Browser browser = console.start("bcs", false, BAY_2_OFF);
        String page = browser.get(PAGE);

        assertTrue(page.contains("<th>Bay</th><th>Power operation</th>"));
        assertEquals(Collections.singletonList("Bay 02|Power off"), browser.rows());
        assertTrue(page.contains("value=\"Save\""));
        assertFalse(page.contains("value=\"Save and Apply\""));

        browser.pressTask("createPowerOperationTask");
        assertEquals(Arrays.asList("all", "1", "2", "3", "4", "5", "6"), browser.options("form1:panelDialog:bayNumberID"));
    }

    @Test
    public void offlinePageReportsAnUnknownChassisTypeAndABadTemplate() throws Exception {
        // An unknown chassis type and a truncated template each add one message.
        Browser browser = console.start("bc9", false, "<bladepowerconfig><module><bay>");
        browser.get(PAGE);

        assertEquals(2, browser.messages().size());
        assertEquals("BPWR001E The chassis type bc9 is not known, so no bays can be offered.", browser.messages().get(0));
        // Only the message prefix is checked, since the parser's own text follows it.
        assertTrue(browser.messages().get(1), browser.messages().get(1).startsWith("BPWR003E The power configuration cannot be read: "));
        assertEquals(Collections.emptyList(), browser.rows());
    }

    @Test
    public void offlinePageLeavesOutAnUnknownPowerOperation() throws Exception {
        // Adds a bay 3 row whose PowerCycle operation the page does not accept.
        Browser browser = console.start("bc1", false, BAY_2_OFF.replace("</module>",
                "<bay><bay_number>3</bay_number><power_operation>PowerCycle</power_operation></bay></module>"));
        browser.get(PAGE);

        assertEquals(Collections.singletonList("BPWR007E The power configuration holds a power operation that is not valid, which was left out."),
                browser.messages());
        assertEquals(Collections.singletonList("Bay 02|Power off"), browser.rows());
    }

    @Test
    public void offlinePageLeavesOutABayOutsideTheChassis() throws Exception {
        // Bays 0 and 15 both lie outside a bc1 chassis; only the second of the two messages is
        // checked.
        Browser browser = console.start("bc1", false, BAY_2_OFF.replace("</module>",
                "<bay><bay_number>0</bay_number></bay><bay><bay_number>15</bay_number></bay></module>"));
        browser.get(PAGE);

        assertEquals(2, browser.messages().size());
        assertTrue(browser.messages().get(1), browser.messages().get(1).startsWith("BPWR007E "));
        assertEquals(Collections.singletonList("Bay 02|Power off"), browser.rows());
    }

    @Test
    public void saveWritesTheTableToTheTemplate() throws Exception {
        Browser browser = console.start("bc1", false, BAY_2_OFF);
        browser.get(PAGE);

        browser.press("form1:saveButton");

        // The saved template is indented with tabs and newline-separated.
        assertEquals("<bladepowerconfig>\n\t<module>\n\t\t<bay>\n\t\t\t<bay_number>2</bay_number>\n"
                + "\t\t\t<power_operation>PowerOff</power_operation>\n\t\t</bay>\n\t</module>\n</bladepowerconfig>", console.template());
        assertEquals(Collections.emptyList(), browser.messages());
    }

    @Test
    public void saveAndApplyChangesTheBladesPowerAndShowsTheOperationLog() throws Exception {
        Browser browser = editRow(true, null, "2", "PowerOn");

        browser.press("form1:applyButton");

        // The log names every blade, bays 1, 2 and 4, and not just the edited bay 2.
        assertEquals(Arrays.asList("BPWR111I Setting the power of the blade in bay 1.", "BPWR111I Setting the power of the blade in bay 2.",
                "BPWR111I Setting the power of the blade in bay 4."), browser.messages());
        // A new Browser has no cookie and so starts a new session; its rows are read afresh and
        // show bay 2 powered on.
        Browser other = new Browser(console.tomcat.getConnector().getLocalPort());
        other.get(PAGE);
        assertEquals(Arrays.asList("Bay 01|Powered on|", "Bay 02|Powered on|", "Bay 04|Unknown|"), other.rows());
    }

    @Test
    public void applyFailureIsShownAfterTheOperationLog() throws Exception {
        // Bay 4 is the faulty blade, so applying fails, and the failure message follows the log.
        Browser browser = editRow(true, null, "4", "PowerOff");

        browser.press("form1:applyButton");

        assertEquals(Arrays.asList("BPWR111I Setting the power of the blade in bay 1.", "BPWR111I Setting the power of the blade in bay 2.",
                "BPWR111I Setting the power of the blade in bay 4.",
                "BPWR104E The power of the blades could not be read or set through the Management Module."), browser.messages());
    }

    @Test
    public void resetShowsTheSavedBlockAgain() throws Exception {
        Browser browser = editRow(false, BAY_2_OFF, "2", "PowerOn");
        assertEquals(Collections.singletonList("Bay 02|Power on"), browser.rows());

        browser.press("form1:resetButton");

        // Reset brings back the template's operation, undoing the unsaved edit.
        assertEquals(Collections.singletonList("Bay 02|Power off"), browser.rows());
    }

    @Test
    public void resetAfterSaveAndApplyKeepsNoStatusOfTheFirstPull() throws Exception {
        Browser browser = editRow(true, null, "2", "PowerOn");
        browser.press("form1:applyButton");
        browser.press("form1:resetButton");

        browser.pressTask("createPowerOperationTask");

        assertEquals("Create Power Operation", browser.dialog());
        // After apply and reset, the Create dialog's power status field is empty.
        assertEquals("", browser.field("form1:panelDialog:powerStatusID"));
    }

    @Test
    public void cancelEndsTheEditingWithoutSaving() throws Exception {
        Browser browser = console.start("bc1", false, BAY_2_OFF);
        browser.get(PAGE);
        browser.select("2");
        browser.pressTask("removePowerOperationTask");
        // Confirms the removal, which leaves the table empty.
        browser.press("form1:panelDialog:dialogOKButton");
        assertEquals(Collections.emptyList(), browser.rows());

        browser.press("form1:cancelButton");

        // Cancel answers with a redirect to the start page.
        assertEquals(302, browser.status);
        assertTrue(browser.location, browser.location.endsWith("/"));
        browser.get(PAGE);
        assertEquals(Collections.singletonList("Bay 02|Power off"), browser.rows());
        // The file on disk still holds the original template.
        assertEquals(BAY_2_OFF, console.template());
    }

    @Test
    public void webBundleActivatorHoldsTheBundleContextWhileTheServerRuns() throws Exception {
        console.start("bc1", true, null);
        assertNotNull(BladePowerConfigBundleActivator.getBundleContext());
        // The test runs with a bundle id of 0.
        assertEquals(0, BladePowerConfigBundleActivator.getBundleContext().getBundle().getBundleId());

        // Stopping the server clears the context; the rule's after() then stops and destroys it
        // again.
        console.tomcat.stop();

        assertNull(BladePowerConfigBundleActivator.getBundleContext());
    }
}
