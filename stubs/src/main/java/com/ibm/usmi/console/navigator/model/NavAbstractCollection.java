/*
 * Stand-in for the management console's navigator model: the base of a collection; it tells its listeners when it changed.
 */
package com.ibm.usmi.console.navigator.model;

import java.util.ArrayList;
import java.util.List;

public abstract class NavAbstractCollection implements INavCollection {

    private final List<Runnable> listeners = new ArrayList<Runnable>();

    public void addCollectionListener(Runnable listener) {
        listeners.add(listener);
    }

    public void fireCollectionChanged() {
        for (Runnable listener : listeners) {
            listener.run();
        }
    }
}
