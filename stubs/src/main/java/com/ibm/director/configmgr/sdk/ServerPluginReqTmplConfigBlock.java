/*
 * Stand-in for the configuration-manager server's SDK: a config block that one template requires
 * from another. The blade power plug-in requires none.
 */
package com.ibm.director.configmgr.sdk;

public class ServerPluginReqTmplConfigBlock {
}
