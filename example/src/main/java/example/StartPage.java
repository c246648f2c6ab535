/*
 * Servlet that writes an HTML list of the configuration editor plug-ins found through
 * ServiceLoader. It joins three service lists by key: a server component belongs to a plug-in when
 * their unique names are equal, and a page task belongs to it when the task ID equals the
 * plug-in's task ID. The component and task lists are reloaded for each plug-in, and a plug-in
 * with no match simply lacks that heading or link. All provider text passes through escape before
 * it is written.
 */
package example;

import com.ibm.director.configmgr.sdk.IConfigMgrServerComponent;
import com.ibm.director.console.configmanager.ConfigManagerISCPageTask;
import com.ibm.director.console.configmanager.sdk.IConfigManagerEditorPlugin;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Locale;
import java.util.ServiceLoader;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The console's start page: each registered editor plug-in with its name and description (from
 * its server component), unique name and version, and its page task, linked to the editor page.
 */
public class StartPage extends HttpServlet {

    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
        // The request's locale selects the language of the component strings and of the task title
        // and description.
        Locale locale = request.getLocale();
        // Set before getWriter, because the writer takes its character encoding from the content
        // type in force when it is obtained.
        response.setContentType("text/html;charset=UTF-8");
        PrintWriter out = response.getWriter();
        out.println("<html><head><title>Console</title></head><body><h1>Configuration editors</h1><ul>");
        // Plug-ins are listed in the order ServiceLoader finds their providers.
        for (IConfigManagerEditorPlugin plugin : ServiceLoader.load(IConfigManagerEditorPlugin.class)) {
            out.println("<li>");
            // Each matching component writes a heading and a description, so two components with
            // the same name would write two of each.
            for (IConfigMgrServerComponent component : ServiceLoader.load(IConfigMgrServerComponent.class)) {
                if (component.getUniqueName().equals(plugin.getUniqueName())) {
                    out.println("<h2>" + escape(component.getNLSString("plugin_name", locale)) + "</h2>");
                    out.println("<p>" + escape(component.getNLSString("plugin_description", locale)) + "</p>");
                }
            }
            out.println("<p>" + escape(plugin.getUniqueName()) + " " + escape(plugin.getVersion()) + "</p>");
            for (ConfigManagerISCPageTask task : ServiceLoader.load(ConfigManagerISCPageTask.class)) {
                if (task.getTaskID().equals(plugin.getPluginTaskID())) {
                    // The link is the context path plus the unique name; with an empty context
                    // path it becomes /bladepowerconfig.faces, as the start page test expects.
                    out.println("<p><a href=\"" + request.getContextPath() + "/" + escape(plugin.getUniqueName()) + ".faces\">"
                            + escape(task.getTitle(locale)) + "</a> " + escape(task.getDescription(locale)) + "</p>");
                }
            }
            out.println("</li>");
        }
        out.println("</ul></body></html>");
    }

    private static String escape(String text) {
        // & is replaced first so that the &amp;, &lt; and &quot; produced by the later
        // replacements are not escaped again; for example, "a<b" becomes "a&lt;b".
        return text.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }
}
