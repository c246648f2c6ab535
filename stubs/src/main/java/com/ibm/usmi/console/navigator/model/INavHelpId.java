/*
 * Stand-in for the management console's navigator model: the id of a help topic.
 */
package com.ibm.usmi.console.navigator.model;

public interface INavHelpId {
}
