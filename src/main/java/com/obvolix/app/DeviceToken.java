/*
 * Holds the token value that Gson reads from a JSON reply.
 */
package com.obvolix.app;

import com.google.gson.annotations.SerializedName;

public class DeviceToken {
    @SerializedName("token")
    private String token;

    public String getToken (){
        return token;
    }
}
