/*
 * Decides on launch between the guide screen and the home screen, using the stored "isFirstUse"
 * flag. When it shows home, it hosts one HomeFragment and asks it to refresh the cards whenever a
 * "login" or "logout" EventBus message arrives.
 */
package com.dradador.hbpolice;

import android.content.Intent;

import com.dradador.hbpolice.base.BaseActivity;
import com.dradador.hbpolice.bean.MessageEvent;
import com.dradador.hbpolice.prefs.SharePrefManager;
import com.dradador.hbpolice.ui.GuideActivity;
import com.dradador.hbpolice.ui.home.HomeFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页面：首次使用先进入引导页，否则显示首页
 */
public class MainActivity extends BaseActivity {

    private HomeFragment homeFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        // The flag defaults to true, so a fresh install with no stored flag goes to the guide with
        // type 0 and this activity finishes at once. The early return also skips registering with
        // EventBus and creating the fragment.
        if (SharePrefManager.getBoolean("isFirstUse", true)) {
            Intent intent = new Intent(this, GuideActivity.class);
            intent.putExtra("type", 0);
            startActivity(intent);
            finish();
            return;
        }
        EventBus.getDefault().register(this);
        homeFragment = new HomeFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.fl_content, homeFragment).commit();
    }

    /**
     * 登录或注销后刷新我的证件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Events only arrive after registration, which happens only on the branch that also
        // creates homeFragment, so the fragment is set here.
        if ("login".equals(event.getMessage()) || "logout".equals(event.getMessage())) {
            homeFragment.refreshCard();
        }
    }

    @Override
    protected void onDestroy() {
        // The first-use branch finishes without registering, so this check keeps unregister from
        // running for a subscriber that was never added.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
