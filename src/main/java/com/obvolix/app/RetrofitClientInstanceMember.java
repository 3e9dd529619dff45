package com.obvolix.app;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClientInstanceMember {

    private static Retrofit retrofit;

    // member server
    private static final String BASE_URL_MEMBER = "https://endpoint.vehicleportal.example"; //url of server

    /**
     * Lazy creation without synchronization; two threads calling this at once may each build an
     * instance.
     */
    public static Retrofit getRetrofitInstanceMember() {
        if ( retrofit == null ) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL_MEMBER) //Setting the Root URL
                    .addConverterFactory(GsonConverterFactory.create()) //converts responses to POJOs
                    .build();
        }
        return retrofit;
    }

}
