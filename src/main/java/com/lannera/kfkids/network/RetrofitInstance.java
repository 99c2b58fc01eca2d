package com.lannera.kfkids.network;

import com.lannera.kfkids.KfkidsApplication;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The two Retrofit instances of the network layer: a plain one, and one that sends the stored
 * login token (preference "authtoken") as the "token" header of every request.
 */
public class RetrofitInstance {
    private static Retrofit jsonInstance;
    private static Retrofit jsonTokenInstance;

    public static synchronized Retrofit getJsonInstance() {
        if (jsonInstance == null) {
            jsonInstance = build(new OkHttpClient());
        }
        return jsonInstance;
    }

    public static synchronized Retrofit getJsonTokenInstance() {
        if (jsonTokenInstance == null) {
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    // Read at request time, so a login made after the app started is used.
                    String token = SharedPreferencesUtils.getParam(KfkidsApplication.getContext(), "authtoken", "").toString();
                    Request request = chain.request().newBuilder().header("token", token).build();
                    return chain.proceed(request);
                }
            }).build();
            jsonTokenInstance = build(client);
        }
        return jsonTokenInstance;
    }

    private static Retrofit build(OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(BaseConfig.BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
