/*
 * Starts and stops the Wi-Fi hotspot on API 26 and later by handing the request to
 * ConnectivityManager's tethering calls. The system's started or failed answer is passed on to the
 * caller's StartTetheringCallback, delivered through the given handler.
 */
package com.teldafen.wifimobilhotspot.Oreon;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;

/**
 * Wi-Fi tethering on API 26 and up, through ConnectivityManager's system tethering calls.
 */
public class OreoWifiManager {
    private final ConnectivityManager mConnectivityManager;

    public OreoWifiManager(Context context) {
        mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public void startTethering(final StartTetheringCallback callback, Handler handler) {
        // The false asks the system to start tethering without first showing its provisioning
        // screen.
        mConnectivityManager.startTethering(ConnectivityManager.TETHERING_WIFI, false,
                new ConnectivityManager.OnStartTetheringCallback() {
                    @Override
                    public void onTetheringStarted() {
                        callback.onTetheringStarted();
                    }

                    @Override
                    public void onTetheringFailed() {
                        callback.onTetheringFailed();
                    }
                }, handler);
    }

    public void stopTethering() {
        // Only Wi-Fi tethering is stopped; other tethering types are left as they are.
        mConnectivityManager.stopTethering(ConnectivityManager.TETHERING_WIFI);
    }
}
