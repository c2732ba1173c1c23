/*
 * Receives GCM messages through GcmListenerService's inherited behaviour, adding no overrides.
 */
package com.solrotor.mathsclass_9ncertsolutions;

import com.google.android.gms.gcm.GcmListenerService;

import io.michaelrocks.paranoid.Obfuscate;

@Obfuscate
public class NotificationsListenerService extends GcmListenerService {

}
