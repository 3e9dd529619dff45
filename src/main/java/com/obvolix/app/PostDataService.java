package com.obvolix.app;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Defines the abstract methods used for interacting with the API server
 * We can define what type of network request and which endpoint (or URL) to be used for the request
 */

public interface PostDataService {

    /**
     * All fields are sent form-url-encoded, and the raw JSON reply is returned unparsed.
     */
    @FormUrlEncoded
    @POST("/api-member/api/auth/v3/sociallogin")
    Call<JsonObject> loginToSocialMedia(@Field("account_id") String account_id, @Field("token_id") String token_id, @Field("email") String email, @Field("social_type") String social_type, @Field("reg_source") String reg_source, @Field("type") String type);


    @FormUrlEncoded
    @POST("/api/v1/push/add/notification/group")
    Call<DeviceToken> subscribeToGroup(@Field("user_id") String user_id, @Field("list") String list, @Field("token") String token, @Field("cookie_id") String cookie_id, @Field("device_type") String device_type);

    /**
     * The client secret is sent as a form field in the request body.
     */
    @FormUrlEncoded
    @POST("/api/auth/access_token")
    Call<AccessToken> accessToken( @Field( "client_id" ) String client_id, @Field( "client_secret" ) String client_secret, @Field("token") String token, @Field( "type" ) String type, @Field("user_id") String user_id
    );
}
