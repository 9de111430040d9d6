/*
 * Retrofit interface declaring the app's HTTP endpoints, each of which returns an RxJava
 * Observable. Relative paths resolve against the base URL of whichever Retrofit instance creates
 * the service. GlobalRequestIntercepter rewrites form-encoded POST bodies as JSON before they are
 * sent. Most calls yield a BaseModel envelope, while loadLocation returns a bare LocationModel and
 * loadDownload returns the raw body.
 */
package com.peltanix.orgfarm.network;

import com.peltanix.orgfarm.model.BaseModel;
import com.peltanix.orgfarm.model.LocationModel;
import com.peltanix.orgfarm.model.RemoteModel;
import com.peltanix.orgfarm.model.UpLoadModel;
import com.peltanix.orgfarm.model.UserModel;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiService {

    @FormUrlEncoded
    @POST("v1/shopMembers/idCodeLogin")
    Observable<BaseModel<UserModel>> loadRegister(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("v1/shopMembers/sendCode")
    Observable<BaseModel<String>> loadSendCode(@FieldMap Map<String, String> params);

    @GET("v1/shopMembers/checkRegister")
    Observable<BaseModel<Boolean>> loadCheckRegister(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("v1/shopMembers/login")
    Observable<BaseModel<UserModel>> loadLogin(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("v1/shopMembers/forgetPassword")
    Observable<BaseModel<String>> loadForgetConfirm(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("v1/shopMembers/info")
    Observable<BaseModel<UserModel>> loadUserInfo(@FieldMap Map<String, String> params);

    /**
     * Sends the file as one multipart part plus extra text parts from params; the interceptor
     * leaves this body unchanged because it is not a FormBody.
     */
    @Multipart
    @POST("v1/fileInfos/upload")
    Observable<BaseModel<UpLoadModel>> loadImage(@Part MultipartBody.Part part, @PartMap Map<String, String> params);

    @GET("v2/appDownRecords/getConfig")
    Observable<BaseModel<RemoteModel>> postVersion(@QueryMap Map<String, String> params);

    @GET
    @Streaming
    Observable<ResponseBody> loadDownload(@Url String uri);

    @FormUrlEncoded
    @POST("v1/shopMembers/bindEmail")
    Observable<BaseModel<String>> loadBindEmail(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("v1/shopMembers/updateInfo")
    Observable<BaseModel<Object>> loadUpdateUserInfo(@FieldMap Map<String, String> params);

    /**
     * Unlike the other endpoints, this one has no version prefix and returns LocationModel without
     * the BaseModel envelope.
     */
    @GET("app/location")
    Observable<LocationModel> loadLocation(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("v1/shopMembers/sendEmailCode")
    Observable<BaseModel<String>> loadSendEmailCode(@FieldMap Map<String, String> params);
}
