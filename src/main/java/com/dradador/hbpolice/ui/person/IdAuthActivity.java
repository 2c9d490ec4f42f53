/*
 * Screen that starts the real-person check. Its button records "srrz" as authType in the
 * application cache and opens ActivityStart. A later intent delivered back to this same instance
 * switches the result text to passed.
 */
package com.dradador.hbpolice.ui.person;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dradador.hbpolice.R;
import com.dradador.hbpolice.base.BaseActivity;
import com.dradador.hbpolice.base.BaseApplication;
import com.dradador.hbpolice.testrecordvedio.ActivityStart;

/**
 * 实人认证：录制人脸视频，成功后由 ActivityResult 返回本页
 */
public class IdAuthActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_auth_result)
    TextView tvAuthResult;

    @Override
    public int getLayoutId() {
        return R.layout.activity_id_auth;
    }

    @Override
    public void initView() {
        tvTitle.setText("实人认证");
    }

    @OnClick(R.id.btn_auth)
    public void onViewClicked() {
        // Written before startActivity, so the value is already in the cache when the next screen
        // starts.
        BaseApplication.getInstance().getCache().put("authType", "srrz");
        startActivity(new Intent(this, ActivityStart.class));
    }

    /**
     * ActivityResult 只在认证成功时带回本页
     */
    @Override
    protected void onNewIntent(Intent intent) {
        // Any intent that reuses this instance sets the text, and nothing resets it, so it stays
        // passed for the life of this screen.
        super.onNewIntent(intent);
        tvAuthResult.setText("认证通过");
    }
}
