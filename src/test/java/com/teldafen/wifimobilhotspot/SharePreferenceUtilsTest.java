/*
 * Checks SharePreferenceUtils' default name, password and language. It also checks that each
 * setter writes to the private "data_app" SharedPreferences file, and that getFirstRun answers
 * true once. AppTestBase clears the singleton, so each test starts from fresh values.
 */
package com.teldafen.wifimobilhotspot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.teldafen.wifimobilhotspot.Fution.SharePreferenceUtils;

import org.junit.Test;

public class SharePreferenceUtilsTest extends AppTestBase {

    @Test
    public void valuesAreStoredInTheDataAppFile() {
        SharePreferenceUtils prefs = SharePreferenceUtils.getInstance(app);
        assertEquals("WIFI HOTSPOT", prefs.getName());
        assertEquals("123456789", prefs.getPassWifi());
        assertEquals("en", prefs.getLanguage());
        prefs.setName("Home");
        prefs.setPassWifi("secret-pass");
        prefs.saveLanguage("vi");
        prefs.setAgainTether(true);
        prefs.setMobileData(true);
        prefs.setFirst(false);

        // Reading the file directly, not through the utility, pins the exact key names the code
        // writes, spelled as they stand.
        SharedPreferences file = app.getSharedPreferences("data_app", Context.MODE_PRIVATE);
        assertEquals("Home", file.getString("NAME", null));
        assertEquals("secret-pass", file.getString("PASSWIFI", null));
        assertEquals("vi", file.getString("language", null));
        assertTrue(file.getBoolean("AgainTether", false));
        assertTrue(file.getBoolean("MobileData", false));
        assertFalse(file.getBoolean("FristInstall", true));
    }

    @Test
    public void firstRunIsTrueOnlyOnce() {
        SharePreferenceUtils prefs = SharePreferenceUtils.getInstance(app);
        // The first call answers true and records that the run happened; the same call then
        // answers false.
        assertTrue(prefs.getFirstRun());
        assertFalse(prefs.getFirstRun());
    }
}
