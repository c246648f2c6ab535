/*
 * Stand-in for the configuration-manager server's chassis services: the server's connection to a
 * chassis' Management Module, a session over the chassis access library.
 */
package com.ibm.director.configmanager.chassisHardwareServicesImpl.commProvider;

import com.ibm.director.configmgr.sdk.ServerPluginConnection;
import com.ibm.director.configmgr.sdk.ServerPluginException;
import com.ibm.sysmgt.lib.Chassis;
import com.ibm.sysmgt.lib.comm.CommProvider;

import java.util.HashMap;

public class CommProviderSPC extends ServerPluginConnection {

    private final CommProvider commProvider;

    public CommProviderSPC(Chassis chassis) {
        super(new HashMap());
        getConnectionHashMap().put("device_comm_session", Boolean.TRUE);
        getConnectionHashMap().put("device_comm_protocol", "ASMLIBRARY_COMM_PROVIDER_DONTCARE");
        getConnectionHashMap().put("bay_type", "IBM:BC:Management");
        commProvider = new CommProvider(chassis, 0);
    }

    /**
     * The Management Module's provider; this stand-in keeps one session, so the flag changes nothing.
     */
    public CommProvider getCommProvider(boolean newSession) throws ServerPluginException {
        return commProvider;
    }

    public void disconnectCommProvider() throws ServerPluginException {
        commProvider.disconnect();
    }
}
