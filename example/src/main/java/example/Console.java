/*
 * Runs a console from a settings file that gives a chassis type, one blade state per bay.N key, a
 * template path, a target flag and a port. start builds the Chassis and a ConfigMgrServer over it
 * and hands them, with the template, to ComponentBaseBean before any web request can arrive. It
 * then deploys the /webapp resource as the root application of an embedded Tomcat bound to
 * localhost. A lifecycle listener on that context starts the OSGi framework and the activator
 * before the application starts and stops them after it stops, while main prints the bound port
 * and blocks until shutdown.
 */
package example;

import com.ibm.director.configmgr.server.ConfigMgrServer;
import com.ibm.director.console.configmanager.sdk.ComponentBaseBean;
import com.ibm.sysmgt.configmgrplugin.editor.bladepowerconfig.BladePowerConfigBundleActivator;
import com.ibm.sysmgt.lib.Chassis;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.ServiceLoader;

import org.apache.catalina.Context;
import org.apache.catalina.Lifecycle;
import org.apache.catalina.LifecycleEvent;
import org.apache.catalina.LifecycleListener;
import org.apache.catalina.startup.Tomcat;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.launch.FrameworkFactory;

/**
 * The console start: reads the settings file, starts an OSGi framework with the web bundle's
 * activator, and serves the console and the editor page from embedded Tomcat on localhost.
 */
public class Console {

    public static void main(String[] args) throws Exception {
        // Without an argument the settings come from console.properties in the working directory.
        Tomcat tomcat = start(new File(args.length > 0 ? args[0] : "console.properties"));
        // getLocalPort gives the port actually bound, which differs from the setting when that is
        // 0.
        System.out.println("Console: http://localhost:" + tomcat.getConnector().getLocalPort() + "/");
        tomcat.getServer().await();
    }

    /**
     * Starts the console with the settings file; port 0 takes a free port.
     */
    public static Tomcat start(File settingsFile) throws Exception {
        Properties settings = new Properties();
        // The finally block closes the stream even when load fails.
        InputStream in = new FileInputStream(settingsFile);
        try {
            settings.load(in);
        } finally {
            in.close();
        }
        Chassis chassis = new Chassis(settings.getProperty("chassis.type"));
        for (String name : settings.stringPropertyNames()) {
            if (name.startsWith("bay.")) {
                // A key such as bay.3 sets bay 3 from the text after the four-character prefix; a
                // non-numeric suffix throws NumberFormatException.
                chassis.setBlade(Integer.parseInt(name.substring(4)), settings.getProperty(name).trim());
            }
        }
        // A relative template path is resolved against the settings file's directory, so it works
        // from any working directory; an absolute path stays as it is.
        File template = settingsFile.getAbsoluteFile().getParentFile().toPath().resolve(settings.getProperty("template").trim()).toFile();
        // A missing target setting reads as false, since parseBoolean(null) is false.
        ComponentBaseBean.setConsole(new ConfigMgrServer(chassis), Boolean.parseBoolean(settings.getProperty("target")), template);

        // Tomcat's work files and the OSGi storage both go under this fresh temporary directory.
        File baseDir = Files.createTempDirectory("console").toFile();
        Tomcat tomcat = new Tomcat();
        tomcat.setBaseDir(baseDir.getPath());
        tomcat.setPort(Integer.parseInt(settings.getProperty("port").trim()));
        tomcat.getConnector().setProperty("address", "localhost");
        // The console's class loader becomes the web application's parent, so the application can
        // load the console's classes through it.
        tomcat.getServer().setParentClassLoader(Console.class.getClassLoader());
        // The /webapp resource must be a plain directory; new File on a URI inside a jar throws
        // IllegalArgumentException.
        Context context = tomcat.addWebapp("", new File(Console.class.getResource("/webapp").toURI()).getPath());
        // Added before start so the listener receives BEFORE_START_EVENT.
        context.addLifecycleListener(new WebBundle(baseDir));
        tomcat.start();
        return tomcat;
    }

    /**
     * Starts an OSGi framework and the web bundle's activator with the web application, and stops
     * them with it.
     */
    private static class WebBundle implements LifecycleListener {

        private final File baseDir;

        private Framework framework;

        private final BladePowerConfigBundleActivator activator = new BladePowerConfigBundleActivator();

        WebBundle(File baseDir) {
            this.baseDir = baseDir;
        }

        public void lifecycleEvent(LifecycleEvent event) {
            try {
                if (Lifecycle.BEFORE_START_EVENT.equals(event.getType())) {
                    Map<String, String> config = new HashMap<String, String>();
                    config.put(Constants.FRAMEWORK_STORAGE, new File(baseDir, "osgi").getPath());
                    // Tomcat owns the JVM's URL stream handler factory
                    config.put("felix.service.urlhandlers", "false");
                    // Takes the first FrameworkFactory ServiceLoader finds; with none, next throws
                    // NoSuchElementException, which is wrapped below.
                    framework = ServiceLoader.load(FrameworkFactory.class).iterator().next().newFramework(config);
                    framework.start();
                    // The activator runs with the framework's own bundle context rather than being
                    // installed as a bundle.
                    activator.start(framework.getBundleContext());
                } else if (Lifecycle.AFTER_STOP_EVENT.equals(event.getType())) {
                    activator.stop(framework.getBundleContext());
                    framework.stop();
                    // Waits at most ten seconds for the framework to stop.
                    framework.waitForStop(10000);
                }
            } catch (Exception e) {
                // Wrapping lets checked exceptions leave lifecycleEvent, which declares none.
                throw new IllegalStateException("The web bundle failed to " + event.getType(), e);
            }
        }
    }
}
