/*
 * Stand-in for the chassis access library: a blade's statistics, of which the plug-in reads the
 * power state.
 */
package com.ibm.sysmgt.lib.system;

import com.ibm.sysmgt.lib.exception.SPException;

public interface SystemStatisticsProviderInterface {

    boolean powerOn() throws SPException;
}
