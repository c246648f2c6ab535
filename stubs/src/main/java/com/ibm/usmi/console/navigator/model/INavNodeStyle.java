/*
 * Stand-in for the management console's navigator model: how a node is drawn.
 */
package com.ibm.usmi.console.navigator.model;

public interface INavNodeStyle {
}
