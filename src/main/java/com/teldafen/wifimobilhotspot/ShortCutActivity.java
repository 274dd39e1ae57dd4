/*
 * Toggles the Wi-Fi hotspot in one shot and then closes itself. onCreate first checks the
 * write-settings permission. If it is missing, it opens the permission screen and stops there.
 * Otherwise MyAsyncTask reads the saved network name and password, starts or stops the hotspot,
 * waits a fixed time behind a loading dialog, then shows a toast, plays the notification sound and
 * finishes. On API 26 and up the hotspot goes through OreoWifiManager; older devices call
 * WifiApManager.setWifiApEnabled.
 */
package com.teldafen.wifimobilhotspot;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.ads.control.funtion.UtilsApp;
import com.teldafen.wifimobilhotspot.Dialog.LoadingDialog;
import com.teldafen.wifimobilhotspot.Fution.SharePreferenceUtils;
import com.teldafen.wifimobilhotspot.Oreon.OreoWifiManager;
import com.teldafen.wifimobilhotspot.Oreon.StartTetheringCallback;
import com.teldafen.wifimobilhotspot.WifiManager.WifiApManager;

public class ShortCutActivity extends Activity {
    MyAsyncTask myAsyncTask;
    WifiApManager mWifiManagerhotspot;
    boolean flag3g = true;
    /**
     * Sets the last index of the wait loop in 100 ms steps. For 15, i runs 0..15, which is 16
     * sleeps of about 1.6 s. For 5, that is 6 sleeps of about 0.6 s.
     */
    int size = 15;
    LoadingDialog mLoadingDialog;
    /**
     * Holds whether the hotspot was on before the toggle, so true means it is being turned off.
     * onPostExecute picks its message from this value.
     */
    boolean flaghotspot = true;
    OreoWifiManager mMyOreoWifiManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_short_cut);
        mWifiManagerhotspot = new WifiApManager(this);
        // Without the permission no task is started, and the activity stays open on its own
        // layout. The user has to trigger the shortcut again after granting it.
        if (!checkSystemWritePermission()) {
            openAndroidPermissionsMenu();
        } else {
            mWifiManagerhotspot.turnOffWifi();
            myAsyncTask = new MyAsyncTask();
            myAsyncTask.execute();
        }

    }

    private void showDialog3G() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("OOPS!");
        builder.setMessage("Please your check your connection moblie data(3G/4G)?");
        builder.setNegativeButton(getString(android.R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }


    public boolean checkAndroidVersion() {
        boolean valid;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            valid = true;
        } else {
            valid = false;
        }

        return valid;
    }

    /**
     * Check if we are allowed to modify system settings.
     */
    private boolean checkSystemWritePermission() {
        // Before API 23 there is no runtime check for this permission, so the method reports true.
        boolean retVal = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            retVal = Settings.System.canWrite(this);
        return retVal;
    }

    /**
     * Open Android's settings menu, where we can enable permissions for the app.
     */
    private void openAndroidPermissionsMenu() {
        try {
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
            intent.setData(Uri.parse("package:" + this.getPackageName()));
            startActivity(intent);
            // The guide activity is started right after the settings screen, so both are launched.
            // Any exception from either launch is swallowed, and nothing is shown to the user.
            startActivity(new Intent(ShortCutActivity.this, GuideSettingActivity.class));
        } catch (Exception ex) {

        }

    }

    /**
     * enable true starts tethering and false stops it; the manager is created lazily and reused
     * across calls.
     */
    private void hotspotOreo(boolean enable) {
        StartTetheringCallback callback;
        // Built on first use, then reused for later calls during this activity's life.
        if (mMyOreoWifiManager == null) {
            mMyOreoWifiManager = new OreoWifiManager(this);
        }
        if (enable) {
            callback = new StartTetheringCallback() {
                @Override
                public void onTetheringStarted() {
                }

                @Override
                public void onTetheringFailed() {
                    //Do Nothing
                }
            };
            // Both callbacks are empty, so success or failure is never reported. The activity
            // relies only on the timed wait in doInBackground.
            mMyOreoWifiManager.startTethering(callback, null);
        } else {
            mMyOreoWifiManager.stopTethering();
        }

    }

    public class MyAsyncTask extends AsyncTask<Void, Integer, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            final String nameWifi = SharePreferenceUtils.getInstance(ShortCutActivity.this).getName();
            final String passWifi = SharePreferenceUtils.getInstance(ShortCutActivity.this).getPassWifi();
            // Created once and reused if the task runs again.
            if (mLoadingDialog == null)
                mLoadingDialog = new LoadingDialog(ShortCutActivity.this);
            mLoadingDialog.show();
            // Decides direction from the current state: an enabled hotspot is stopped with the
            // short wait, and a disabled one is started with the long wait.
            if (mWifiManagerhotspot.isWifiApEnabled()) {
                size = 5;
                flaghotspot = true;
                if (checkAndroidVersion()) {
                    hotspotOreo(false);
                } else {
                    mWifiManagerhotspot.setWifiApEnabled(null, false, nameWifi, passWifi);
                }


            } else {
                flaghotspot = false;
                if (checkAndroidVersion()) {
                    hotspotOreo(true);
                } else {
                    mWifiManagerhotspot.setWifiApEnabled(null, true, nameWifi, passWifi);
                }

                size = 15;
            }


        }

        @Override
        protected Void doInBackground(Void... params) {
            // Progress values go out through publishProgress, but this task overrides no
            // onProgressUpdate.
            for (int i = 0; i <= size; i++) {
                SystemClock.sleep(100);
                publishProgress(i);
            }
            return null;
        }


        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // cancel closes the non-cancelable dialog from code once the wait ends.
            if (mLoadingDialog != null) {
                mLoadingDialog.cancel();
            }

            // The message follows the state read before the toggle, not a fresh check. A failed
            // start still reports "enabled".
            if (flaghotspot) {
                UtilsApp.ShowToastShort(ShortCutActivity.this, "Wifi HotSpot is disabled");
            } else {
                UtilsApp.ShowToastShort(ShortCutActivity.this, "Wifi HotSpot is enabled");
            }


            // Playing the sound is wrapped so that any exception, such as getRingtone returning
            // null, only logs a trace and still reaches finish().
            try {
                Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), notification);
                r.play();
            } catch (Exception e) {
                e.printStackTrace();
            }
            finish();
        }
    }

}
