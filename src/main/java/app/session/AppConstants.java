package app.session;

public class AppConstants {
	static public String appName = "Sample Pickup App";
	static public boolean enabled = true;
}
