/*
 * Stand-in for the management console's configuration manager: the base of an editor's session
 * bean, where the console hands the editor its data. Online (the chassis is the editor's target)
 * the block is pulled from the chassis when editing starts and applied to it; offline it is the
 * template file's block, checked and saved there. Messages go to the console's message box.
 */
package com.ibm.director.console.configmanager.sdk;

import com.ibm.director.configmgr.sdk.ServerPluginEventLog;
import com.ibm.director.configmgr.sdk.ServerPluginException;
import com.ibm.director.configmgr.server.ConfigMgrServer;
import com.ibm.usmi.console.portlet.ErrorMessageHelper;
import com.ibm.usmi.console.widgets.messagebox.ActionMessage;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Locale;

import javax.faces.FacesException;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.portlet.PortletSession;

public class ComponentBaseBean {

    private static final int INFO = 1;

    private static final int ERROR = 5;

    private static ConfigMgrServer server;

    private static boolean targetAvailable;

    private static File templateFile;

    private String savedBlock;

    private String block;

    private boolean destroyed;

    /**
     * Set by the console: the server part for the chassis, whether the chassis is the editor's
     * target, and the template file that offline editing saves to.
     */
    public static void setConsole(ConfigMgrServer consoleServer, boolean consoleTargetAvailable, File consoleTemplateFile) {
        server = consoleServer;
        targetAvailable = consoleTargetAvailable;
        templateFile = consoleTemplateFile;
    }

    public ComponentBaseBean() {
        try {
            if (targetAvailable) {
                savedBlock = server.pull(locale());
            } else if (templateFile.exists()) {
                savedBlock = new String(Files.readAllBytes(templateFile.toPath()), StandardCharsets.UTF_8);
            }
        } catch (ServerPluginException e) {
            addMessage(ERROR, e.getMessage());
        } catch (IOException e) {
            addMessage(ERROR, e.toString());
        }
        block = savedBlock;
    }

    public boolean isTargetAvailable() {
        return targetAvailable;
    }

    public HashMap getDeviceData() {
        try {
            return server.editorData(locale());
        } catch (ServerPluginException e) {
            addMessage(ERROR, e.getMessage());
            return null;
        }
    }

    public String getConfigurationBlockData() {
        return block;
    }

    public void setConfigurationBlockData(String block) {
        this.block = block;
    }

    public String getConfigurationComponentProfileType() {
        return server.getChassis().getType();
    }

    /**
     * Checks the block with the server component and writes it to the template file.
     */
    public void save() {
        try {
            String error = server.validate(block, locale());
            if (error != null) {
                addMessage(ERROR, error);
                return;
            }
            templateFile.getAbsoluteFile().getParentFile().mkdirs();
            Files.write(templateFile.toPath(), block.getBytes(StandardCharsets.UTF_8));
            savedBlock = block;
        } catch (ServerPluginException e) {
            addMessage(ERROR, e.getMessage());
        } catch (IOException e) {
            addMessage(ERROR, e.toString());
        }
    }

    /**
     * Deploys the block to the chassis; the operation log and any error go to the message box.
     */
    public void applyToTargetDevice() {
        ServerPluginEventLog log = new ServerPluginEventLog();
        String error = null;
        try {
            server.deploy(block, locale(), log);
            savedBlock = block;
        } catch (ServerPluginException e) {
            error = e.getMessage();
        }
        for (String line : log.getLines()) {
            addMessage(INFO, line);
        }
        if (error != null) {
            addMessage(ERROR, error);
        }
    }

    /**
     * Drops what was not saved.
     */
    public void reset() {
        block = savedBlock;
    }

    /**
     * Drops what was not saved and ends the editing: the bean is destroyed, the editor's portlet
     * session ends with everything the editor kept there, and the console shows its start page.
     */
    public void cancel() {
        reset();
        destroy();
        ExternalContext external = FacesContext.getCurrentInstance().getExternalContext();
        ((PortletSession) external.getSession(true)).invalidate();
        try {
            external.redirect(external.getRequestContextPath() + "/");
            FacesContext.getCurrentInstance().responseComplete();
        } catch (IOException e) {
            throw new FacesException(e);
        }
    }

    public void destroy() {
        destroyed = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    private static Locale locale() {
        return FacesContext.getCurrentInstance().getViewRoot().getLocale();
    }

    private static void addMessage(int severity, String text) {
        PortletSession session = (PortletSession) FacesContext.getCurrentInstance().getExternalContext().getSession(true);
        ErrorMessageHelper.getMessagingBean(session).getMessages()
                .add(new ActionMessage(String.valueOf(System.nanoTime()), severity, text, ""));
    }
}
