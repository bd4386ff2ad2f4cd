package com.ct108.plugin;

/**
 * Stand-in for the host framework's configuration info, which it hands to the plug-in's Init
 * methods. The plug-in reads none of it.
 */
public class ConfigInfo {
}
