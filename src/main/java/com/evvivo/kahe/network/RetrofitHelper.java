package com.evvivo.kahe.network;

import com.blankj.utilcode.util.AppUtils;
import com.evvivo.kahe.entity.HttpResult;
import com.evvivo.kahe.network.api.MyService;

import io.reactivex.functions.Function;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the one MyService client. The server's address is the setting kahe.api (a system
 * property), by default the server on this machine.
 */
public class RetrofitHelper {

    private static MyService service;

    /**
     * Synchronized so two threads on first use build only one client.
     */
    public static synchronized MyService getAPI() {
        if (service == null) {
            // Connecting and reading each give up after 15 seconds; a timeout reaches onError as a
            // SocketTimeoutException.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .build();
            // Read once, on first use; Retrofit rejects a base URL that does not end with "/".
            service = new Retrofit.Builder()
                    .baseUrl(System.getProperty("kahe.api", "http://localhost:8360/"))
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(MyService.class);
        }
        return service;
    }

    /** Adds the parameters every request carries (device, version) to params, then gives the client. */
    public static MyService setParamsCompleteGetAPI(Map<String, String> params) {
        // Values the caller already put are kept; params must be a mutable map.
        if (!params.containsKey("device")) {
            params.put("device", "1");
        }
        if (!params.containsKey("version")) {
            params.put("version", AppUtils.getAppVersionName());
        }
        return getAPI();
    }

    /** Unwraps an HttpResult: its data on success (code 1), else an ApiException. */
    public static class HttpResultFuct<T> implements Function<HttpResult<T>, T> {
        @Override
        public T apply(HttpResult<T> result) {
            // Any code other than 1 fails, 0 and negatives included; the message is what the user
            // is shown.
            if (result.getCode() != 1) {
                throw new ApiException(result.getCode(), result.getMessage());
            }
            // A null data on success is not allowed through map in RxJava 2 and ends in onError
            // instead.
            return result.getData();
        }
    }
}
