/*
 * Holds the access_token value that Gson reads from a token reply.
 */
package com.obvolix.app;

import com.google.gson.annotations.SerializedName;

public class AccessToken {
    @SerializedName("access_token")
    private String accessToken;

    public String getAccessToken (){
        return accessToken;
    }
}
