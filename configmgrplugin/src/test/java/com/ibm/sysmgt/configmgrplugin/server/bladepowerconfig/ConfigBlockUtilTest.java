/*
 * Tests ConfigBlockUtil.verifyConfigBlock on maps shaped like parsed blocks, checking the returned
 * code and the message parameters it keeps, read back through the static getNLSParams.
 */
package com.ibm.sysmgt.configmgrplugin.server.bladepowerconfig;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.Vector;

import org.junit.Test;

public class ConfigBlockUtilTest {

    /**
     * A null bay number leaves the BayNumber key out, while the operation is put even when null.
     */
    private static HashMap bays(String[]... bays) {
        Vector vector = new Vector();
        for (String[] bay : bays) {
            HashMap map = new HashMap();
            if (bay[0] != null) {
                map.put("BayNumber", bay[0]);
            }
            map.put("PowerOperation", bay[1]);
            vector.add(map);
        }
        HashMap block = new HashMap();
        block.put("bay", vector);
        return block;
    }

    private static void assertVerified(int code, Object[] params, String[]... bays) {
        assertEquals(code, ConfigBlockUtil.verifyConfigBlock(bays(bays), true));
        // The parameters are static state, so they are read right after the call they belong to; a
        // passing block leaves them null.
        assertArrayEquals(params, ConfigBlockUtil.getNLSParams());
    }

    @Test
    public void verificationGivesTheFirstBadBaysCodeAndParameters() {
        // A null operation and a single-space operation both pass, as does bay 14.
        assertVerified(0, null, new String[] { "1", "PowerOn" }, new String[] { "14", null }, new String[] { "2", " " });
        assertVerified(BladePowerConfigPluginServerConstants.ERR_BLADE_BAY_MISSING, null,
                new String[] { "1", "PowerOn" }, new String[] { null, "PowerOn" });
        // An empty, non-numeric or zero bay number is invalid and comes back as the parameter.
        assertVerified(BladePowerConfigPluginServerConstants.ERR_BLADE_BAY_INVALID, new Object[] { "" }, new String[] { "", "PowerOn" });
        assertVerified(BladePowerConfigPluginServerConstants.ERR_BLADE_BAY_INVALID, new Object[] { "3a" }, new String[] { "3a", "PowerOn" });
        assertVerified(BladePowerConfigPluginServerConstants.ERR_BLADE_BAY_INVALID, new Object[] { "0" }, new String[] { "0", "PowerOn" });
        // Operations are matched by case, so poweron fails, and the bad bay x after it is never
        // reached.
        assertVerified(BladePowerConfigPluginServerConstants.ERR_POWER_OPERATION_INVALID, new Object[] { "poweron" },
                new String[] { "1", "poweron" }, new String[] { "x", "PowerOn" });
    }
}
