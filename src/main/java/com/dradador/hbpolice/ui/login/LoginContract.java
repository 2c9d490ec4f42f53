package com.dradador.hbpolice.ui.login;

import com.dradador.hbpolice.base.BaseBean;
import com.dradador.hbpolice.base.BaseView;
import com.dradador.hbpolice.bean.UserBean;

import io.reactivex.Flowable;

import java.util.HashMap;

public class LoginContract {

  /**
   * Each call returns a Flowable that emits one response per request.
   */
  interface model {

    //获取验证码
    Flowable<BaseBean<String>> getCode();

    /**
     * 登录第一步
     * @param map 参数
     * @return data 返回数据
     */
    Flowable<Object> login01(HashMap<String, String> map);

    /**
     * 登录验证 第二步
     * @param token 获取到的token
     * @return 返回验证成功的内容
     */
    Flowable<BaseBean<UserBean>> login02(String token);

  }

  interface view extends BaseView{

    //错误
    void onError(Throwable throwable);

    //设置验证码图片
    void setCode(Object code);

    //获取手机号
    String getPhone();

    //密码
    String getPwd();

    //图片验证码
    String getCode();

    //登录第一步成功返回
    void onLogin01Success(Object object);

    //登录第二步成功返回
    void onLogin02Success(BaseBean<UserBean> bean);

  }

  interface Presenter{

    void getCode();

    void login01(HashMap<String, String> map);

    /**
     * The raw token is passed; the "Bearer " prefix is added by the model.
     */
    void login02(String token);
  }
}
