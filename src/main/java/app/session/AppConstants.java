/*
 * Static app-wide settings: a display name, an enabled switch, a region flag and a notification
 * vibration pattern.
 */
package app.session;

public class AppConstants {
	static public String appName = "Sample Pickup App";
	static public boolean enabled = true;
	// Brazilian build: guardians are identified by CPF.
	static public boolean brazil = true;
	// Vibration of the app's notifications: wait, buzz, pause, buzz (ms).
	static public long[] vibrate = {0, 400, 200, 400};
}
