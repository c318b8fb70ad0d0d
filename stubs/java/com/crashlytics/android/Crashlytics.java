// Stand-in for Crashlytics (com.crashlytics.sdk.android:crashlytics, not served): the crash
// reporting kit the app hands to Fabric.with. It reports nothing.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
