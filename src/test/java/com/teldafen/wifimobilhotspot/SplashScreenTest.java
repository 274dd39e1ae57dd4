/*
 * Checks that the splash screen starts MainActivity once 7 seconds have passed and finishes
 * itself, and that the running Application is the app's App class.
 */
package com.teldafen.wifimobilhotspot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SplashScreenTest extends AppTestBase {

    @Test
    public void splashOpensTheMainScreenAfterSevenSeconds() {
        assertTrue(app instanceof App);
        SplashScreen s = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // After 6900 ms nothing has started yet; the extra 100 ms reach 7000 ms, so the delay is
        // above 6900 ms and at most 7000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6900));
        assertNull(shadowOf(s).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(MainActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        assertTrue(s.isFinishing());
    }
}
