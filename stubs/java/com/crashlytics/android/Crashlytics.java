/*
 * Stand-in for the Crashlytics crash-report library, which can't be had here: the kit that
 * SplashActivity hands to Fabric.with. It reports nothing.
 */
package com.crashlytics.android;

public class Crashlytics {
}
