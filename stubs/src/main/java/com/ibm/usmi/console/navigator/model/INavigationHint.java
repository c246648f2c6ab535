/*
 * Stand-in for the management console's navigator model: how the navigator shows a collection.
 */
package com.ibm.usmi.console.navigator.model;

public interface INavigationHint {
}
