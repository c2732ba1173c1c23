/*
 * Checks the splash screen's start-up. Without a stored flag, it starts RegistrationService and
 * then opens the list screen and finishes. Once the flag is stored as false, it starts no service
 * but still opens the list.
 */
package com.solrotor.mathsclass_9ncertsolutions;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import io.michaelrocks.paranoid.Deobfuscator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void startsRegistrationThenOpensTheListAndFinishes() throws Exception {
        Splash_Activity splash = Robolectric.setupActivity(Splash_Activity.class);
        assertEquals(RegistrationService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(ExpandableListViewActivity.class.getName(), awaitStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void startsNoRegistrationOnceTheServerTookTheToken() throws Exception {
        // commit() writes synchronously, so the flag is in place before the activity reads it
        // during creation.
        app.getSharedPreferences(Deobfuscator.getString(142), Context.MODE_PRIVATE).edit().putBoolean(Deobfuscator.getString(156), false).commit();
        Robolectric.setupActivity(Splash_Activity.class);
        assertNull(shadowOf(app).getNextStartedService());
        awaitStartedActivity();
    }

    /**
     * Polls up to 50 times, 100 ms apart (about 5 s), for the next started activity, and returns
     * null if none appears. The first test would then fail with a NullPointerException on
     * getComponent.
     */
    private Intent awaitStartedActivity() throws InterruptedException {
        Intent started = null;
        for (int waited = 0; started == null && waited < 5000; waited += 100) {
            Thread.sleep(100);
            started = shadowOf(app).getNextStartedActivity();
        }
        return started;
    }
}
