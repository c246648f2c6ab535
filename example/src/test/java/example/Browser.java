/*
 * Test HTTP client that holds one page, its status and redirect target, and the form fields read
 * from that page. request is the single path to the server: it sends the saved cookie, records the
 * response and then calls readForm, which rebuilds fields from the new page. So a test loads a
 * page first, then changes fields with set or select, then posts them with press; every response
 * discards the changes made earlier. The query methods only read page through regexes and change
 * nothing.
 */
package example;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Drives the console over HTTP as a browser does: it keeps the session cookie and posts the form
 * of the last page with its fields (hidden, text, checked boxes, selected options) and the pressed
 * button.
 */
class Browser {

    /**
     * Matches only name="value" pairs, so an attribute is seen only when it has a double-quoted
     * value; disabled="disabled", for instance, gives the key disabled.
     */
    private static final Pattern ATTRIBUTE = Pattern.compile("([\\w:.-]+)=\"([^\"]*)\"");

    /**
     * Prefix of the selection checkbox values; select("5") posts this prefix followed by 5.
     */
    private static final String NODE = "com.ibm.sysmgt.configmgrplugin.editor.bladepowerconfig.model.PowerOperationNode.NODE_TYPE.";

    private final String base;

    /**
     * Holds only the name=value part of the last Set-Cookie; it is sent on each request, which
     * keeps the session.
     */
    private String cookie;

    /**
     * Insertion order is kept, so the body follows the form's order. A list holds every value of a
     * repeated name, such as several checked boxes.
     */
    private final Map<String, List<String>> fields = new LinkedHashMap<String, List<String>>();

    String page;

    int status;

    /**
     * Null when the response has no Location header.
     */
    String location;

    Browser(int port) {
        base = "http://localhost:" + port;
    }

    String get(String path) throws IOException {
        return request(path, null);
    }

    /**
     * Posts the editor's form, pressing the named button (none for null).
     */
    String press(String button) throws IOException {
        StringBuilder body = new StringBuilder();
        if (button != null) {
            // Submit inputs are skipped by readForm, so only this button is posted. The value is
            // only there because a value must be posted. Adding a new key puts it last.
            fields.put(button, single("pressed"));
        }
        for (Map.Entry<String, List<String>> field : fields.entrySet()) {
            for (String value : field.getValue()) {
                // No & precedes the first pair; {a:[1,2], b:[x]} becomes a=1&a=2&b=x.
                body.append(body.length() == 0 ? "" : "&").append(URLEncoder.encode(field.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(value, "UTF-8"));
            }
        }
        // Always posts to the editor page, whatever page was loaded last.
        return request("/bladepowerconfig.faces", body.toString());
    }

    String pressTask(String task) throws IOException {
        return press("form1:navwidget1:task:" + task);
    }

    void set(String name, String value) {
        fields.put(name, single(value));
    }

    /**
     * Checks the selection boxes of these bays only.
     */
    void select(String... bays) {
        List<String> nodes = new ArrayList<String>();
        for (String bay : bays) {
            nodes.add(NODE + bay);
        }
        // Replaces the whole selection; with no bays it posts nothing under this name, which
        // unchecks every box.
        fields.put("form1:navwidget1:selection", nodes);
    }

    /**
     * The table's rows, each its cells joined by "|".
     */
    List<String> rows() {
        List<String> rows = new ArrayList<String>();
        // The leading checkbox cell is dropped. Without DOTALL, a row must sit on one line to
        // match.
        Matcher row = Pattern.compile("<tr><td><input type=\"checkbox\"[^>]*></td>(.*?)</tr>").matcher(page);
        while (row.find()) {
            // "<td>Bay 02</td><td>Power off</td>" gives "Bay 02|Power off"; an empty last cell
            // leaves a trailing "|".
            rows.add(row.group(1).replace("</td><td>", "|").replaceAll("</?td>", ""));
        }
        return rows;
    }

    /**
     * The message box's messages, title and text.
     */
    List<String> messages() {
        List<String> messages = new ArrayList<String>();
        Matcher message = Pattern.compile("<div class=\"message [^\"]*\">(.*?)</div>").matcher(page);
        while (message.find()) {
            // Strips tags and decodes entities, so a message's title and text become one trimmed
            // string.
            messages.add(text(message.group(1)));
        }
        return messages;
    }

    /**
     * The open dialog's title, or null.
     */
    String dialog() {
        Matcher dialog = Pattern.compile("<div class=\"dialog\"><h3>(.*?)</h3>").matcher(page);
        // Only the first dialog on the page is reported.
        return dialog.find() ? dialog.group(1) : null;
    }

    List<String> enabledTasks() {
        List<String> tasks = new ArrayList<String>();
        Matcher task = Pattern.compile("<input type=\"submit\" name=\"form1:navwidget1:task:(\\w+)\"[^>]*?( disabled=\"disabled\")? />")
                .matcher(page);
        while (task.find()) {
            // Group 2 is set when the button carries disabled="disabled", so only enabled tasks
            // are kept, in page order.
            if (task.group(2) == null) {
                tasks.add(task.group(1));
            }
        }
        return tasks;
    }

    /**
     * The values of the options of a select of the form.
     */
    List<String> options(String name) {
        List<String> options = new ArrayList<String>();
        // DOTALL lets the match span the lines between the select's tags. Only the first select
        // with this name is read.
        Matcher select = Pattern.compile("<select [^>]*name=\"" + Pattern.quote(name) + "\".*?</select>", Pattern.DOTALL).matcher(page);
        if (select.find()) {
            Matcher option = Pattern.compile("<option value=\"([^\"]*)\"").matcher(select.group());
            while (option.find()) {
                options.add(option.group(1));
            }
        }
        return options;
    }

    String field(String name) {
        List<String> values = fields.get(name);
        // Gives the first value only, and null when the field was not read, e.g. a disabled select
        // or an unchecked box.
        return values == null ? null : values.get(0);
    }

    private String request(String path, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(base + path).openConnection();
        // Redirects are not followed, so tests can check a 302 status and its Location themselves.
        connection.setInstanceFollowRedirects(false);
        if (cookie != null) {
            connection.setRequestProperty("Cookie", cookie);
        }
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            out.write(body.getBytes(StandardCharsets.UTF_8));
            out.close();
        }
        status = connection.getResponseCode();
        location = connection.getHeaderField("Location");
        String setCookie = connection.getHeaderField("Set-Cookie");
        if (setCookie != null) {
            cookie = setCookie.split(";")[0];
        }
        // Error statuses are read from the error stream, which may be null; the loop below then
        // reads nothing.
        InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // Stops at end of stream, where read returns -1.
        for (int n; in != null && (n = in.read(buffer)) > 0;) {
            bytes.write(buffer, 0, n);
        }
        page = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        readForm();
        return page;
    }

    private void readForm() {
        fields.clear();
        Matcher input = Pattern.compile("<input ([^>]*)>").matcher(page);
        while (input.find()) {
            Map<String, String> attributes = attributes(input.group(1));
            String type = attributes.get("type");
            // Posts what a browser would: disabled fields, submit buttons and unchecked checkboxes
            // are left out.
            if (attributes.containsKey("disabled") || "submit".equals(type)
                    || "checkbox".equals(type) && !attributes.containsKey("checked")) {
                continue;
            }
            // Repeated names add to the same list.
            List<String> values = fields.get(attributes.get("name"));
            if (values == null) {
                fields.put(attributes.get("name"), values = new ArrayList<String>());
            }
            values.add(attributes.get("value"));
        }
        Matcher select = Pattern.compile("<select ([^>]*)>(.*?)</select>", Pattern.DOTALL).matcher(page);
        while (select.find()) {
            Map<String, String> attributes = attributes(select.group(1));
            Matcher selected = Pattern.compile("<option value=\"([^\"]*)\"( selected=\"selected\")?").matcher(select.group(2));
            String value = null;
            while (selected.find()) {
                // The first option is the default, and a selected option overrides it. For options
                // 1 and 2 with 2 selected, the value is "2"; with none selected, it is "1".
                if (value == null || selected.group(2) != null) {
                    value = selected.group(1);
                }
            }
            // A disabled select is left out, and so is a select with no options.
            if (!attributes.containsKey("disabled") && value != null) {
                fields.put(attributes.get("name"), single(value));
            }
        }
    }

    private static Map<String, String> attributes(String tag) {
        Map<String, String> attributes = new LinkedHashMap<String, String>();
        Matcher attribute = ATTRIBUTE.matcher(tag);
        while (attribute.find()) {
            attributes.put(attribute.group(1), text(attribute.group(2)));
        }
        return attributes;
    }

    private static String text(String html) {
        // &amp; is decoded last, so "&amp;lt;" becomes "&lt;" and not "<".
        return html.replaceAll("<[^>]*>", "").replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&amp;", "&").trim();
    }

    private static List<String> single(String value) {
        List<String> values = new ArrayList<String>();
        values.add(value);
        return values;
    }
}
