/*
 * Stand-in for the chassis access library: a communication path to the chassis' Management Module
 * (slot 0) or to the blade in a slot of the simulated chassis.
 */
package com.ibm.sysmgt.lib.comm;

import com.ibm.sysmgt.lib.Chassis;

public class CommProvider {

    private final Chassis chassis;

    private final int slot;

    private boolean connected = true;

    public CommProvider(Chassis chassis, int slot) {
        this.chassis = chassis;
        this.slot = slot;
    }

    public Chassis getChassis() {
        return chassis;
    }

    public int getSlot() {
        return slot;
    }

    public boolean isConnected() {
        return connected;
    }

    public void disconnect() {
        connected = false;
    }
}
