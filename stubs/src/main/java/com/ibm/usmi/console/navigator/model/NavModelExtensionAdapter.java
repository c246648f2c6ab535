/*
 * Stand-in for the management console's navigator model: how a plug-in serves its collections, registered in
 * META-INF/services.
 */
package com.ibm.usmi.console.navigator.model;

public abstract class NavModelExtensionAdapter {

    public abstract String[] getCollectionIds();

    public abstract INavCollection getCollection(String collectionId, String[] parameters) throws NavException;
}
