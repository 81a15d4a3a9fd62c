/*
 * Hands out Retrofit service proxies from one Retrofit kept in a static field. That Retrofit is
 * rebuilt only when the base_url setting no longer matches its base URL, so a changed setting
 * takes effect on the next call.
 */
package net.fenvizo.favorapp.api;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import net.fenvizo.favorapp.App;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.jackson.JacksonConverterFactory;

/**
 * Builds services for the {@link WebServices} calls, on the "base_url" setting, with the same
 * Jackson converter and Rx adapter as ApplicationModule's Retrofit.
 */
public class ApiClient {

    private static Retrofit retrofit;

    public static <S> S createService(Class<S> serviceClass) {
        String baseUrl = App.getSetting("base_url");
        // The comparison uses the base URL as HttpUrl prints it, so the cache is reused only while
        // the setting is written the same way, trailing slash included.
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            // Extra or ignored JSON properties are skipped instead of failing the parse.
            ObjectMapper mapper = new ObjectMapper()
                    .configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false)
                    .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            // Connect, read and write each time out after 30 seconds.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(JacksonConverterFactory.create(mapper))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(client)
                    .build();
        }
        return retrofit.create(serviceClass);
    }
}
