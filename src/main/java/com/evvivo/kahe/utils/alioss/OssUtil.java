package com.evvivo.kahe.utils.alioss;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.evvivo.kahe.App;

/**
 * Uploads to OSS. The endpoint and the access key are settings (system properties kahe.oss,
 * kahe.oss.key, kahe.oss.secret); the endpoint defaults to the backend stand-in on this machine.
 * The SDK puts an object to endpoint/bucket/key when the endpoint's host is an IP (under
 * Robolectric it takes localhost for one), and to endpoint/key for another host that is not OSS's.
 * The SDK answers on a worker thread: the callback is handed the answer on the main thread.
 */
public class OssUtil {

    /**
     * Created eagerly; it holds only the main-thread handler.
     */
    private static final OssUtil instance = new OssUtil();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static OssUtil getInstance() {
        return instance;
    }

    public OSSAsyncTask asyncPutObject(PutObjectRequest request,
                                       final OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        // A new client on each upload, so endpoint and keys are read again every call.
        OSSClient client = new OSSClient(App.getInstance(), System.getProperty("kahe.oss", "http://localhost:8360/"),
                new OSSPlainTextAKSKCredentialProvider(System.getProperty("kahe.oss.key", "kahe"),
                        System.getProperty("kahe.oss.secret", "kahe")));
        // The returned task lets the caller cancel or wait for the upload.
        return client.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(final PutObjectRequest request, final PutObjectResult result) {
                // Posted to the main looper, so callbacks may touch views; they always run after
                // this method returns.
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(request, result);
                    }
                });
            }

            @Override
            public void onFailure(final PutObjectRequest request, final ClientException clientException,
                                  final ServiceException serviceException) {
                // clientException covers local and network failures, serviceException an error
                // reply from the server; check each for null.
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(request, clientException, serviceException);
                    }
                });
            }
        });
    }
}
