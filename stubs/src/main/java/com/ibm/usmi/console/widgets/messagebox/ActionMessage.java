/*
 * Stand-in for the management console's widgets: one message of the message box, its severity,
 * text and title; the box shows no message ids.
 */
package com.ibm.usmi.console.widgets.messagebox;

public class ActionMessage {

    private final int severity;

    private final String message;

    private final String title;

    public ActionMessage(String id, int severity, String message, String title) {
        this.severity = severity;
        this.message = message;
        this.title = title;
    }

    public int getSeverity() {
        return severity;
    }

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }
}
