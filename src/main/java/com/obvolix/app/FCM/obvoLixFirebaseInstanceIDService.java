/*
 * Groups a token object, a preferences object and a Volley request queue with a token-refresh hook
 * and a private method for sending a token.
 */
package com.obvolix.app.FCM;

import com.android.volley.RequestQueue;

public class obvoLixFirebaseInstanceIDService {
    private static final String TAG = "FirebaseInstanceIdServc";

    private TokenObject tokenObject;
    private obvoLixPreferences sgcmPreferences;
    private RequestQueue queue;


    public void onTokenRefresh() {
    }

    private void sendRegistrationTokenToWebService(String refreshedToken) {
    }

}
