/*
 * Stand-in for the chassis access library: reaches the blades of a chassis through its Management
 * Module's connection. An empty bay gives SPException.
 */
package com.ibm.sysmgt.lib.comm;

import com.ibm.sysmgt.lib.exception.SPException;

public class SysInterconnectFactory {

    private final CommProvider managementModule;

    private SysInterconnectFactory(CommProvider managementModule) {
        this.managementModule = managementModule;
    }

    public static SysInterconnectFactory getSysInterconnectFactoryForCommProvider(CommProvider managementModule)
            throws SPException {
        if (!managementModule.isConnected()) {
            throw new SPException("The Management Module connection is closed");
        }
        return new SysInterconnectFactory(managementModule);
    }

    public CommProvider getSysInterconnectBaseForSlot(int slot) throws SPException {
        if (managementModule.getChassis().getBlade(slot) == null) {
            throw new SPException("No blade in bay " + slot);
        }
        return new CommProvider(managementModule.getChassis(), slot);
    }
}
