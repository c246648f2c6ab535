/*
 * Registers a single navigator collection id with the navigator model and builds the matching
 * power operation collection when that id is requested.
 */
package com.ibm.sysmgt.configmgrplugin.editor.bladepowerconfig.model;

import com.ibm.usmi.console.navigator.model.INavCollection;
import com.ibm.usmi.console.navigator.model.NavException;
import com.ibm.usmi.console.navigator.model.NavModelExtensionAdapter;

/**
 * navigator model extension providing the blade power configuration collection
 * 
 */
public class BladePowerConfigExtension extends NavModelExtensionAdapter {

    public static final String POWER_CONFIG_COLLECTION_ID = "bladepowerconfig_collection_id";

    public final static String[] COLLECTION_IDS = new String[] { POWER_CONFIG_COLLECTION_ID };

    /**
     * @see com.ibm.usmi.console.navigator.model.NavModelExtensionAdapter#getCollectionIds()
     */
    public String[] getCollectionIds() {
        return COLLECTION_IDS;
    }

    /**
     * @see com.ibm.usmi.console.navigator.model.NavModelExtensionAdapter#getCollection(java.lang.String,
     *      java.lang.String[])
     */
    public INavCollection getCollection(String collectionId, String[] parameters) throws NavException {
        // Any other id, including null, yields null; calling equals on the constant avoids a
        // NullPointerException for a null id, and parameters are ignored.
        INavCollection collection = null;

        if (POWER_CONFIG_COLLECTION_ID.equals(collectionId)) {
            // A new collection is created on every matching call; nothing is cached.
            collection = new PowerOperationCollection();
        }
        return collection;
    }
}
