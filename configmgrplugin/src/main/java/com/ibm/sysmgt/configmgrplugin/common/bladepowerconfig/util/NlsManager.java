/*
 * Looks up localized text by key in a named resource bundle, with optional MessageFormat
 * parameters. Every lookup goes through getNLSStringWithParam(key, params), which reads the locale
 * field; the other lookup methods first overwrite that field, so the locale they set stays on the
 * instance for later calls. Missing bundles and missing keys are logged and give "??key??"; a null
 * key gives null.
 */
package com.ibm.sysmgt.configmgrplugin.common.bladepowerconfig.util;

import com.ibm.director.configmgr.sdk.ServerPluginLog;
import com.ibm.sysmgt.configmgrplugin.editor.bladepowerconfig.FacesUtility;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class NlsManager {

    static final String COPYRIGHT = " Licensed Materials - Property of IBM, " +
    "(C) COPYRIGHT 2007 All Rights Reserved. US Government Users restricted Rights" +
    " - Use, Duplication or Disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Base name passed to ResourceBundle.getBundle; while it is null, every lookup returns
     * "??key??".
     */
    private String nlsBundleName = null;

    /**
     * Holds only the bundle loaded by the most recent lookup, because it is set back to null at
     * the start of each one.
     */
    private ResourceBundle nlsBundle = null;

    private Locale locale;

    public NlsManager(Locale locale, String nlsBundleName) {
        this.locale = locale;
        this.nlsBundleName = nlsBundleName;
    }

    /**
     * Starts in English; getNLSString(key) replaces this with the Faces locale on its first call.
     */
    public NlsManager(String nlsBundleName) {
        this(Locale.ENGLISH, nlsBundleName);
    }

    public Locale getLocale() {
        return locale;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    public String getNlsBundleName() {
        return nlsBundleName;
    }

    public void setNlsBundleName(String nlsBundleName) {
        this.nlsBundleName = nlsBundleName;
    }

    public String getNLSString(String key) {
        setLocale(FacesUtility.getFacesLocale());
        return getNLSStringWithParam(key, null);
    }

    public String getNLSString(String key, Locale locale) {
        setLocale(locale);
        return getNLSStringWithParam(key, null);
    }

    public String getNLSStringWithParam(String key, Object[] params) {
        // Built before the null checks, so a null bundle name with a null key gives "??null??".
        String keyNotFoundStr = "??" + key + "??";

        if (nlsBundleName == null) {
            ServerPluginLog.logD("Nls bundle name is null.");
            return keyNotFoundStr;
        }
        if (key == null) {
            ServerPluginLog.logD("the NLS key is null");
            return null;
        }

        // The null locale is replaced in the field itself, so later calls on this instance also
        // use English.
        if (locale == null) {
            locale = Locale.ENGLISH;
        }

        String result = key;

        // try to get resource bundle for locale
        nlsBundle = null;
        try {
            // Each call loads the bundle again, so a failed load leaves no earlier bundle.
            nlsBundle = ResourceBundle.getBundle(nlsBundleName, locale);
        } catch (MissingResourceException mrx) {
            ServerPluginLog.logD("can not find resource bundle " + nlsBundleName
                            + "," + locale);
            // Retries once with English; a request that was already English is not retried and
            // reaches the null-bundle branch below.
            if (!Locale.ENGLISH.equals(locale)) {
                // if locale is not english, try default language
                try {
                    ServerPluginLog.logD("Using default resource bundle "
                            + nlsBundleName + "," + Locale.ENGLISH);
                    nlsBundle = ResourceBundle.getBundle(nlsBundleName,
                            Locale.ENGLISH);
                } catch (MissingResourceException mrx2) {
                    ServerPluginLog.logD("can not find resource bundle "
                            + nlsBundleName + "," + Locale.ENGLISH);
                    result = keyNotFoundStr;
                }

            }
        }

        // if resource bundle is found, try to get value of the nls key
        if (nlsBundle == null) {
            result = keyNotFoundStr;
        } else {
            // get value from resource bundle by key
            try {
                result = nlsBundle.getString(key);
                // Only this path uses MessageFormat, so quotes and braces in bundle text are
                // treated as format syntax only when params are given; for example "Bay {0}" with
                // {"07"} gives "Bay 07", while with null params the text comes back unchanged.
                if (params != null) {
                    // use parameters to replace slots
                    MessageFormat mf = new MessageFormat(result, locale);
                    result = mf.format(params, new StringBuffer(), null)
                            .toString();
                }
            } catch (MissingResourceException mrx) {
                // A key missing from a loaded bundle is logged and gives "??key??" rather than the
                // bare key.
                ServerPluginLog.logD(mrx);
                result = keyNotFoundStr;
            }
        }
        return result;
    }

    /**
     * get nls string with specific locale.
     */
    public String getNLSStringWithParam(String key, Object[] params,
            Locale locale) {
        setLocale(locale);
        return this.getNLSStringWithParam(key, params);
    }

}
