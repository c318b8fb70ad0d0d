/*
 * Process-wide hub that decides when to start AppLinkService and relays requests to it. A single
 * static instance, published in onCreate, is how receivers, timer tasks and helpers reach it.
 * startProxy starts the service at once when Bluetooth is on and either a paired device exists or
 * the test proxy flag is set. Otherwise it re-arms itself through scheduleProxyRetry and
 * StartProxyTask with growing delays, at most six times until resetProxyRetry clears the count.
 * The remaining methods forward to AppLinkService.getInstance() and do nothing while no service
 * instance exists.
 */
package com.solranor.applink;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.multidex.MultiDex;

import java.util.Timer;

public class AppLinkApplication extends Application {

    private static AppLinkApplication instance;
    private static Activity currentActivity;
    private StudentLookup listener;
    private boolean enabled;
    /**
     * Number of delayed retries already scheduled since the last reset; startProxy stops
     * scheduling once it reaches 6.
     */
    private int proxyRetryCount = 0;
    private boolean ready;

    public AppLinkApplication() {
        enabled = false;
        ready = false;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    public void endProxyTwo() {

         Log.v("FSFAPPLink", "End Proxy 2");
        AppLinkService service = AppLinkService.getInstance();
        if (service != null) {
                service.scheduleProxyRetry();
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isReady() {
        return ready;
    }

    public StudentLookup getListener() {
        return this.listener;
    }

    public void resetProxyRetry () {
        proxyRetryCount = 0;
    }

    public void markReady(){
        ready =  true;
    }

    public void startProxy() {
        Log.v("FSFAPPLink", "Start Proxy");
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null) {
            Log.v("FSFAPPLink", "Start Proxy I");
            // Nothing is started or scheduled while Bluetooth is off; a later ACL connect
            // broadcast calls startProxy again.
            if (bluetoothAdapter.isEnabled()) {
            try {
                if (AppLinkService.useTestProxy) {
                    Intent intent = new Intent(this, AppLinkService.class);
                    startService(intent);
                } else {
                    Log.v("FSFAPPLink", "Start Proxy II");
                    if (!bluetoothAdapter.getBondedDevices().isEmpty()) {
                        // A paired device exists, so the retry sequence is over and the count
                        // starts from zero next time.
                        proxyRetryCount = 0;
                        Log.v("FSFAPPLink", "Start Proxy III");
                        Intent intent = new Intent(this, AppLinkService.class);
                        startService(intent);
                    } else {
                        // no bonded device yet: retry later, waiting longer each time
                        if(proxyRetryCount < 6) {
                            proxyRetryCount++;
                            Log.v("FSFAPPLink", "Start Proxy - Try Again = " + proxyRetryCount);
                            // The delay grows linearly: tries 1 to 6 wait 12000, 24000, ..., 72000
                            // ms, about 252 s in total before giving up.
                            scheduleProxyRetry(proxyRetryCount * 12000);
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception from the adapter or from starting the service is logged and
                // swallowed; no retry is scheduled for it.
                Log.v("FSFAPPLink", " AppLinkCrash Solved " + e.toString());
            }
            }
        }
    }

    public void verifyLockScreen () {

         Log.v("FSFAPPLink", "Veriyfing LockScreen on MainActivity");
        AppLinkService service = AppLinkService.getInstance();
        if (service != null)
            service.resumeAudioSession();

    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppLinkApplication.setInstance(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    public static synchronized AppLinkApplication getInstance() {
        return instance;
    }

    private static synchronized void setInstance(AppLinkApplication i) {
        instance = i;
    }

    public static synchronized Activity getCurrentActivity() {
        return currentActivity;
    }

    public static synchronized void setCurrentActivity(Activity a) {
        currentActivity = a;
    }

    /**
     * The listener is kept here for later reads and also pushed to a service that already exists;
     * a service created afterwards does not receive it from this call.
     */
    public void setListener(StudentLookup listener) {
        this.listener = listener;

        AppLinkService service = AppLinkService.getInstance();
        if (service != null)
            service.setCallController(this.listener);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void endProxy () {
         Log.v("FSFAPPLink", "End Proxy");
        AppLinkService service = AppLinkService.getInstance();
        if (service != null) {
            // An existing proxy is reset; without one the service is asked to create it.
            if(service.getProxy() != null)
                service.resetProxy();
            else
                service.startProxy();
        }
    }

    public void scheduleProxyRetry(int delay) {
        // schedules the start proxy work in X ms ...
        StartProxyTask task = new StartProxyTask(this);
        // Each call creates its own Timer, so startProxy later runs on that timer's thread, not
        // the caller's.
        Timer proxyTimer = new Timer();
        proxyTimer.schedule(task, delay);
    }
}
