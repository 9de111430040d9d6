package com.peltanix.orgfarm.tools;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.peltanix.orgfarm.action.NetListener;
import com.peltanix.orgfarm.global.BaseUrl;
import com.peltanix.orgfarm.global.UserManager;
import com.peltanix.orgfarm.utils.LogUtil;
import com.peltanix.orgfarm.utils.StringUtils;
import com.peltanix.orgfarm.utils.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Plain asynchronous HTTP for the screens that do not go through Retrofit. Relative paths are
 * appended to BaseUrl.baseUrl, absolute http(s) URLs are used as they are. The listener is answered
 * on the main thread with the response JSON, or with null when the request failed: no answer, a
 * non-2xx code, a body that is not JSON, or an envelope whose status is not "200" (its message is
 * toasted).
 */
public class NetTools {

    private static final String TAG = "NetTools";

    private static volatile NetTools mInstance;

    private final OkHttpClient client;
    private final Handler mainHandler;

    private NetTools() {
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static NetTools getInstance() {
        if (mInstance == null) {
            synchronized (NetTools.class) {
                if (mInstance == null) {
                    mInstance = new NetTools();
                }
            }
        }
        return mInstance;
    }

    /**
     * GET with the params as query; sends the signed-in user's token when there is one.
     */
    public void getAsynHttp(Context context, String url, Map<String, String> params, NetListener listener) {
        getAsynHttp(context, url, params, UserManager.getInstance().getToken(), listener);
    }

    /**
     * GET with the params as query and the given token as the bearer Authorization header.
     */
    public void getAsynHttp(Context context, String url, Map<String, String> params, String token, NetListener listener) {
        HttpUrl httpUrl = HttpUrl.parse(fullUrl(url));
        if (httpUrl == null) {
            answer(listener, null);
            return;
        }
        HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
                }
            }
        }
        Request.Builder builder = new Request.Builder().url(urlBuilder.build()).get();
        send(builder, token, listener);
    }

    /**
     * Form POST (application/x-www-form-urlencoded); sends the signed-in user's token when there
     * is one.
     */
    public void postAsynHttp(Context context, String url, Map<String, String> params, NetListener listener) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    form.add(entry.getKey(), entry.getValue());
                }
            }
        }
        Request.Builder builder = new Request.Builder().url(fullUrl(url)).post(form.build());
        send(builder, UserManager.getInstance().getToken(), listener);
    }

    /**
     * Multipart POST: the file at params "file" goes as part "file" with its mime type, every
     * other param as a form part. The callers show their own loading, so showLoad is not used
     * here.
     */
    public void postImageAsynHttp(Context context, boolean showLoad, String url, Map<String, String> params, NetListener listener) {
        String path = params == null ? null : params.get("file");
        if (StringUtils.isEmpty(path) || !new File(path).isFile()) {
            LogUtil.d(TAG, "no file to upload: " + path);
            answer(listener, null);
            return;
        }
        File file = new File(path);
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        String mime = com.peltanix.orgfarm.utils.Tools.guessMimeType(path);
        MediaType mediaType = MediaType.parse(StringUtils.isEmpty(mime) ? "application/octet-stream" : mime);
        multipart.addFormDataPart("file", file.getName(), RequestBody.create(mediaType, file));
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (!"file".equals(entry.getKey()) && entry.getValue() != null) {
                multipart.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }
        Request.Builder builder = new Request.Builder().url(fullUrl(url)).post(multipart.build());
        send(builder, UserManager.getInstance().getToken(), listener);
    }

    private String fullUrl(String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        String base = BaseUrl.getInstance().baseUrl;
        if (base.endsWith("/") && url.startsWith("/")) {
            return base + url.substring(1);
        }
        return base + url;
    }

    private void send(Request.Builder builder, String token, final NetListener listener) {
        if (StringUtils.isNotEmpty(token)) {
            builder.header("Authorization", "Bearer " + token);
        }
        final Request request = builder.build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d(TAG, request.url() + " failed: " + e.getMessage());
                answer(listener, null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                JSONObject json = null;
                String message = null;
                try {
                    String body = response.body() == null ? "" : response.body().string();
                    if (!response.isSuccessful()) {
                        LogUtil.d(TAG, request.url() + " answered " + response.code());
                    } else {
                        JSONObject reader = new JSONObject(body);
                        if (reader.has("status") && !"200".equals(reader.optString("status"))) {
                            // An error envelope: the callers only test for null.
                            message = reader.optString("message");
                        } else {
                            json = reader;
                        }
                    }
                } catch (IOException | JSONException e) {
                    LogUtil.d(TAG, request.url() + " unreadable answer: " + e.getMessage());
                } finally {
                    response.close();
                }
                answer(listener, json, message);
            }
        });
    }

    private void answer(NetListener listener, JSONObject json) {
        answer(listener, json, null);
    }

    /**
     * Hands the result to the listener on the main thread, after toasting an error message.
     */
    private void answer(final NetListener listener, final JSONObject json, final String toast) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (StringUtils.isNotEmpty(toast)) {
                    ToastUtils.showShort(toast);
                }
                if (listener != null) {
                    listener.onResponse(json);
                }
            }
        });
    }
}
