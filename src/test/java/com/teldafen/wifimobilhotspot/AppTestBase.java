package com.teldafen.wifimobilhotspot;

import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.os.Looper;
import android.os.Process;

import com.teldafen.wifimobilhotspot.Fution.SharePreferenceUtils;
import com.teldafen.wifimobilhotspot.WifiManager.WifiApManager;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Each test gets a new Application, a cleared preferences singleton and AsyncTasks whose
 * background part runs on the calling thread.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    Application app;

    @Before
    public void setUpApp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The preferences singleton keeps its first context for the process; each test has a new app.
        Field instance = SharePreferenceUtils.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // An AsyncTask's background part runs at once; its result waits for the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * Runs queued main-looper work, such as AsyncTask results, so their effects can be asserted.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads through the app's own reflective path, which the hotspot shadow answers.
     */
    boolean hotspotOn() {
        return new WifiApManager(app).isWifiApEnabled();
    }

    /**
     * Sets the write-settings app-op to errored, so the app finds that permission denied.
     */
    void denyWriteSettings() {
        AppOpsManager appOps = app.getSystemService(AppOpsManager.class);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(),
                AppOpsManager.MODE_ERRORED);
    }
}
