/*
 * Stand-in for the management console's task services: the context a page is opened in.
 */
package com.ibm.usmi.services.task;

public interface IUserInterfaceActivationContext {
}
