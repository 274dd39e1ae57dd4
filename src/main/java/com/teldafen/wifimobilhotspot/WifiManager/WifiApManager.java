package com.teldafen.wifimobilhotspot.WifiManager;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

/**
 * Client Wi-Fi and the soft AP through WifiManager; the soft-AP calls are hidden framework
 * methods, so they are reached by reflection.
 */
public class WifiApManager {
    private final WifiManager mWifiManager;

    public WifiApManager(Context context) {
        // The WifiManager is taken from the application context so it does not hold on to an
        // activity.
        mWifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public void turnOffWifi() {
        mWifiManager.setWifiEnabled(false);
    }

    public boolean isWifiApEnabled() {
        try {
            // Reached by reflection; for example, a state of 13 gives 13 % 10 = 3, so the enum's
            // order must follow the framework's numbering.
            int state = (Integer) WifiManager.class.getMethod("getWifiApState").invoke(mWifiManager);
            // Newer releases count the same states from 10.
            return WIFI_AP_STATE.values()[state % 10] == WIFI_AP_STATE.WIFI_AP_STATE_ENABLED;
        } catch (Exception e) {
            // Any reflection or cast failure reads as off, so callers never see an exception here.
            return false;
        }
    }

    /**
     * The path below API 26; without a configuration a WPA2 one is made from the name and password.
     * Answers false where the framework has no setWifiApEnabled.
     */
    public boolean setWifiApEnabled(WifiConfiguration config, boolean enabled, String name, String pass) {
        // A given configuration is used as it is, and name and pass are then ignored.
        if (config == null) {
            config = new WifiConfiguration();
            config.SSID = name;
            config.preSharedKey = pass;
            config.allowedKeyManagement.set(4); // KeyMgmt.WPA2_PSK, hidden in the SDK
        }
        try {
            return (Boolean) WifiManager.class.getMethod("setWifiApEnabled", WifiConfiguration.class, boolean.class)
                    .invoke(mWifiManager, config, enabled);
        } catch (Exception e) {
            return false;
        }
    }
}
