/*
 * Stand-in for the management console's navigator model: keeps the column lists set for a key.
 */
package com.ibm.usmi.console.navigator.model.ext;

import com.ibm.usmi.console.navigator.model.INavTableColumnConstructor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UsmiTableColumnPersistence {

    private static final UsmiTableColumnPersistence INSTANCE = new UsmiTableColumnPersistence();

    private final Map<String, List> columns = new HashMap<String, List>();

    public static UsmiTableColumnPersistence getInstance() {
        return INSTANCE;
    }

    /**
     * The list set for the key, or null. The lists are kept as they are, so the constructor that
     * would rebuild persisted columns is not needed.
     */
    public synchronized List getTableColumnDescriptors(String key, INavTableColumnConstructor constructor) {
        return columns.get(key);
    }

    public synchronized void setTableColumnDescriptors(String key, List columnList) {
        columns.put(key, columnList);
    }
}
