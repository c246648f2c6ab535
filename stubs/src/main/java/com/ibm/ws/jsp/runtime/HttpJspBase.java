/*
 * Stand-in for the application server's JSP runtime: the base of a compiled page, Jasper's.
 */
package com.ibm.ws.jsp.runtime;

public abstract class HttpJspBase extends org.apache.jasper.runtime.HttpJspBase {
}
