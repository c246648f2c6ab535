package com.ibm.sysmgt.configmgrplugin.editor.bladepowerconfig;

import org.osgi.framework.BundleContext;
import org.osgi.service.webapplication.WebApplicationActivator;

/**
 * The bundle activator of the web application. It propagates the start and stop calls to the super class and keeps
 * the bundle context.
 */
public class BladePowerConfigBundleActivator extends WebApplicationActivator {

    static final String COPYRIGHT = " Licensed Materials - Property of IBM, " +
    "(C) COPYRIGHT 2007 All Rights Reserved. US Government Users restricted Rights" +
    " - Use, Duplication or Disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Context of the running bundle. It is null before start and after stop.
     */
    private static BundleContext context;

    /**
     * This method is called when the web application starts.
     * 
     * @see org.osgi.framework.BundleActivator#start(org.osgi.framework.BundleContext)
     */
    @Override
    public void start(BundleContext bundleContext) throws Exception {
        super.start(bundleContext);
        // Set only after the superclass has started, so a non-null context means the web
        // application is running.
        context = bundleContext;
    }

    /**
     * This method is called when the web application stops.
     * 
     * @see org.osgi.framework.BundleActivator#stop(org.osgi.framework.BundleContext)
     */
    @Override
    public void stop(BundleContext bundleContext) throws Exception {
        super.stop(bundleContext);
        // Cleared so callers after stop get null, not a context from a stopped bundle.
        context = null;
    }

    /**
     * This returns the persisted context of this bundle.
     * 
     * @return The bundle context
     */
    public static BundleContext getBundleContext() {
    	// May return null; callers must check.
    	return context;
    }
    
}
