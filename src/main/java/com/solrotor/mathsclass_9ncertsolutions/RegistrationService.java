/*
 * Runs on an IntentService worker thread to fetch a GCM token, report it with a timestamp to a
 * server by HTTP GET, and subscribe the token to a topic. remoteData parses the JSON reply and,
 * when one field matches an expected value, stores false under a preference flag. Splash_Activity
 * starts this service only while that flag is true, so a successful report stops later runs.
 * Failures before that write are logged and leave the flag as it was, so registration runs again
 * on a later launch.
 */
package com.solrotor.mathsclass_9ncertsolutions;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.StrictMode;
import android.util.Log;

import com.google.android.gms.gcm.GcmPubSub;
import com.google.android.gms.iid.InstanceID;

import io.michaelrocks.paranoid.Deobfuscator;
import io.michaelrocks.paranoid.Obfuscate;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

@Obfuscate
@SuppressLint("NewApi")
public class RegistrationService extends IntentService {

    /**
     * Holds the body of the most recent server response, or null when the request failed.
     */
    private String jsonStr = null;
    /**
     * Assigned at the start of onHandleIntent; remoteData uses it to write the flag.
     */
    SharedPreferences settings;

    public RegistrationService() {
        // The name given to super is used for the service's worker thread.
        super(Deobfuscator.getString(141));
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        // Uses the same preference file and key that Splash_Activity reads before starting this
        // service.
        settings = getSharedPreferences(Deobfuscator.getString(142), MODE_PRIVATE);

        InstanceID instanceID = InstanceID.getInstance(this);

        // If getToken throws, there is no token to send or subscribe, so this intent ends here.
        String token = null;
        try {
            // The token is requested for the sender id from resources with the scope from string
            // 143.
            token = instanceID.getToken(getString(R.string.gcm_defaultSenderId), Deobfuscator.getString(143), null);
        } catch (IOException e) {
            e.printStackTrace();
            // Without a token nothing is reported or subscribed, and the flag stays set, so the
            // next launch tries again.
            return;
        }

        String TimeofRegister = getTime();

        // String 145 is sent as the id part of the query, followed by the token and the time.
        remoteData(Deobfuscator.getString(145), token, TimeofRegister);

        GcmPubSub pubSub = GcmPubSub.getInstance(this);
        try {
            // Subscription is attempted whatever the server replied; its failure is only printed.
            pubSub.subscribe(token, Deobfuscator.getString(146), null);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Formats the current time with the pattern from string 147, logs it, and returns it for the
     * report.
     */
    private String getTime() {

        Calendar mcurrentTime = Calendar.getInstance();
        String timenow;

        SimpleDateFormat sdf = new SimpleDateFormat(Deobfuscator.getString(147));
        timenow = sdf.format(mcurrentTime.getTime());
        Log.e(Deobfuscator.getString(148), timenow);
        return timenow;
    }


    private void remoteData(String id, String token, String time) {

        try {
            // The request URL is built by plain concatenation of fixed pieces with id, token and
            // time.
            jsonStr = executeHttpGet( Deobfuscator.getString(149) + id + Deobfuscator.getString(150) + token + Deobfuscator.getString(151) + time);

            Log.e(Deobfuscator.getString(152), Deobfuscator.getString(153) + jsonStr);

            // A null body means executeHttpGet caught an exception, so there is nothing to parse.
            if (jsonStr != null) {
                JSONObject jsono = new JSONObject(jsonStr);

                if (jsono != null ) {
                    // A missing field throws JSONException, caught below, which also leaves the
                    // flag unchanged.
                    String registrationId = jsono.getString(Deobfuscator.getString(154)).trim();
                    // Only an exact match after trimming marks registration as done.
                    if(registrationId.equals(Deobfuscator.getString(155))){
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putBoolean(Deobfuscator.getString(156), false);
                        // commit writes synchronously, so the flag is stored before the service
                        // finishes.
                        editor.commit();
                    } else {

                        Log.e(Deobfuscator.getString(157), Deobfuscator.getString(158));

                    }
                } else {
                    Log.e(Deobfuscator.getString(159), Deobfuscator.getString(160));
                     }
            } else {
                Log.e(Deobfuscator.getString(161), Deobfuscator.getString(162));
                }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private String executeHttpGet(String Url) {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);

        try {
            HttpClient client = new DefaultHttpClient();
            client.getParams().setParameter(Deobfuscator.getString(163), Deobfuscator.getString(164));
            HttpGet request = new HttpGet();
            request.setURI(new URI(Url));
            HttpResponse response = client.execute(request);
            // The body is read line by line, with NL appended after each line, including the last.
            BufferedReader in = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
            StringBuffer sb = new StringBuffer(Deobfuscator.getString(165));
            String line = Deobfuscator.getString(166);
            String NL = System.getProperty(Deobfuscator.getString(167));
            while ((line = in.readLine()) != null) {
                sb.append(line + NL);
            }
            in.close();
            return sb.toString();
        } catch (Exception e) {
            Log.e(Deobfuscator.getString(168), Deobfuscator.getString(169) + e);
            // Every failure, from URI parsing to reading, ends here and returns null to
            // remoteData.
            return null;
        }
    }

}
