/*
 * Builds the three login requests on the shared API. getCode picks a random key and asks for a
 * picture tied to it, login01 adds that key to the form and posts it as JSON, and login02 sends
 * the token as a bearer header. The key lives in verCodeKey, so getCode must run before login01.
 * Each getCode call replaces the key, so the form must answer the latest picture.
 */
package com.dradador.hbpolice.ui.login;

import com.google.gson.Gson;
import com.dradador.hbpolice.api.ApiManage;
import com.dradador.hbpolice.base.BaseBean;
import com.dradador.hbpolice.bean.UserBean;

import io.reactivex.Flowable;

import java.security.SecureRandom;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LoginModel implements LoginContract.model {

    private Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private String verCodeKey; //验证码key

    @Override
    public Flowable<Object> login01(HashMap<String, String> map) {
        // The caller's map is changed in place.
        map.put("vercodeGuid", verCodeKey);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                gson.toJson(map));
        return ApiManage.getInstance().getMainApi().login01(requestBody);
    }

    @Override
    public Flowable<BaseBean<UserBean>> login02(String token) {
        return ApiManage.getInstance().getMainApi().login02("Bearer " + token);
    }

    @Override
    public Flowable<BaseBean<String>> getCode() {
        // The key is a decimal string from "0" to "999999", for example "48213".
        verCodeKey = "" + (random.nextInt(1000000));
        return ApiManage.getInstance().getMainApi().getImgCode(verCodeKey);
    }
}
