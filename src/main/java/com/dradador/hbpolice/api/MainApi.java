/*
 * Declares the portal endpoints as Retrofit methods returning RxJava Flowables. Endpoints that
 * need a session take the Authorization header value as a parameter. login01 returns an untyped
 * Object, which Gson fills as a map of the JSON response, so callers read keys such as
 * access_token from it.
 */
package com.dradador.hbpolice.api;

import com.dradador.hbpolice.base.BaseBean;
import com.dradador.hbpolice.bean.UserBean;
import com.dradador.hbpolice.ui.home.bean.NoticeBean;
import com.dradador.hbpolice.ui.home.bean.OnlineCardBean;

import io.reactivex.Flowable;

import java.util.HashMap;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Paths are relative, so they resolve against the base URL set in ApiManage.
 */
public interface MainApi {

    //图片验证码，data为base64
    @GET("api/verifycode/image")
    Flowable<BaseBean<String>> getImgCode(@Query("key") String key);

    //登录第一步，获取token
    @POST("api/auth/login")
    Flowable<Object> login01(@Body RequestBody body);

    //登录第二步，获取用户信息
    @GET("api/auth/user")
    Flowable<BaseBean<UserBean>> login02(@Header("Authorization") String authorization);

    //我的证件
    @GET("api/card/online")
    Flowable<BaseBean<OnlineCardBean>> getOnlineCard(@Header("Authorization") String authorization);

    //公示公告
    @GET("api/notice/page")
    Flowable<BaseBean<NoticeBean>> getNotices(@QueryMap HashMap<String, String> params);

    //第三方业务页面地址
    @GET("api/dd/url")
    Flowable<BaseBean<String>> getDdUrl(@Header("Authorization") String authorization, @Query("jwxx") String jwxx);
}
