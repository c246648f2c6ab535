/*
 * Stand-in for the management console's widgets: the messages the console's message box shows.
 */
package com.ibm.usmi.console.widgets.messagebox;

import java.util.ArrayList;
import java.util.List;

public class MessageBoxBean {

    private final List<ActionMessage> messages = new ArrayList<ActionMessage>();

    public List<ActionMessage> getMessages() {
        return messages;
    }
}
