package com.solrotor.mathsclass_9ncertsolutions;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import io.michaelrocks.paranoid.Deobfuscator;
import io.michaelrocks.paranoid.Obfuscate;

/**
 * Starts registration unless it already succeeded, shows the splash layout for about two seconds,
 * then opens the chapter list and finishes.
 */
@Obfuscate
public class Splash_Activity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity);

        // RegistrationService writes false under this key once the server has taken the token.
        if (getSharedPreferences(Deobfuscator.getString(142), MODE_PRIVATE).getBoolean(Deobfuscator.getString(156), true)) {
            startService(new Intent(this, RegistrationService.class));
        }

        Thread splashthread = new Thread() {
            @Override
            public void run() {
                try {
                    int waited = 0;
                    // Twenty sleeps of 100 ms add up to 2000 ms.
                    while (waited < 2000) {
                        sleep(100);
                        waited += 100;
                    }
                } catch (InterruptedException e) {
                    // interrupted: go on to the next screen right away
                } finally {
                    // Runs in finally, so the next screen opens even if the wait is interrupted.
                    startActivity(new Intent(getApplicationContext(), ExpandableListViewActivity.class));
                    Splash_Activity.this.finish();
                }
            }
        };

        splashthread.start();

    }
}
