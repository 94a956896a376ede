/*
 * Stand-in for Remote Config's internal ConfigContainer (a set of config values); the app only
 * names the type.
 */
package com.google.firebase.remoteconfig.internal;

public class ConfigContainer {
}
