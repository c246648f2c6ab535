/*
 * Stand-in for the chassis, a device: a simulated blade chassis. Its bays hold blades whose power
 * state lives in memory: on, off, or fault for a blade whose state cannot be read or changed.
 */
package com.ibm.sysmgt.lib;

import com.ibm.sysmgt.lib.exception.SPException;

import java.util.Map;
import java.util.TreeMap;

public class Chassis {

    public static final String ON = "on";

    public static final String OFF = "off";

    public static final String FAULT = "fault";

    private final String type;

    private final Map<Integer, String> blades = new TreeMap<Integer, String>();

    public Chassis(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    /**
     * Puts a blade in the bay with the state ON, OFF or FAULT.
     */
    public void setBlade(int bay, String state) {
        if (!ON.equals(state) && !OFF.equals(state) && !FAULT.equals(state)) {
            throw new IllegalArgumentException("Bay " + bay + ": blade state must be on, off or fault, not " + state);
        }
        blades.put(bay, state);
    }

    /**
     * The state of the blade in the bay, or null for an empty bay.
     */
    public String getBlade(int bay) {
        return blades.get(bay);
    }

    /**
     * The bays that hold a blade, in bay order.
     */
    public Iterable<Integer> getBays() {
        return blades.keySet();
    }

    boolean isPoweredOn(int bay) throws SPException {
        return ON.equals(answeringBlade(bay));
    }

    void setPower(int bay, boolean on) throws SPException {
        answeringBlade(bay);
        blades.put(bay, on ? ON : OFF);
    }

    private String answeringBlade(int bay) throws SPException {
        String state = blades.get(bay);
        if (state == null) {
            throw new SPException("Bay " + bay + " is empty");
        }
        if (FAULT.equals(state)) {
            throw new SPException("The blade in bay " + bay + " does not answer");
        }
        return state;
    }
}
