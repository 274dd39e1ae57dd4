/*
 * Shows a screen with a network-name field, a password field and one button that starts or stops
 * the device's Wi‑Fi hotspot. onCreate runs intView, then setEnableView, then intEvent: intView
 * loads saved values and creates the hotspot manager, setEnableView mirrors the live hotspot
 * state, and intEvent wires the listeners. A button tap checks the write-settings permission and
 * the field lengths, then runs MyAsyncTask. That task switches the hotspot in onPreExecute, waits
 * a fixed time in the background, and then updates the screen. The task works through the shared
 * fields name, pass, size and flaghotspot.
 */
package com.teldafen.wifimobilhotspot;

import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.ads.control.AdmobHelp;
import com.ads.control.Rate;
import com.ads.control.funtion.UtilsApp;
import com.teldafen.wifimobilhotspot.Dialog.LoadingDialog;
import com.teldafen.wifimobilhotspot.Dialog.MobileDataDialog;
import com.teldafen.wifimobilhotspot.Dialog.TetherDialog;
import com.teldafen.wifimobilhotspot.Dialog.TetherNoAgainDialog;
import com.teldafen.wifimobilhotspot.Fution.SharePreferenceUtils;
import com.teldafen.wifimobilhotspot.Oreon.OreoWifiManager;
import com.teldafen.wifimobilhotspot.Oreon.StartTetheringCallback;
import com.teldafen.wifimobilhotspot.WifiManager.WifiApManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputEditText;

public class MainActivity extends AppCompatActivity {
    MaterialButton btnEnable;
    TextInputEditText edNetwork, edPass;

    Intent i;
    /**
     * Created in intView; setEnableView and MyAsyncTask dereference it, so intView must run before
     * either of them.
     */
    WifiApManager mWifiManagerhotspot;
    /**
     * Copied from the fields by the button handler; only the pre-Oreo branch of
     * MyAsyncTask.onPreExecute reads them.
     */
    String name, pass;
    boolean flag3g = true;
    /**
     * Set in onPreExecute to the hotspot state before the toggle, so true means the task is
     * turning the hotspot off; onPostExecute and its toast choose their text from this flag.
     */
    boolean flaghotspot = true;

    /**
     * Last tick index for doInBackground, which sleeps 100 ms per tick from 0 to size inclusive:
     * 30 gives 31 ticks (about 3.1 s), 5 gives 6 ticks (about 0.6 s).
     */
    int size = 30;
    MyAsyncTask myAsyncTask;
    /**
     * Created on the first run of the task and reused afterwards; onPostExecute cancels it.
     */
    LoadingDialog mLoadingDialog;

    private InterstitialAd mInterstitialAd;
    /**
     * Created lazily by hotspotOreo and kept for later calls.
     */
    OreoWifiManager mMyOreoWifiManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // Order matters: setEnableView needs btnEnable and the hotspot manager from intView, and
        // intEvent must come after intView so the Oreo placeholder text replaces the saved values.
        intView();
        setEnableView();
        intEvent();

        AdmobHelp.getInstance().loadNative(this);

        // Init ads
        MobileAds.initialize(this);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        // Assigned before the navigation listener is registered; the listener reads it when an
        // item is chosen.
        mDrawerLayout = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        mDrawerLayout.addDrawerListener(toggle);
        // Matches the toolbar icon to the drawer's current open or closed state.
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                menuItem.setChecked(true);
                // Any other item id does nothing, but the drawer still closes.
                switch (menuItem.getItemId()) {
                    case R.id.nav_rating:
                        UtilsApp.RateApp(MainActivity.this);
                        break;
                    case R.id.nav_send:
                        UtilsApp.SendFeedBack(MainActivity.this, getString(R.string.email_feedback), "Wifi HotSpot FeedBack");
                        break;
                    case R.id.nav_policy:
                        UtilsApp.OpenBrower(MainActivity.this, getString(R.string.link_policy));
                        break;
                    case R.id.nav_share:
                        UtilsApp.shareApp(MainActivity.this);
                        break;
                    default:
                        break;
                }
                mDrawerLayout.closeDrawers();
                return true;
            }
        });
    }

    private DrawerLayout mDrawerLayout;


    /**
     * Queries the live hotspot state. On: STOP in red, effect view shown, both fields disabled.
     * Off: START in the accent color, effect hidden, fields enabled.
     */
    public void setEnableView() {
        if (mWifiManagerhotspot.isWifiApEnabled()) {
            findViewById(R.id.effect).setVisibility(View.VISIBLE);
            btnEnable.setText("STOP");
            btnEnable.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.red));
            findViewById(R.id.edPass).setEnabled(false);
            findViewById(R.id.edNetwork).setEnabled(false);
        } else {
            findViewById(R.id.edPass).setEnabled(true);
            findViewById(R.id.edNetwork).setEnabled(true);
            findViewById(R.id.effect).setVisibility(View.GONE);
            btnEnable.setText("START");
            btnEnable.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.colorAccent));
        }
    }

    public void intView() {
        btnEnable = findViewById(R.id.btnEnable);
        edNetwork = findViewById(R.id.edNetwork);
        edNetwork.setText(SharePreferenceUtils.getInstance(this).getName());
        edPass = findViewById(R.id.edPass);
        edPass.setText(SharePreferenceUtils.getInstance(this).getPassWifi());
        mWifiManagerhotspot = new WifiApManager(this);

        // A missing permission sends the user to the system settings at startup, not only when the
        // button is tapped.
        if (!checkSystemWritePermission()) {
            openAndroidPermissionsMenu();
        }
    }


    public void intEvent() {
        // On API 26+ the fields get fixed 8-character text. The Oreo tethering path takes no name
        // or password, and 8 characters passes both length checks in the button handler (8 ≥ 3 and
        // 8 ≥ 8).
        if (checkAndroidVersion()) {
            edPass.setText("xxxxxxxx");
            edNetwork.setText("xxxxxxxx");
        }
        // Forwards focus to the click handler, so reaching the field by keyboard also shows the
        // dialog.
        edPass.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    edPass.callOnClick();
                }
            }
        });
        edPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Below API 26 a tap does nothing extra and the field can be edited normally.
                if (checkAndroidVersion()) {
                    new TetherNoAgainDialog(MainActivity.this).show();
                }
            }
        });
        edNetwork.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    edNetwork.callOnClick();
                }
            }
        });
        edNetwork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkAndroidVersion()) {
                    new TetherNoAgainDialog(MainActivity.this).show();
                }
            }
        });
        btnEnable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The interstitial is tried before the permission check, so it can appear even
                // when no toggle follows.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }

                if (!checkSystemWritePermission()) {
                    openAndroidPermissionsMenu();
                } else {
                    name = edNetwork.getText().toString();
                    pass = edPass.getText().toString();

                    // Name needs at least 3 characters and password at least 8; for example "ab"
                    // with "12345678" fails on the name only, and checkEd shows that toast.
                    if (name.length() < 3 || pass.length() < 8) {
                        checkEd(name, pass);
                    } else {
                        // A fresh task is created for each tap because an AsyncTask instance can
                        // be executed only once.
                        myAsyncTask = new MyAsyncTask();
                        myAsyncTask.execute();
                    }
                }
            }
        });
    }

    public void intData() {

    }

    /**
     * Opens the system write-settings page for this package and then starts GuideSettingActivity
     * on top of it. Any exception is swallowed, leaving the user on this screen.
     */
    private void openAndroidPermissionsMenu() {
        try {
            Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS);
            intent.setData(Uri.parse("package:" + MainActivity.this.getPackageName()));
            startActivity(intent);
            startActivity(new Intent(MainActivity.this, GuideSettingActivity.class));
        } catch (Exception e) {

        }
    }

    /**
     * Below API 23 this permission is granted at install, so the result is true without a check.
     */
    private boolean checkSystemWritePermission() {
        boolean retVal = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            retVal = Settings.System.canWrite(MainActivity.this);
        }
        return retVal;
    }

    /**
     * True only when an active network exists and its type is mobile; Wi‑Fi or no network gives
     * false.
     */
    public boolean getConnectivityStatus(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return (activeNetwork != null && (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE));
    }

    public boolean checkAndroidVersion() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Both checks run independently, so both toasts can appear together.
     */
    public void checkEd(String name, String pass) {
        if (name.length() < 3) {
            Toast.makeText(getApplicationContext(), "WiFi NAME must be at least 3 characters in length", Toast.LENGTH_LONG
            ).show();
        }
        if (pass.length() < 8) {
            Toast.makeText(getApplicationContext(), "Passwords must be at least 8 characters in length", Toast.LENGTH_LONG
            ).show();
        }
    }

    /**
     * Acts only when the hotspot is on: it turns it off through WifiApManager and resets the
     * button, effect view and fields. When the hotspot is off it changes nothing.
     */
    public void setTypeHotSpot() {
        String name = edNetwork.getText().toString();
        String pass = edPass.getText().toString();
        if (mWifiManagerhotspot.isWifiApEnabled()) {

            mWifiManagerhotspot.setWifiApEnabled(null, false, name, pass);
            btnEnable.setText("START");
            btnEnable.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.colorAccent));
            findViewById(R.id.effect).setVisibility(View.GONE);
            findViewById(R.id.edPass).setEnabled(true);
            findViewById(R.id.edNetwork).setEnabled(true);
        }


    }


    /**
     * Does the toggle on the UI thread in onPreExecute, lets doInBackground supply only a timed
     * wait, and has onPostExecute update the screen from flaghotspot rather than from a new state
     * query.
     */
    public class MyAsyncTask extends AsyncTask<Void, Integer, Void> {
        /**
         * The annotation covers the hotspotOreo calls, which run only after checkAndroidVersion
         * reports API 26+.
         */
        @RequiresApi(api = Build.VERSION_CODES.O)
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (mLoadingDialog == null) {
                mLoadingDialog = new LoadingDialog(MainActivity.this);
            }
            mLoadingDialog.show();

            // Wi‑Fi is switched off before both the start and the stop paths.
            mWifiManagerhotspot.turnOffWifi();
            if (mWifiManagerhotspot.isWifiApEnabled()) {
                if (checkAndroidVersion()) {
                    // Stopping uses the short wait.
                    size = 5;
                    hotspotOreo(false);
                } else {
                    size = 5;
                    mWifiManagerhotspot.setWifiApEnabled(null, false, name, pass);
                }
                flaghotspot = true;
            } else {
                flaghotspot = false;

                if (checkAndroidVersion()) {
                    // Starting uses the long wait.
                    size = 30;
                    hotspotOreo(true);
                } else {
                    Log.e("Phatwifi", "WPA");
                    size = 30;

                    // Saved before enabling so intView can restore them on the next launch; only
                    // the pre-Oreo path stores them.
                    SharePreferenceUtils.getInstance(MainActivity.this).setName(name);
                    SharePreferenceUtils.getInstance(MainActivity.this).setPassWifi(pass);

                    mWifiManagerhotspot.setWifiApEnabled(null, true, name, pass);
                    findViewById(R.id.edPass).setEnabled(false);
                    findViewById(R.id.edNetwork).setEnabled(false);
                }
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            int count;
            // The inclusive bound gives size + 1 sleeps.
            for (count = 0; count <= size; count++) {
                SystemClock.sleep(100);
                publishProgress(count);
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);

        }

        @Override
        protected void onPostExecute(Void aVoid) {

            super.onPostExecute(aVoid);
            // The task turned the hotspot on, so the screen shows STOP without confirming the
            // hotspot actually started.
            if (!flaghotspot) {
                btnEnable.setText("STOP");
                btnEnable.setBackgroundTintList(ContextCompat.getColorStateList(MainActivity.this, R.color.red));
                findViewById(R.id.effect).setVisibility(View.VISIBLE);

                // MobileDataDialog appears when the active network is not mobile and the
                // getMobileData preference is false.
                if (!getConnectivityStatus(MainActivity.this) && !SharePreferenceUtils.getInstance(MainActivity.this).getMobileData()) {
                    new MobileDataDialog(MainActivity.this).show();
                }
                // On API 26+ TetherDialog appears unless the getAgainTether preference is set.
                if (checkAndroidVersion() && !SharePreferenceUtils.getInstance(MainActivity.this).getAgainTether()) {
                    new TetherDialog(MainActivity.this).show();
                }
            } else {
                // Both branches turn the fields back on: setEnableView disables them when the
                // hotspot is already on at launch, on every API level.
                if (checkAndroidVersion()) {
                    btnEnable.setText("START");
                    btnEnable.setBackgroundTintList(ContextCompat.getColorStateList(MainActivity.this, R.color.colorAccent));
                    findViewById(R.id.effect).setVisibility(View.GONE);
                    findViewById(R.id.edPass).setEnabled(true);
                    findViewById(R.id.edNetwork).setEnabled(true);
                } else {
                    btnEnable.setText("START");
                    btnEnable.setBackgroundTintList(ContextCompat.getColorStateList(MainActivity.this, R.color.colorAccent));
                    findViewById(R.id.effect).setVisibility(View.GONE);

                    findViewById(R.id.edPass).setEnabled(true);
                    findViewById(R.id.edNetwork).setEnabled(true);

                }
            }
            // The message depends only on the state before the toggle, not on whether the toggle
            // worked.
            if (flaghotspot) {
                UtilsApp.ShowToastShort(MainActivity.this, "Wifi HotSpot is disabled");
            } else {
                UtilsApp.ShowToastShort(MainActivity.this, "Wifi HotSpot is enabled");
            }
            if (mLoadingDialog != null) {
                mLoadingDialog.cancel();
            }
            // Plays the default notification sound; any failure is printed and ignored.
            try {
                Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), notification);
                r.play();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Enabling starts tethering through OreoWifiManager with a callback whose methods are empty,
     * so the screen result comes from MyAsyncTask's timed wait and not from the tethering outcome;
     * disabling calls stopTethering.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void hotspotOreo(boolean enable) {

        if (mMyOreoWifiManager == null) {
            mMyOreoWifiManager = new OreoWifiManager(MainActivity.this);
        }

        if (enable) {
            StartTetheringCallback callback = new StartTetheringCallback() {
                @Override
                public void onTetheringFailed() {
                }

                @Override
                public void onTetheringStarted() {
                }
            };
            mMyOreoWifiManager.startTethering(callback, null);
        } else {
            mMyOreoWifiManager.stopTethering();
        }

    }


    /**
     * Shows the rating prompt instead of the default back handling; the activity finishes here
     * only if Rate.Show throws.
     */
    @Override
    public void onBackPressed() {
        try {
            Rate.Show(this, 1);
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }
}
