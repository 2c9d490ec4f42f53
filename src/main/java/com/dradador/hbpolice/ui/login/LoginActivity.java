/*
 * Runs the login screen, which collects a phone number, a password and a 4-character picture code
 * and passes them to a LoginPresenter that initView creates, attaches and uses to fetch the first
 * picture. Login takes two steps. The form goes to login01, and onLogin01Success reads the untyped
 * reply; when it holds an access_token, that method starts login02 and stores the bearer token and
 * cookies. onLogin02Success then saves the user and opens the main screen. A rejection in either
 * step fetches a fresh picture code, and a rejected token step or user step also clears stored
 * data and posts a "logout" event.
 */
package com.dradador.hbpolice.ui.login;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dradador.hbpolice.MainActivity;
import com.dradador.hbpolice.R;
import com.dradador.hbpolice.base.BaseBean;
import com.dradador.hbpolice.base.BaseMvpActivity;
import com.dradador.hbpolice.bean.MessageEvent;
import com.dradador.hbpolice.bean.TokenBean;
import com.dradador.hbpolice.bean.UserBean;
import com.dradador.hbpolice.global.Global;
import com.dradador.hbpolice.ui.web.WebActivity;
import com.dradador.hbpolice.util.CookieUtil;
import com.dradador.hbpolice.util.ImageUtil;
import com.dradador.hbpolice.util.InputCheckUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录页面
 */
public class LoginActivity extends BaseMvpActivity<LoginPresenter> implements LoginContract.view {

    @BindView(R.id.et_phone_num)
    EditText etPhone;

    @BindView(R.id.et_pwd)
    EditText etPwd;

    @BindView(R.id.et_code)
    EditText etCode;

    @BindView(R.id.iv_img_code)
    ImageView ivImgCode;

    @BindView(R.id.tv_zhmm)
    TextView tvZhmm;

    @BindView(R.id.tv_zhss)
    TextView tvZhss;

    @BindView(R.id.btn_login)
    Button btnLogin;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.v_back)
    View vBack;

    @BindView(R.id.v_close)
    View vClose;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        // The presenter is built here, not injected, and attachView must come before any presenter
        // call, because each presenter method returns early when no view is attached.
        mPresenter = new LoginPresenter();
        mPresenter.attachView(this);
        mPresenter.getCode(); //获取验证码

        tvTitle.setText("登录");
    }

    /**
     * Errors are logged and shown as a toast; tapping the picture requests a new code.
     */
    @Override
    public void onError(Throwable throwable) {
        Log.e("zlz", throwable.toString());
        toast(throwable.toString());
    }

    /**
     * 设置验证码
     *
     * @param code 图片base64
     */
    @Override
    public void setCode(Object code) {
        // code holds the data of a successful getCode reply, a base64 picture string, so the cast
        // to String matches what the presenter passes.
        ivImgCode.setImageBitmap(ImageUtil.base64ToBitmap((String) code));
    }

    @Override
    public String getPhone() {
        // Each getter trims surrounding whitespace, so " 138 " becomes "138".
        return etPhone.getText().toString().trim();
    }

    @Override
    public String getPwd() {
        return etPwd.getText().toString().trim();
    }

    @Override
    public String getCode() {
        return etCode.getText().toString().trim();
    }

    /**
     * 登录第一步成功返回结果
     *
     * @param object 解析数据
     */
    @Override
    public void onLogin01Success(Object object) {

        // The reply arrives as an untyped Object, so it is turned back into JSON text, and key
        // names found anywhere in that text decide which bean shape to parse.
        Gson gson = new Gson();
        String s = gson.toJson(object);

        //返回验证码错误 msg返回错误信息
        if (s.contains("code") && s.contains("msg") && s.contains("succ")) {
            BaseBean baseBean = gson.fromJson(s, BaseBean.class);
            if (!baseBean.isSucc()) {
                toast(baseBean.getMsg());
                mPresenter.getCode(); //获取验证码
                return;
            }
        }

        if (s.contains("access_token")) { //获取token成功
            TokenBean token = gson.fromJson(s, TokenBean.class);
            if (!TextUtils.isEmpty(token.getAccess_token())) {
                // login02 receives the raw token and adds the "Bearer " prefix itself, while
                // Global keeps the prefixed form for later requests.
                mPresenter.login02(token.getAccess_token());
                Global.setToken("Bearer " + token.getAccess_token());
                //保存cookie
                CookieUtil.setCookies("https://portal.example/weixin/#/", token.getCookieData());
            } else {
                // An empty token stores nothing and only replaces the picture code.
                mPresenter.getCode(); //获取验证码
            }
        } else if (s.contains("message")) { //验证失败,此时要注销
            // A reply with a message key but no access_token counts as failed authentication: the
            // message is shown, a new picture is fetched, stored data is cleared and "logout" is
            // broadcast.
            BaseBean baseBean = gson.fromJson(s, BaseBean.class);
            toast(baseBean.getMessage());
            mPresenter.getCode(); //获取验证码
            Global.clearAllData();
            EventBus.getDefault().post(new MessageEvent("logout"));
        }
    }

    /**
     * 登录第二步成功返回结果
     *
     * @param bean 用户信息
     */
    @Override
    public void onLogin02Success(BaseBean<UserBean> bean) {
        if (bean.isSucc()) {
            //保存用户信息
            toast("登录成功");
            // The user is saved before MainActivity starts and "login" is posted, so code reacting
            // to either can read it from Global, and finish drops this screen from the back stack.
            Global.saveUserInfo(bean.getData());
            startActivity(new Intent(this, MainActivity.class));
            EventBus.getDefault().post(new MessageEvent("login"));
            finish();
        } else {
            // A rejected second step is handled like a rejected token reply, so the user restarts
            // from the first step with a new picture.
            toast(bean.getMessage());
            mPresenter.getCode(); //获取验证码
            Global.clearAllData();
            EventBus.getDefault().post(new MessageEvent("logout"));
        }
    }

    /**
     * The presenter calls showLoading and hideLoading around each request, but no indicator is
     * shown here.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @OnClick({R.id.iv_img_code, R.id.tv_zhmm, R.id.tv_zhss, R.id.btn_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_img_code:
                mPresenter.getCode(); //获取验证码
                break;
            case R.id.tv_zhmm:
                //找回密码
                WebActivity.open(new WebActivity.Builder().setContext(LoginActivity.this)
                        .setTitle("找回密码")
                        .setAutoTitle(true)
                        .setUrl("https://portal.example/weixin/#/sign-up/forget-password"));
                break;
            case R.id.tv_zhss:
                //账号申诉
                WebActivity.open(new WebActivity.Builder().setContext(LoginActivity.this)
                        .setTitle("账号申诉")
                        .setAutoTitle(true)
                        .setUrl("https://portal.example/weixin/#/sign-up/account-appeal"));
                break;
            case R.id.btn_login:
                //判断电话号码是否正确
                if (!InputCheckUtil.checkPhone(etPhone))
                    return;
                //判断验证码是否为4位
                if (etCode.getText().toString().length() != 4) {
                    toast("请输入验证码");
                    return;
                }
                //密码位数
                if (!InputCheckUtil.checkPassword(etPwd, null))
                    return;
                //获取token
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("acountId", etPhone.getText().toString().trim());
                map.put("password", etPwd.getText().toString().trim());
                map.put("source", "Android");
                map.put("verificationCode", etCode.getText().toString().trim());
                map.put("wxOpenId", "");
                mPresenter.login01(map);
                break;
        }
    }
}
