/*
 * Stand-in for the configuration-manager server's SDK: reads a server component's messages from
 * the resource bundle of the given name and class loader. A missing key gives the key itself.
 */
package com.ibm.director.configmgr.sdk;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class ServerPluginNLSReader {

    private String bundlePath;

    private ClassLoader loader;

    public void setBundlePath(String bundlePath, ClassLoader loader) {
        this.bundlePath = bundlePath;
        this.loader = loader;
    }

    public String getString(Locale locale, String key) {
        try {
            return ResourceBundle.getBundle(bundlePath, locale == null ? Locale.getDefault() : locale, loader).getString(key);
        } catch (MissingResourceException e) {
            return key;
        }
    }
}
