/*
 * Stand-in for the com.toocms.frame framework's Settings: screen facts the app fills at start.
 */
package com.toocms.frame.config;

public class Settings {

	public static int displayWidth;
}
