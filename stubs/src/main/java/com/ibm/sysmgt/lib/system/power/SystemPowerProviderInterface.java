/*
 * Stand-in for the chassis access library: switches a blade's power.
 */
package com.ibm.sysmgt.lib.system.power;

import com.ibm.sysmgt.lib.exception.SPException;

public interface SystemPowerProviderInterface {

    void wSPPowerOnNow() throws SPException;

    void wSPPowerOffNow() throws SPException;
}
