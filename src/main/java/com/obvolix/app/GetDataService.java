package com.obvolix.app;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

/**
 * Defines the abstract methods used for interacting with the API server
 * We can define what type of network request and which endpoint (or URL) to be used for the request
 */

public interface GetDataService {

    /**
     * The token travels as a URL query parameter, not in the body, so the Content-Type header
     * carries no payload.
     */
    @Headers("Content-Type: application/json")
    @GET("/api/v1/device/config")
    Call<DeviceConfig> getDeviceConfig(@Query("token") String token);

}
