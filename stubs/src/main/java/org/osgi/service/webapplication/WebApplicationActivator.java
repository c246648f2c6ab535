/*
 * Stand-in for the application server's OSGi web application support: the activator of a web
 * bundle. Starting and stopping it does nothing more.
 */
package org.osgi.service.webapplication;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

public class WebApplicationActivator implements BundleActivator {

    public void start(BundleContext context) throws Exception {
    }

    public void stop(BundleContext context) throws Exception {
    }
}
