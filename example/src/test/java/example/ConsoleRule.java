package example;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.apache.catalina.startup.Tomcat;
import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;

/**
 * Starts the console, on a free localhost port, with settings the test gives: a chassis with
 * blades in bays 1 (on), 2 (off) and 4 (fault), bay 3 empty, and a template file. Stops it after
 * the test.
 */
class ConsoleRule extends ExternalResource {

    final TemporaryFolder folder = new TemporaryFolder();

    Tomcat tomcat;

    File template;

    protected void before() throws Throwable {
        folder.create();
        template = new File(folder.getRoot(), "template.xml");
    }

    protected void after() {
        try {
            if (tomcat != null) {
                tomcat.stop();
                tomcat.destroy();
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        } finally {
            folder.delete();
        }
    }

    /**
     * Starts the console; a null template block leaves the template file out.
     */
    Browser start(String chassisType, boolean target, String templateBlock) throws Exception {
        File settings = new File(folder.getRoot(), "console.properties");
        write(settings, "chassis.type=" + chassisType + "\nbay.1=on\nbay.2=off\nbay.4=fault\ntarget=" + target
                + "\ntemplate=template.xml\nport=0\n");
        if (templateBlock != null) {
            write(template, templateBlock);
        }
        tomcat = Console.start(settings);
        return new Browser(tomcat.getConnector().getLocalPort());
    }

    String template() throws IOException {
        return new String(Files.readAllBytes(template.toPath()), StandardCharsets.UTF_8);
    }

    private static void write(File file, String text) throws IOException {
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }
}
