/*
 * OkHttp interceptor that refuses to send while offline, adds JSON and bearer headers, converts
 * form POST bodies into JSON objects, and inspects each readable response for the server's status
 * envelope. A response whose data field is empty, or whose JSON is malformed, becomes an
 * APIErroException, which BaseObserver maps to a failure code and message. The token is read from
 * UserManager on every request, so it follows the current user immediately.
 */
package com.peltanix.orgfarm.network;

import android.util.ArrayMap;

import com.peltanix.orgfarm.global.UserManager;
import com.peltanix.orgfarm.provider.ContextProvider;
import com.peltanix.orgfarm.utils.StringUtils;
import com.peltanix.orgfarm.utils.Tools;

import java.io.IOException;
import java.net.ConnectException;
import java.nio.charset.Charset;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Invocation;
import retrofit2.http.Streaming;

public class GlobalRequestIntercepter implements Interceptor {

    @Inject
    public GlobalRequestIntercepter() {

    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        if (!Tools.isNetworkConnected(ContextProvider.get().getContext())) {
            // Thrown before chain.proceed, so no network call is made and BaseObserver reports
            // code "-1".
            throw new ConnectException("网络连接异常");
        }
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        builder.addHeader("Content-Type", "application/json");
        if (UserManager.getInstance().isLogin()) {
            builder.addHeader("Authorization", "Bearer " + UserManager.getInstance().getToken());
        }
        // Only GET and POST requests are rebuilt; any other method is sent as originally built,
        // without the headers added above.
        switch (request.method()) {
            case "GET":
                request = builder.build();
                break;
            case "POST":
                HttpUrl.Builder httpUrlBuilder = request.url().newBuilder();
                RequestBody requestBody = request.body();
                // Multipart and other non-form bodies keep the original request, so they are also
                // sent without the added headers.
                if (requestBody instanceof FormBody) {
                    FormBody body = (FormBody) request.body();
                    Map<String, String> params = new ArrayMap<>();
                    for (int i = 0; i < body.size(); ++i) {
                        String name = body.name(i);
                        String value = body.value(i);
                        // Values that StringUtils.isEmpty flags are left out of the JSON object
                        // entirely, not sent as empty strings.
                        if (!StringUtils.isEmpty(value)) {
                            params.put(name, value);
                        }
                    }
                    // Every value becomes a JSON string, because FormBody holds only text.
                    JSONObject jsonObject = new JSONObject(params);
                    requestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                    // The URL builder is taken from the original URL unchanged, so only the body
                    // and headers differ.
                    request = builder.url(httpUrlBuilder.build()).post(requestBody).build();
                }
                break;
        }
        Response response = chain.proceed(request);
        boolean toJudge;
        ResponseBody responseBody = response.body();
        // OkHttp reports -1 for an unknown length, so only a known zero length skips inspection;
        // so does a @Streaming call (a file download), whose body is left unread.
        Invocation invocation = request.tag(Invocation.class);
        if (0 != responseBody.contentLength()
                && (invocation == null || !invocation.method().isAnnotationPresent(Streaming.class))) {
            BufferedSource source = responseBody.source();
            // Loads the whole body into the buffer and reads a clone of it, so the original source
            // still holds every byte for Retrofit's converter.
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.buffer();
            Buffer clone = buffer.clone();
            MediaType contentType = responseBody.contentType();
            // Falls back to UTF-8 when there is no content type or it names no charset.
            String body = clone.readString(contentType != null ? contentType.charset(Charset.forName("UTF-8")) : Charset.forName("UTF-8"));
            // A substring check decides whether to parse the body; a body with none of these three
            // words is returned without parsing.
            toJudge = body.contains("status") || body.contains("message") || body.contains("data");
            if (toJudge) {
                try {
                    JSONObject reader = new JSONObject(body);
                    // An absent or empty data field is treated as a server error carrying the
                    // body's status and message. If either of those keys is missing, getString
                    // throws JSONException, which the catch below turns into code "-999".
                    if (StringUtils.isEmpty(reader.optString("data"))) {
                        throw new APIErroException(reader.getString("status"), reader.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Also reached when the body contains one of the keywords but is not a JSON
                    // object.
                    throw new APIErroException("-999", "网络不稳定!!!");
                }
                return response;
            } else {
                return response;
            }
        } else {
            return response;
        }
    }

    /**
     * Unchecked, so it can leave intercept, which declares only IOException; BaseObserver reads
     * error_Code and error_Desc from it.
     */
    class APIErroException extends RuntimeException {

        public String error_Code;
        public String error_Desc;
        public String error_Msg;

        public APIErroException(String error_Code, String error_Desc) {
            this.error_Code = error_Code;
            this.error_Desc = error_Desc;
        }
    }
}
