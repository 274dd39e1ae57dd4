/*
 * Tests of ShortCutActivity: each launch flips the hotspot, shows a toast and finishes the
 * activity. Without the write-settings permission it opens the settings page and the guide instead
 * and changes nothing. The launcher activity's shortcut metadata must point at ShortCutActivity.
 */
package com.teldafen.wifimobilhotspot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.provider.Settings;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.xmlpull.v1.XmlPullParser;

public class ShortCutActivityTest extends AppTestBase {

    private ShortCutActivity tap() {
        ShortCutActivity a = Robolectric.buildActivity(ShortCutActivity.class).setup().get();
        // The toggle result and its toast arrive on the main looper, so the checks need this idle.
        idle();
        return a;
    }

    @Test
    public void shortcutFlipsTheHotspotToastsAndFinishes() {
        ShortCutActivity a = tap();
        assertTrue(hotspotOn());
        assertEquals("Wifi HotSpot is enabled", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());

        // The hotspot state from the first launch is still on within the same test, so the second
        // launch turns it off.
        a = tap();
        assertFalse(hotspotOn());
        assertEquals("Wifi HotSpot is disabled", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void withoutWriteSettingsTheShortcutOpensSettingsAndGuideAndTogglesNothing() {
        denyWriteSettings();
        ShortCutActivity a = tap();
        // The guide is started last, so it comes out first; the settings page comes after it.
        assertEquals(GuideSettingActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());
        assertFalse(hotspotOn());
    }

    @Test
    public void launcherActivityPublishesAShortcutToShortCutActivity() throws Exception {
        // GET_META_DATA is needed for metaData to hold the android.app.shortcuts entry.
        ActivityInfo launcher = app.getPackageManager().getActivityInfo(
                new ComponentName(app, SplashScreen.class), PackageManager.GET_META_DATA);
        XmlResourceParser xml = app.getResources().getXml(launcher.metaData.getInt("android.app.shortcuts"));
        String target = null;
        // Every tag is scanned and the last intent tag's targetClass wins; target stays null if no
        // intent tag exists.
        while (xml.next() != XmlPullParser.END_DOCUMENT) {
            if (xml.getEventType() == XmlPullParser.START_TAG && xml.getName().equals("intent")) {
                // targetClass is read in the Android namespace, where the manifest-style attribute
                // lives.
                target = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "targetClass");
            }
        }
        assertEquals(ShortCutActivity.class.getName(), target);
    }
}
