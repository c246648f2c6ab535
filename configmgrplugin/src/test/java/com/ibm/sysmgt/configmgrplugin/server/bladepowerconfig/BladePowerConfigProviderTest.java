/*
 * Drives BladePowerConfigProvider through the plugin calls in their required order: initialization
 * properties, then connections, then device information, and only then pulling, setting,
 * validating and applying a block. describeChassis builds a fresh Chassis and a ConfigMgrServer
 * over it before each test, so power changes never leak between tests. Blocks are written as XML
 * from "bay:operation" pairs, refusals are checked by the error code of the ServerPluginException,
 * and results are read back from blade states, event log lines and the parsed pulled block.
 */
package com.ibm.sysmgt.configmgrplugin.server.bladepowerconfig;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.director.configmanager.chassisHardwareServicesImpl.commProvider.CommProviderSPC;
import com.ibm.director.configmgr.sdk.IConfigMgrServerComponent;
import com.ibm.director.configmgr.sdk.ServerPluginConnection;
import com.ibm.director.configmgr.sdk.ServerPluginDeviceInfo;
import com.ibm.director.configmgr.sdk.ServerPluginEventLog;
import com.ibm.director.configmgr.sdk.ServerPluginException;
import com.ibm.director.configmgr.sdk.ServerPluginNetworkPool;
import com.ibm.director.configmgr.sdk.ServerPluginPullConfigBlock;
import com.ibm.director.configmgr.server.ConfigMgrServer;
import com.ibm.sysmgt.configmgrplugin.common.bladepowerconfig.BladePowerConfigParser;
import com.ibm.sysmgt.lib.Chassis;
import com.ibm.sysmgt.lib.comm.SysInterconnectFactory;
import com.ibm.sysmgt.lib.exception.SPException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

/**
 * The server component, called as the configuration-manager server calls it, on a chassis with
 * blades in bays 1 (on), 2 (off), 3 (fault) and 5 (on); bay 4 is empty.
 */
public class BladePowerConfigProviderTest {

    /**
     * Its blade states are what deploy changes and what pull reads.
     */
    private Chassis chassis;

    /**
     * Runs whole pull, deploy and validate sequences over the same chassis.
     */
    private ConfigMgrServer server;

    @Before
    public void describeChassis() {
        chassis = new Chassis("bc1");
        chassis.setBlade(1, Chassis.ON);
        chassis.setBlade(2, Chassis.OFF);
        chassis.setBlade(3, Chassis.FAULT);
        chassis.setBlade(5, Chassis.ON);
        server = new ConfigMgrServer(chassis);
    }

    /**
     * A block with one bay per "bay:operation" pair; an empty bay text leaves bay_number out.
     */
    private static String block(String... bays) {
        StringBuilder block = new StringBuilder("<bladepowerconfig><module>");
        for (String bay : bays) {
            // The limit -1 keeps an empty trailing part, so "2:" splits into two parts with an
            // empty operation instead of one part that would make parts[1] throw.
            String[] parts = bay.split(":", -1);
            block.append("<bay>");
            if (!parts[0].isEmpty()) {
                block.append("<bay_number>").append(parts[0]).append("</bay_number>");
            }
            // The operation is written even when empty or blank, so "5: " gives an operation of a
            // single space.
            block.append("<power_operation>").append(parts[1]).append("</power_operation></bay>");
        }
        return block.append("</module></bladepowerconfig>").toString();
    }

    /**
     * The two properties setInitializationProperties checks; only this name and version are
     * accepted, with surrounding spaces allowed.
     */
    private static HashMap properties(String name, String version) {
        HashMap properties = new HashMap();
        properties.put("plugin_unique_name", name);
        properties.put("plugin_version", version);
        return properties;
    }

    /**
     * The bay is an Object so tests can pass an Integer or null as the location.
     */
    private static ServerPluginDeviceInfo blade(Object bay) {
        HashMap device = new HashMap();
        device.put("device_hardware_info.", "CHASSIS_BLADE_DEVICES");
        device.put("location_id", bay);
        return new ServerPluginDeviceInfo(device);
    }

    /**
     * The varargs array is passed as it is, so null entries reach setConnection.
     */
    private BladePowerConfigProvider connected(ServerPluginConnection... connections) throws ServerPluginException {
        BladePowerConfigProvider provider = new BladePowerConfigProvider();
        provider.setInitializationProperties(properties("bladepowerconfig", "1.0.0"));
        provider.setConnection(connections);
        return provider;
    }

    /**
     * Adds the device step with bays 1, 2, 3 and 5, leaving empty bay 4 out, so the provider can
     * pull, set and apply.
     */
    private BladePowerConfigProvider ready() throws ServerPluginException {
        BladePowerConfigProvider provider = connected(new CommProviderSPC(chassis));
        provider.setDeviceInformation(new ServerPluginDeviceInfo[] { blade(1), blade(2), blade(3), blade(5) });
        return provider;
    }

    /**
     * Lets an anonymous class hold a call that throws the checked ServerPluginException, which
     * Runnable cannot.
     */
    private interface Call {
        void run() throws ServerPluginException;
    }

    /**
     * Passes only when the call throws ServerPluginException with exactly this code; a normal
     * return fails, and other exceptions propagate.
     */
    private static void assertRefused(int code, Call call) {
        try {
            call.run();
            fail("not refused");
        } catch (ServerPluginException e) {
            assertEquals(code, e.getErrorCode());
        }
    }

    @Test
    public void initializationTakesOnlyTheComponentsOwnNameAndVersion() throws Exception {
        final BladePowerConfigProvider provider = new BladePowerConfigProvider();
        // Spaces around the name and version are accepted.
        provider.setInitializationProperties(properties(" bladepowerconfig ", "1.0.0 "));
        provider.setConnection(new ServerPluginConnection[] { new CommProviderSPC(chassis) });
        // Each map lacks or changes the name or the version, and each gives code 100 even on a
        // provider already initialized.
        for (final HashMap refused : Arrays.asList(properties(null, "1.0.0"), properties("other", "1.0.0"),
                properties("bladepowerconfig", null), properties("bladepowerconfig", "2.0.0"))) {
            assertRefused(100, new Call() {
                public void run() throws ServerPluginException {
                    provider.setInitializationProperties(refused);
                }
            });
        }
        // A second setConnection on a connected provider is also refused with 100.
        assertRefused(100, new Call() {
            public void run() throws ServerPluginException {
                provider.setConnection(new ServerPluginConnection[] { new CommProviderSPC(chassis) });
            }
        });
    }

    @Test
    public void eachStepRefusesToRunBeforeTheStepBeforeIt() throws Exception {
        final BladePowerConfigProvider provider = new BladePowerConfigProvider();
        provider.setInitializationProperties(properties("bladepowerconfig", "1.0.0"));
        // Device information before any connection gives 100.
        assertRefused(100, new Call() {
            public void run() throws ServerPluginException {
                provider.setDeviceInformation(new ServerPluginDeviceInfo[] { blade(1) });
            }
        });
        provider.setConnection(new ServerPluginConnection[] { new CommProviderSPC(chassis) });
        assertRefused(100, new Call() {
            public void run() throws ServerPluginException {
                // With a connection but no devices, pulling and setting a block both give 100.
                provider.getConfigBlock(null);
            }
        });
        assertRefused(100, new Call() {
            public void run() throws ServerPluginException {
                provider.setConfigBlock(block("1:PowerOn"));
            }
        });
        provider.setDeviceInformation(new ServerPluginDeviceInfo[] { blade(1) });
        // Devices are set but no block is, so applying still gives 100.
        assertRefused(100, new Call() {
            public void run() throws ServerPluginException {
                provider.applyConfigBlock(new ServerPluginEventLog(), Locale.ENGLISH);
            }
        });
    }

    @Test
    public void connectionIsTheFirstManagementModuleSession() throws Exception {
        // Bay 1 is OFF here but ON in the test's chassis, so the pulled status tells which
        // connection was picked.
        Chassis other = new Chassis("bc1");
        other.setBlade(1, Chassis.OFF);
        CommProviderSPC notManagement = new CommProviderSPC(other);
        notManagement.getConnectionHashMap().put("bay_type", "IBM:BC:Switch");
        CommProviderSPC noSession = new CommProviderSPC(other);
        noSession.getConnectionHashMap().put("device_comm_session", Boolean.FALSE);
        CommProviderSPC otherProtocol = new CommProviderSPC(other);
        otherProtocol.getConnectionHashMap().put("device_comm_protocol", "SNMP");
        CommProviderSPC untyped = new CommProviderSPC(chassis);
        untyped.getConnectionHashMap().remove("bay_type");

        BladePowerConfigProvider provider = connected(null, notManagement, noSession, otherProtocol, untyped,
                new CommProviderSPC(other));
        provider.setDeviceInformation(new ServerPluginDeviceInfo[] { blade(1) });
        // Only the untyped connection is over the test's chassis; PoweredOn shows it was picked,
        // so the null, switch, session-less and SNMP entries before it were skipped and the plain
        // one after it was not reached.
        assertTrue(provider.getConfigBlock(null)[0].getConfigBlock().contains("PoweredOn"));

        final BladePowerConfigProvider refused = new BladePowerConfigProvider();
        refused.setInitializationProperties(properties("bladepowerconfig", "1.0.0"));
        // A connection with an empty map gives 104, and a null array gives 105.
        assertRefused(104, new Call() {
            public void run() throws ServerPluginException {
                refused.setConnection(new ServerPluginConnection[] { new ServerPluginConnection(new HashMap()) });
            }
        });
        assertRefused(105, new Call() {
            public void run() throws ServerPluginException {
                refused.setConnection(null);
            }
        });
    }

    @Test
    public void editorDataListsTheBladeBaysInOrder() throws Exception {
        // The server lists the chassis's occupied blade bays in ascending order, leaving out empty
        // bay 4.
        assertArrayEquals(new String[] { "1", "2", "3", "5" }, (String[]) server.editorData(Locale.ENGLISH).get("slots_occupied"));

        HashMap switchModule = new HashMap();
        switchModule.put("device_hardware_info.", "CHASSIS_SWITCH_DEVICES");
        switchModule.put("location_id", 4);
        BladePowerConfigProvider provider = connected(new CommProviderSPC(chassis));
        // The null entry, the switch module and the blade with no location are skipped, and bays 7
        // and 2 come back as 2, 7.
        provider.setDeviceInformation(new ServerPluginDeviceInfo[] { blade(7), null, new ServerPluginDeviceInfo(switchModule),
                blade(null), blade(2) });
        assertArrayEquals(new String[] { "2", "7" }, (String[]) provider.getEditorData().get("slots_occupied"));
    }

    @Test
    public void pullReadsThePowerStatusOfEachBlade() throws Exception {
        ServerPluginPullConfigBlock pulled = ready().getConfigBlock(null)[0];
        // A pull over the ready provider reports situation 0.
        assertEquals(0, pulled.getSituation());

        // Bay 3's fault reads as Unknown, and bay 4, which has no blade, is left out.
        Vector bays = (Vector) BladePowerConfigParser.parseBlock(server.pull(Locale.ENGLISH)).get("bay");
        List<String> statuses = new ArrayList<String>();
        for (Object bay : bays) {
            statuses.add(((HashMap) bay).get("BayNumber") + "=" + ((HashMap) bay).get("PowerStatus"));
        }
        assertEquals(Arrays.asList("1=PoweredOn", "2=PoweredOff", "3=Unknown", "5=PoweredOn"), statuses);
    }

    @Test
    public void deployChangesTheBladesPower() throws Exception {
        ServerPluginEventLog log = new ServerPluginEventLog();
        // PowerRestart brings bay 2 from OFF to ON, and bay 5's blank operation still logs a line
        // while the blade stays ON.
        server.deploy(block("1:PowerOff", "2:PowerRestart", "5: "), Locale.ENGLISH, log);

        assertEquals(Chassis.OFF, chassis.getBlade(1));
        assertEquals(Chassis.ON, chassis.getBlade(2));
        assertEquals(Chassis.ON, chassis.getBlade(5));
        assertEquals(Arrays.asList("BPWR111I Setting the power of the blade in bay 1.",
                "BPWR111I Setting the power of the blade in bay 2.", "BPWR111I Setting the power of the blade in bay 5."),
                log.getLines());
    }

    @Test
    public void applyDoesTheOtherBaysThenFailsForEmptyAndFaultyOnes() throws Exception {
        ServerPluginEventLog log = new ServerPluginEventLog();
        try {
            // Bays 4 and 9 hold no blade and bay 3 is faulty; the log follows block order, bay 2
            // is still set, and the deploy then ends with ERR_FAIL_TO_RETRIEVE.
            server.deploy(block("4:PowerOn", "2:PowerOn", "3:PowerOff", "9:PowerOn"), Locale.ENGLISH, log);
            fail("apply did not fail");
        } catch (ServerPluginException e) {
            assertEquals(BladePowerConfigPluginServerConstants.ERR_FAIL_TO_RETRIEVE, e.getErrorCode());
        }
        assertEquals(Chassis.ON, chassis.getBlade(2));
        assertEquals(Chassis.FAULT, chassis.getBlade(3));
        assertEquals(Arrays.asList("BPWR110E Bay 4 holds no blade, so its power was not set.",
                "BPWR111I Setting the power of the blade in bay 2.", "BPWR111I Setting the power of the blade in bay 3.",
                "BPWR110E Bay 9 holds no blade, so its power was not set."), log.getLines());
    }

    @Test
    public void applyRefusesABlockThatFailedVerification() throws Exception {
        // Each block fails verification on one bay, bay 0 or the unknown operation PowerCycle; the
        // log holds only that formatted error, and bay 1 stays ON although its PowerOff comes
        // first.
        for (String[] refused : new String[][] { { block("1:PowerOff", "0:PowerOff"), "BPWR106E The bay number 0 is not valid." },
                { block("1:PowerCycle"), "BPWR107E The power operation PowerCycle is not valid." } }) {
            ServerPluginEventLog log = new ServerPluginEventLog();
            try {
                server.deploy(refused[0], Locale.ENGLISH, log);
                fail("applied " + refused[0]);
            } catch (ServerPluginException expected) {
            }
            assertEquals(Arrays.asList(refused[1]), log.getLines());
        }
        assertEquals(Chassis.ON, chassis.getBlade(1));
    }

    @Test
    public void passiveValidationGivesTheCodeOfTheFirstBadBayAndLeavesTheSetBlock() throws Exception {
        BladePowerConfigProvider provider = ready();
        provider.setConfigBlock(block("2:PowerOn"));

        // A bay with an empty operation passes, so the result is 0.
        assertEquals(0, provider.passiveValidation(block("1:PowerOn", "2:")));
        assertEquals(BladePowerConfigPluginServerConstants.ERR_BLADE_BAY_MISSING, provider.passiveValidation(block(":PowerOn")));
        assertEquals(BladePowerConfigPluginServerConstants.ERR_BLADE_BAY_INVALID,
                provider.passiveValidation(block("1:PowerOn", "x:PowerCycle")));
        // Verification stops at the first bad bay: the bad operation comes before bad bay x, so
        // its code is returned.
        assertEquals(BladePowerConfigPluginServerConstants.ERR_POWER_OPERATION_INVALID,
                provider.passiveValidation(block("1:PowerCycle", "x:PowerOn")));

        // The passive checks left the block set earlier in place, so applying it turns bay 2 on.
        provider.applyConfigBlock(new ServerPluginEventLog(), Locale.ENGLISH);
        assertEquals(Chassis.ON, chassis.getBlade(2));

        // A null block gives code 109 with a BPWR101E message, and an empty one 109 with BPWR102E.
        for (String empty : new String[] { null, "" }) {
            try {
                provider.passiveValidation(empty);
                fail("validated " + empty);
            } catch (ServerPluginException e) {
                assertEquals(109, e.getErrorCode());
                assertTrue(e.getMessage(), e.getMessage().startsWith(empty == null ? "BPWR101E" : "BPWR102E"));
            }
        }
    }

    @Test
    public void errorDescriptionFormatsTheLastFailedCheckOnce() throws Exception {
        IConfigMgrServerComponent provider = ready();
        // Validating bay -2 keeps its code and parameter for getErrorDescription.
        int code = provider.passiveValidation(block("-2:PowerOn"));

        assertEquals("BPWR106E The bay number -2 is not valid.", provider.getErrorDescription(code, Locale.ENGLISH));
        // The parameter fills only the first description; the second call returns the pattern with
        // {0} still in it.
        assertEquals("BPWR106E The bay number {0} is not valid.", provider.getErrorDescription(code, Locale.ENGLISH));
        // The server's validate returns the formatted message text directly.
        assertEquals("BPWR106E The bay number x is not valid.", server.validate(block("x:PowerOn"), Locale.ENGLISH));
        assertEquals("Blade Power Configuration", provider.getPluginName(Locale.ENGLISH));
        // getNLSString reads server bundle keys by name, as getPluginName does for plugin_name.
        assertEquals("Blade Power Configuration", provider.getNLSString("plugin_name", Locale.ENGLISH));
        assertEquals("Sets the power operation of the blade in each bay of a chassis.",
                provider.getNLSString("plugin_description", Locale.ENGLISH));
        assertEquals("BPWR108E The connection to the Management Module was lost.",
                provider.getNLSString("MSG_LOST_CONNECTION_KEY", Locale.ENGLISH));
    }

    @Test
    public void disconnectClosesTheManagementModuleConnection() throws Exception {
        CommProviderSPC connection = new CommProviderSPC(chassis);
        final BladePowerConfigProvider provider = connected(connection);
        provider.setDeviceInformation(new ServerPluginDeviceInfo[] { blade(1) });

        // Closes the management module connection; afterwards the factory lookup throws
        // SPException.
        provider.setDisconnect();

        try {
            SysInterconnectFactory.getSysInterconnectFactoryForCommProvider(connection.getCommProvider(false));
            fail("still connected");
        } catch (SPException expected) {
        }
        // Pulling after the disconnect fails with ERR_FAIL_TO_RETRIEVE, not the order code 100.
        assertRefused(BladePowerConfigPluginServerConstants.ERR_FAIL_TO_RETRIEVE, new Call() {
            public void run() throws ServerPluginException {
                provider.getConfigBlock(null);
            }
        });
    }

    @Test
    public void unsupportedFeaturesKeepTheirAnswers() throws Exception {
        BladePowerConfigProvider provider = ready();
        // One pool that needs no addresses and names no devices; the single-blade form answers the
        // same, and the pool and template calls return null.
        ServerPluginNetworkPool[] pools = provider.getRequiredIpInformation();
        assertEquals(1, pools.length);
        assertEquals(0, pools[0].getReqIpAddresses());
        assertEquals(0, pools[0].getDeviceId().length);
        assertEquals(0, provider.getRequiredIpInformation("CHASSIS_BLADE_DEVICES", 1)[0].getReqIpAddresses());
        assertNull(provider.getNetworkPool());
        assertNull(provider.getReqTmplConfigBlock());
        assertNull(provider.getReqConfigBlockForNextTemplate());
        assertEquals(0, provider.environmentValidation());

        provider.setConfigBlock(block("1:PowerOff"));
        ServerPluginEventLog log = new ServerPluginEventLog();
        // The five-argument apply, save, restore and the profile calls leave bay 1 ON and log
        // nothing, although a PowerOff block is set.
        provider.applyConfigBlock(log, Locale.ENGLISH, "CHASSIS_BLADE_DEVICES", 1, "new");
        provider.save("/nowhere");
        provider.restore("/nowhere");
        provider.profileCreated(1);
        provider.profileDeleted(1);
        assertEquals(Chassis.ON, chassis.getBlade(1));
        assertTrue(log.getLines().isEmpty());
    }
}
