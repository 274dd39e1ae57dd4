/*
 * Robolectric tests of MainActivity that press its START/STOP button and then check the hotspot
 * state, the button's look, toasts, dialogs and started activities. They read the hotspot state
 * through AppTestBase.hotspotOn. Each test begins with no active network. press idles the main
 * looper after each click, because the app delivers its toggle result there.
 */
package com.teldafen.wifimobilhotspot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.navigation.NavigationView;
import com.teldafen.wifimobilhotspot.Dialog.MobileDataDialog;
import com.teldafen.wifimobilhotspot.Dialog.TetherDialog;
import com.teldafen.wifimobilhotspot.Dialog.TetherNoAgainDialog;
import com.teldafen.wifimobilhotspot.Fution.SharePreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTestBase {

    @Before
    public void noActiveNetwork() {
        // With no active network the app does not see mobile data, so starting the hotspot also
        // shows the mobile-data prompt; mobileDataPromptIsNotShownOnMobileData replaces this with
        // a connected mobile network.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    private MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private MaterialButton button(MainActivity a) {
        return a.findViewById(R.id.btnEnable);
    }

    private void press(MainActivity a) {
        button(a).performClick();
        // AppTestBase runs the background work at once but queues its result on the main looper,
        // so without this idle the button, toast and dialog checks would still see the state from
        // before the click.
        idle();
    }

    /**
     * Dismissed dialogs stay in the shadow's shown list, so isShowing picks only the one still up;
     * the answer is null when no dialog of that type is showing.
     */
    private <T extends Dialog> T shown(Class<T> type) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) {
                return type.cast(d);
            }
        }
        return null;
    }

    /**
     * Three signs must agree for off: the START label, the accent tint and a hidden effect view.
     */
    private void assertOff(MainActivity a) {
        assertEquals("START", button(a).getText().toString());
        assertEquals(ContextCompat.getColor(a, R.color.colorAccent), button(a).getBackgroundTintList().getDefaultColor());
        assertEquals(View.GONE, a.findViewById(R.id.effect).getVisibility());
    }

    private void assertOn(MainActivity a) {
        assertEquals("STOP", button(a).getText().toString());
        assertEquals(ContextCompat.getColor(a, R.color.red), button(a).getBackgroundTintList().getDefaultColor());
        assertEquals(View.VISIBLE, a.findViewById(R.id.effect).getVisibility());
    }

    @Test
    public void screenShowsTheLiveHotspotState() {
        MainActivity a = launch();
        assertOff(a);
        assertEquals("xxxxxxxx", ((TextView) a.findViewById(R.id.edNetwork)).getText().toString());
        assertEquals("xxxxxxxx", ((TextView) a.findViewById(R.id.edPass)).getText().toString());

        press(a);
        // A freshly launched activity shows on after one press, so the screen reads the live
        // hotspot state when it is created and does not keep it per instance.
        assertOn(launch());
    }

    @Test
    public void startTurnsTheHotspotOnAndStopTurnsItOff() {
        // Client Wi-Fi is switched on first so that the later check proves starting the hotspot
        // turns it off.
        app.getSystemService(android.net.wifi.WifiManager.class).setWifiEnabled(true);
        MainActivity a = launch();
        press(a);
        assertTrue(hotspotOn());
        assertFalse(app.getSystemService(android.net.wifi.WifiManager.class).isWifiEnabled());
        assertOn(a);
        assertEquals("Wifi HotSpot is enabled", ShadowToast.getTextOfLatestToast());
        assertNotNull(shown(MobileDataDialog.class));
        assertNotNull(shown(TetherDialog.class));

        press(a);
        assertFalse(hotspotOn());
        assertOff(a);
        assertEquals("Wifi HotSpot is disabled", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shortNameOrPasswordGivesItsToastAndTogglesNothing() {
        MainActivity a = launch();
        ((TextView) a.findViewById(R.id.edNetwork)).setText("ab");
        // "ab" has 2 characters, below the minimum of 3, so only the name toast appears.
        press(a);
        assertEquals("WiFi NAME must be at least 3 characters in length", ShadowToast.getTextOfLatestToast());

        ((TextView) a.findViewById(R.id.edNetwork)).setText("abc");
        ((TextView) a.findViewById(R.id.edPass)).setText("1234567");
        // "1234567" has 7 characters, one short of 8; the count of 2 shows that each press gave
        // only its own error toast and no "enabled" toast.
        press(a);
        assertEquals("Passwords must be at least 8 characters in length", ShadowToast.getTextOfLatestToast());
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(hotspotOn());
        assertOff(a);
    }

    @Test
    public void withoutWriteSettingsTheSettingsPageAndGuideOpenAndNothingToggles() {
        denyWriteSettings();
        MainActivity a = launch();
        // Launching alone already opens the permission pages, and pressing again opens them a
        // second time.
        assertPermissionPages(a);
        press(a);
        assertPermissionPages(a);
        assertFalse(hotspotOn());
        assertOff(a);
    }

    private void assertPermissionPages(MainActivity a) {
        // The latest started comes first: the guide, over the settings page.
        assertEquals(GuideSettingActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // getNextStartedActivity removes each intent it returns, so this second call yields the
        // settings intent.
        Intent settings = shadowOf(a).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.getAction());
        // The data URI names this app's package, so the page opens on the app's own write-settings
        // switch.
        assertEquals("package:com.teldafen.wifimobilhotspot", settings.getDataString());
    }

    @Test
    public void guideTellsWhatToSwitchOnAndCloses() {
        GuideSettingActivity g = Robolectric.buildActivity(GuideSettingActivity.class).setup().get();
        // The guide text itself must mention modifying system settings.
        assertTrue(g.getString(R.string.guide_setting).contains("modifying system settings"));
        g.findViewById(R.id.btnGotIt).performClick();
        assertTrue(g.isFinishing());
    }

    @Test
    public void mobileDataPromptOpensDataUsageCancelsAndItsCheckboxSwitchesItOff() {
        MainActivity a = launch();
        press(a);
        MobileDataDialog d = shown(MobileDataDialog.class);
        d.findViewById(R.id.btnOpen).performClick();
        assertEquals("com.android.settings.Settings$DataUsageSummaryActivity",
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Ticking the box stores true in the MobileData preference. The hotspot is on after the
        // first press, the next press turns it off and the one after turns it on again. That start
        // would show the prompt, so assertNull proves the stored flag suppresses it.
        d.findViewById(R.id.cbAgain).performClick();
        assertTrue(SharePreferenceUtils.getInstance(a).getMobileData());
        d.findViewById(R.id.btnCancel).performClick();
        assertFalse(d.isShowing());
        press(a);
        press(a);
        assertNull(shown(MobileDataDialog.class));
    }

    @Test
    public void tetherPromptOpensTetheringInNewTaskCancelsAndItsCheckboxSwitchesItOff() {
        MainActivity a = launch();
        press(a);
        TetherDialog d = shown(TetherDialog.class);
        d.findViewById(R.id.btnOpen).performClick();
        assertTetherSettings(a);
        // The same trace as the mobile-data test: the stored AgainTether flag keeps the prompt
        // away on the later restart.
        d.findViewById(R.id.cbAgain).performClick();
        assertTrue(SharePreferenceUtils.getInstance(a).getAgainTether());
        d.findViewById(R.id.btnCancel).performClick();
        assertFalse(d.isShowing());
        press(a);
        press(a);
        assertNull(shown(TetherDialog.class));
    }

    private void assertTetherSettings(MainActivity a) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals("com.android.settings.TetherSettings", intent.getComponent().getClassName());
        // The tethering page must open in a new task, which the FLAG_ACTIVITY_NEW_TASK bit shows.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void mobileDataPromptIsNotShownOnMobileData() {
        // A connected, available network of TYPE_MOBILE with subtype 0 is set as the active one.
        NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(mobile);
        MainActivity a = launch();
        press(a);
        assertNull(shown(MobileDataDialog.class));
        assertNotNull(shown(TetherDialog.class));
    }

    @Test
    public void tappingOrFocusingTheFieldsShowsTheTetherPrompt() {
        MainActivity a = launch();
        // A tap on the name field shows the tether prompt that has no checkbox; focusing the
        // password field later does the same.
        a.findViewById(R.id.edNetwork).performClick();
        TetherNoAgainDialog d = shown(TetherNoAgainDialog.class);
        d.findViewById(R.id.btnOpen).performClick();
        assertTetherSettings(a);
        d.findViewById(R.id.btnCancel).performClick();
        assertFalse(d.isShowing());

        a.findViewById(R.id.edPass).requestFocus();
        assertNotNull(shown(TetherNoAgainDialog.class));
    }

    @Test
    public void drawerMenuOpensRateFeedbackPolicyAndShare() {
        MainActivity a = launch();
        NavigationView nav = a.findViewById(R.id.nav_view);
        List<Intent> started = new ArrayList<>();
        // Each menu action starts exactly one activity, so indexes 0 to 3 of started match rating,
        // feedback, policy and share in this order.
        for (int id : new int[] {R.id.nav_rating, R.id.nav_send, R.id.nav_policy, R.id.nav_share}) {
            nav.getMenu().performIdentifierAction(id, 0);
            started.add(shadowOf(a).getNextStartedActivity());
        }
        assertEquals("market://details?id=com.teldafen.wifimobilhotspot", started.get(0).getDataString());
        assertEquals("mailto:" + a.getString(R.string.email_feedback), started.get(1).getDataString());
        assertEquals("Wifi HotSpot FeedBack", started.get(1).getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(a.getString(R.string.link_policy), started.get(2).getDataString());
        // Share starts a chooser, and the ACTION_SEND intent sits inside it as EXTRA_INTENT.
        Intent share = started.get(3).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("com.teldafen.wifimobilhotspot"));
    }

    @Test
    public void backShowsTheRatingPrompt() {
        MainActivity a = launch();
        // Back shows the rating dialog instead of closing the screen.
        a.onBackPressed();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertFalse(a.isFinishing());
    }
}
