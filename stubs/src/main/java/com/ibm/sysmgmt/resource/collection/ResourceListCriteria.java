/*
 * Stand-in for the management console's resource services: the criteria a task's targets must
 * meet. The blade power page task gives none.
 */
package com.ibm.sysmgmt.resource.collection;

public class ResourceListCriteria {
}
