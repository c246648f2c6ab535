/*
 * Stand-in for the management console's services: attributes of the current thread. The console
 * sets them for each request, among them its INavGuiService.
 */
package com.ibm.sysmgmt.utils;

import java.util.HashMap;
import java.util.Map;

public class ThreadContextService {

    private static final ThreadLocal<ThreadContextService> CURRENT = new ThreadLocal<ThreadContextService>() {
        protected ThreadContextService initialValue() {
            return new ThreadContextService();
        }
    };

    private final Map<String, Object> attributes = new HashMap<String, Object>();

    public static ThreadContextService getCurrent() {
        return CURRENT.get();
    }

    public Object getAttribute(String name) {
        return attributes.get(name);
    }

    /**
     * A null value removes the attribute.
     */
    public void setAttribute(String name, Object value) {
        if (value == null) {
            attributes.remove(name);
        } else {
            attributes.put(name, value);
        }
    }
}
