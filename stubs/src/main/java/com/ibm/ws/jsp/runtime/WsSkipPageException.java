/*
 * Stand-in for the application server's JSP runtime: a request to skip the rest of a page.
 */
package com.ibm.ws.jsp.runtime;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.jsp.SkipPageException;

public class WsSkipPageException extends SkipPageException {

    /**
     * Logs the stack trace at FINEST, the trace level.
     */
    public void printStackTraceIfTraceEnabled() {
        Logger.getLogger(WsSkipPageException.class.getName()).log(Level.FINEST, "Page skipped", this);
    }
}
