/*
 * Tests the editor's dialogs end to end on a bc1 chassis, mostly offline with a template. Each
 * test loads the editor page, presses a task button to open a dialog and sets the dialog's fields.
 * It then presses OK or Cancel and checks the dialog title, the table rows, the messages and the
 * saved template. tasksAreEnabledByTheSelection checks which task buttons the page enables for
 * different selections.
 */
package example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;

/**
 * The editor's Create, Create like, Edit and Remove dialogs, driven over HTTP.
 */
public class EditorTasksTest {

    /**
     * A template with two rows: bay 2 set to PowerOff and bay 5 set to PowerOn.
     */
    private static final String BAYS_2_AND_5 = ConsoleTest.BAY_2_OFF.replace("</module>",
            "<bay><bay_number>5</bay_number><power_operation>PowerOn</power_operation></bay></module>");

    private static final String OK = "form1:panelDialog:dialogOKButton";

    private static final String BAY = "form1:panelDialog:bayNumberID";

    private static final String OPERATION = "form1:panelDialog:powerOperationID";

    @Rule
    public ConsoleRule console = new ConsoleRule();

    /**
     * Loading the page first fills the browser's form fields, which set and press then build on.
     */
    private Browser open(boolean target, String template) throws Exception {
        Browser browser = console.start("bc1", target, template);
        browser.get(ConsoleTest.PAGE);
        return browser;
    }

    @Test
    public void createAddsARowForTheBay() throws Exception {
        Browser browser = open(false, ConsoleTest.BAY_2_OFF);
        browser.pressTask("createPowerOperationTask");
        assertEquals("Create Power Operation", browser.dialog());

        // Offline, bay 10 is offered even though the chassis settings list no blade there.
        browser.set(BAY, "10");
        browser.set(OPERATION, "PowerOn");
        browser.press(OK);

        // A successful OK closes the dialog.
        assertNull(browser.dialog());
        assertEquals(Arrays.asList("Bay 02|Power off", "Bay 10|Power on"), browser.rows());
    }

    @Test
    public void createForAllBaysGivesOneRowABay() throws Exception {
        Browser browser = open(true, null);
        browser.pressTask("createPowerOperationTask");
        // No bay option is selected, so the first one, "all", is the value; the status field lists
        // the statuses of bays 1, 2 and 4 together.
        assertEquals("all", browser.field(BAY));
        assertEquals("On,Off,Unknown", browser.field("form1:panelDialog:powerStatusID"));

        browser.set(OPERATION, "PowerOff");
        browser.press(OK);

        // "all" gives one row for each occupied bay, each with the chosen operation.
        assertEquals(Arrays.asList("Bay 01|Powered on|Power off", "Bay 02|Powered off|Power off", "Bay 04|Unknown|Power off"),
                browser.rows());
    }

    @Test
    public void createRefusesABayThatHasARowAndKeepsTheDialog() throws Exception {
        Browser browser = open(false, ConsoleTest.BAY_2_OFF);
        browser.pressTask("createPowerOperationTask");
        browser.set(BAY, "2");
        browser.set(OPERATION, "PowerOn");

        browser.press(OK);

        // The duplicate is refused: the message appears, the dialog stays open and the table is
        // unchanged.
        assertEquals(Collections.singletonList("BPWR008E Bay 2 already has a power operation."), browser.messages());
        assertEquals("Create Power Operation", browser.dialog());
        assertEquals(Collections.singletonList("Bay 02|Power off"), browser.rows());
    }

    @Test
    public void createLikeStartsFromACopyOfTheSelectedRow() throws Exception {
        Browser browser = open(false, ConsoleTest.BAY_2_OFF);
        browser.select("2");
        browser.pressTask("createLikePowerOperationTask");
        assertEquals("Create Power Operation Like", browser.dialog());
        // The dialog's fields are copied from the selected row.
        assertEquals("2", browser.field(BAY));
        assertEquals("PowerOff", browser.field(OPERATION));

        // Only the bay is changed, so the operation stays the copied PowerOff.
        browser.set(BAY, "6");
        browser.press(OK);

        assertEquals(Arrays.asList("Bay 02|Power off", "Bay 06|Power off"), browser.rows());
    }

    @Test
    public void editChangesTheSelectedRowsOperationButNotItsBay() throws Exception {
        Browser browser = open(false, BAYS_2_AND_5);
        browser.select("5");
        browser.pressTask("editPowerOperationTask");
        assertEquals("Edit Power Operation", browser.dialog());
        // The bay select is disabled, so the browser does not post it and the row keeps its bay.
        assertTrue(browser.page.contains("name=\"" + BAY + "\" class=\"selectOneMenu\" size=\"1\" onchange=\"changeStatus(this)\" tabindex=\"1\" disabled=\"disabled\""));
        assertEquals("PowerOn", browser.field(OPERATION));

        // PowerRestart shows as "Restart" in the table.
        browser.set(OPERATION, "PowerRestart");
        browser.press(OK);

        assertEquals(Arrays.asList("Bay 02|Power off", "Bay 05|Restart"), browser.rows());
    }

    @Test
    public void removeNamesTheSelectedBaysAndRemovesTheirRows() throws Exception {
        Browser browser = open(false, BAYS_2_AND_5.replace("</module>",
                "<bay><bay_number>7</bay_number><power_operation>PowerOn</power_operation></bay></module>"));
        browser.select("7", "2");
        browser.pressTask("removePowerOperationTask");
        assertEquals("Remove Power Operations", browser.dialog());
        // The bays are selected as 7 then 2, yet the question names them in ascending order.
        assertTrue(browser.page.contains("Remove the power operations of Bay 2,Bay 7?"));

        browser.press(OK);

        assertEquals(Collections.singletonList("Bay 05|Power on"), browser.rows());
    }

    @Test
    public void cancelClosesTheDialogAndSaveWritesTheTableAsItStands() throws Exception {
        Browser browser = open(false, BAYS_2_AND_5);
        browser.select("2");
        browser.pressTask("removePowerOperationTask");
        browser.press(OK);
        browser.pressTask("createPowerOperationTask");
        browser.set(BAY, "9");

        // Cancel drops the unfinished create but keeps the removal confirmed earlier.
        browser.press("form1:panelDialog:dialogCancelButton");

        assertNull(browser.dialog());
        assertEquals(Collections.singletonList("Bay 05|Power on"), browser.rows());
        browser.press("form1:saveButton");
        // Tabs and newlines are stripped before comparing, so only the remaining bay 5 row is
        // checked.
        assertEquals(BAYS_2_AND_5.replace("<bay><bay_number>2</bay_number><power_operation>PowerOff</power_operation></bay>", ""),
                console.template().replaceAll("[\t\n]", ""));
    }

    @Test
    public void tasksAreEnabledByTheSelection() throws Exception {
        Browser browser = open(false, BAYS_2_AND_5);
        // With nothing selected, only Create is enabled.
        assertEquals(Collections.singletonList("createPowerOperationTask"), browser.enabledTasks());

        browser.select("5");
        // Posting without a button sends the new selection, so the page returns with its tasks
        // enabled for it.
        browser.press(null);
        assertEquals(Arrays.asList("createPowerOperationTask", "createLikePowerOperationTask", "editPowerOperationTask",
                "removePowerOperationTask"), browser.enabledTasks());

        browser.select("5", "2");
        browser.press(null);
        // With two rows selected, only Create and Remove stay enabled.
        assertEquals(Arrays.asList("createPowerOperationTask", "removePowerOperationTask"), browser.enabledTasks());
    }
}
