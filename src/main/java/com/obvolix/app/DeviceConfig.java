package com.obvolix.app;

import com.google.gson.annotations.SerializedName;

/**
 * The device config reply: its lists stand under "result".
 */
public class DeviceConfig {
    /**
     * Null when the reply has no result object.
     */
    @SerializedName("result")
    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult( Result result ) {
        this.result = result;
    }
}
