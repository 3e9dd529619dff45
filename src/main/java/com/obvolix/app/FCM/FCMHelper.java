/*
 * String constants for push messaging: a host address, a service name, a registration URL prefix
 * that ends in an empty query parameter, and several key names.
 */
package com.obvolix.app.FCM;

public class FCMHelper {
    public static final String FIREBASE_APP = "https://push-app.example";
    public static final String FIREBASE_CLOUD_MESSAGING = "fcm";
    public static final String REGISTER_URL = "http://api.example/app/updateregid.php?regid=";
    public static final String REGISTRATION_COMPLETE = "registrationComplete";
    public static final String SET_NOTIFY = "set_notify";
    public static final String TOKEN_TO_SERVER = "server_token";
}
