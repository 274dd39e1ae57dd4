// Stand-in for the device's hotspot under Robolectric, which keeps no soft-AP state: holds the
// state that getWifiApState answers. ShadowHotspotConnectivityManager's tethering changes it.
package hotspot;

import android.net.wifi.WifiManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWifiManager;

@Implements(WifiManager.class)
public class ShadowHotspotWifiManager extends ShadowWifiManager {
    public static final int DISABLED = 11;
    public static final int ENABLED = 13;
    int apState = DISABLED;

    @Implementation
    public int getWifiApState() {
        return apState;
    }
}
