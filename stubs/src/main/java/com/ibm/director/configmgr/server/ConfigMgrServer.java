/*
 * Stand-in for the configuration-manager server's part: finds the server component registered for
 * the plug-in (META-INF/services) and calls it for one chassis in the server's order:
 * setInitializationProperties, setConnection, setDeviceInformation, then a pull, the editor data,
 * a check or a deploy, and setDisconnect.
 */
package com.ibm.director.configmgr.server;

import com.ibm.director.configmanager.chassisHardwareServicesImpl.commProvider.CommProviderSPC;
import com.ibm.director.configmgr.sdk.IConfigMgrServerComponent;
import com.ibm.director.configmgr.sdk.ServerPluginConnection;
import com.ibm.director.configmgr.sdk.ServerPluginDeviceInfo;
import com.ibm.director.configmgr.sdk.ServerPluginEventLog;
import com.ibm.director.configmgr.sdk.ServerPluginException;
import com.ibm.sysmgt.lib.Chassis;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.ServiceLoader;

public class ConfigMgrServer {

    private interface Call<T> {
        T run(IConfigMgrServerComponent component) throws ServerPluginException;
    }

    private final Chassis chassis;

    public ConfigMgrServer(Chassis chassis) {
        this.chassis = chassis;
    }

    public Chassis getChassis() {
        return chassis;
    }

    /**
     * A new instance of the registered server component.
     */
    public static IConfigMgrServerComponent findComponent() {
        for (IConfigMgrServerComponent component : ServiceLoader.load(IConfigMgrServerComponent.class)) {
            return component;
        }
        throw new IllegalStateException("No server component is registered");
    }

    /**
     * The config block pulled from the chassis.
     */
    public String pull(Locale loc) throws ServerPluginException {
        return call(loc, new Call<String>() {
            public String run(IConfigMgrServerComponent component) throws ServerPluginException {
                return component.getConfigBlock(null)[0].getConfigBlock();
            }
        });
    }

    public HashMap editorData(Locale loc) throws ServerPluginException {
        return call(loc, new Call<HashMap>() {
            public HashMap run(IConfigMgrServerComponent component) throws ServerPluginException {
                return component.getEditorData();
            }
        });
    }

    /**
     * Checks a block: null when it passes, else the description of its error code.
     */
    public String validate(final String block, final Locale loc) throws ServerPluginException {
        return call(loc, new Call<String>() {
            public String run(IConfigMgrServerComponent component) throws ServerPluginException {
                int code = component.passiveValidation(block);
                return code == 0 ? null : component.getErrorDescription(code, loc);
            }
        });
    }

    /**
     * Applies a block to the chassis; the component's operation log lines go to the given log.
     */
    public void deploy(final String block, final Locale loc, final ServerPluginEventLog log) throws ServerPluginException {
        call(loc, new Call<Object>() {
            public Object run(IConfigMgrServerComponent component) throws ServerPluginException {
                component.setConfigBlock(block);
                component.applyConfigBlock(log, loc);
                return null;
            }
        });
    }

    /**
     * Runs one call between the setup and the disconnect. An error without a message gets the
     * component's description of its code.
     */
    private <T> T call(Locale loc, Call<T> call) throws ServerPluginException {
        IConfigMgrServerComponent component = findComponent();
        HashMap properties = new HashMap();
        properties.put("plugin_unique_name", component.getUniqueName());
        properties.put("plugin_version", component.getVersion());
        try {
            component.setInitializationProperties(properties);
            component.setConnection(new ServerPluginConnection[] { new CommProviderSPC(chassis) });
            List<ServerPluginDeviceInfo> devices = new ArrayList<ServerPluginDeviceInfo>();
            for (Integer bay : chassis.getBays()) {
                HashMap device = new HashMap();
                device.put("device_hardware_info.", "CHASSIS_BLADE_DEVICES");
                device.put("location_id", bay);
                devices.add(new ServerPluginDeviceInfo(device));
            }
            component.setDeviceInformation(devices.toArray(new ServerPluginDeviceInfo[devices.size()]));
            return call.run(component);
        } catch (ServerPluginException e) {
            if (e.getMessage() != null) {
                throw e;
            }
            throw new ServerPluginException(e.getErrorCode(), component.getErrorDescription(e.getErrorCode(), loc));
        } finally {
            component.setDisconnect();
        }
    }
}
