/*
 * Stand-in for the chassis access library: the service processor interfaces of one blade, reading
 * and changing its power state in the simulated chassis.
 */
package com.ibm.sysmgt.lib;

import com.ibm.sysmgt.lib.comm.CommProvider;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.system.SystemStatisticsProviderInterface;
import com.ibm.sysmgt.lib.system.power.SystemPowerProviderInterface;

public class SPInterfaceFactory {

    private final Chassis chassis;

    private final int bay;

    private SPInterfaceFactory(Chassis chassis, int bay) {
        this.chassis = chassis;
        this.bay = bay;
    }

    public static SPInterfaceFactory getSPInterfaceFactoryForCommProvider(CommProvider blade) throws SPException {
        return new SPInterfaceFactory(blade.getChassis(), blade.getSlot());
    }

    public SystemStatisticsProviderInterface getSystemStatisticsProvider(boolean refresh) {
        return new SystemStatisticsProviderInterface() {
            public boolean powerOn() throws SPException {
                return chassis.isPoweredOn(bay);
            }
        };
    }

    public SystemPowerProviderInterface getSystemPowerProvider(boolean refresh) {
        return new SystemPowerProviderInterface() {
            public void wSPPowerOnNow() throws SPException {
                chassis.setPower(bay, true);
            }

            public void wSPPowerOffNow() throws SPException {
                chassis.setPower(bay, false);
            }
        };
    }
}
