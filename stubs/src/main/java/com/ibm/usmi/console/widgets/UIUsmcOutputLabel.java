/*
 * Stand-in for the management console's widgets: a label, rendered by the JSF label renderer.
 */
package com.ibm.usmi.console.widgets;

import javax.faces.component.html.HtmlOutputLabel;

public class UIUsmcOutputLabel extends HtmlOutputLabel {
}
