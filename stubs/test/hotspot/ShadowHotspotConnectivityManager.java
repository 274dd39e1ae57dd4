// Stand-in for the device's hotspot under Robolectric: Wi-Fi tethering switches the soft-AP state
// of the application's WifiManager (see ShadowHotspotWifiManager) and reports its start.
package hotspot;

import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Handler;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowConnectivityManager;

@Implements(ConnectivityManager.class)
public class ShadowHotspotConnectivityManager extends ShadowConnectivityManager {
    @Implementation
    protected void startTethering(int type, boolean showProvisioningUi,
            ConnectivityManager.OnStartTetheringCallback callback, Handler handler) {
        // The framework posts the callback through the handler and can report failure; this stub
        // reports start at once and ignores handler and provisioning flag.
        if (type == ConnectivityManager.TETHERING_WIFI) {
            wifi().apState = ShadowHotspotWifiManager.ENABLED;
            callback.onTetheringStarted();
        }
    }

    @Implementation
    protected void stopTethering(int type) {
        if (type == ConnectivityManager.TETHERING_WIFI) {
            wifi().apState = ShadowHotspotWifiManager.DISABLED;
        }
    }

    private static ShadowHotspotWifiManager wifi() {
        return Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(WifiManager.class));
    }
}
