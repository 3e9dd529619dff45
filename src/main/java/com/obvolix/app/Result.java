/*
 * Gson model for two string lists read from the JSON keys "inapplinks" and "blocklisted". Each
 * list stays null when its key is absent, and the getters return the lists as stored.
 */
package com.obvolix.app;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Result {
    @SerializedName("inapplinks")
    private List<String> inapplinks = null;

    @SerializedName("blocklisted")
    private List<String> blocklisted = null;

    public List<String> getInapplinks (){
        return inapplinks;
    }

    public void setInapplinks( List<String> inapplinks ) {
        this.inapplinks = inapplinks;
    }

    public List<String> getBlocklisted (){
        return blocklisted;
    }

    public void setBlocklisted( List<String> blocklisted ) {
        this.blocklisted = blocklisted;
    }
}
