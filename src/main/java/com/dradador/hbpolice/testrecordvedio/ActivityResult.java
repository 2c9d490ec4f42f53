/*
 * Shows the outcome screen after a recording step. The boolean extra is-result picks a success or
 * failure image, and the finish button or the back key leaves the screen. On success it reads
 * authType from the application cache and returns to the identity-auth screen for srrz or the
 * login screen for login. On failure it simply closes.
 */
package com.dradador.hbpolice.testrecordvedio;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.dradador.hbpolice.R;
import com.dradador.hbpolice.base.BaseApplication;
import com.dradador.hbpolice.ui.login.LoginActivity;
import com.dradador.hbpolice.ui.person.IdAuthActivity;

public class ActivityResult extends BaseActivity {

	Button btnFinish = null;
	ImageView imgResult = null;

	boolean mIsOk = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.cloudwalk_activity_result);

		// initData runs only when both views were found, since it writes to imgResult.
		if (initView()) {
			initData();
		}
	}


	// initialize the widgets of UI
	protected boolean initView() {
		if (null == (btnFinish = findViewById(R.id.btnFinish))) {
			return false;
		}
		if (null == (imgResult = findViewById(R.id.imgResult))) {
			return false;
		}

		btnFinish.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				OnClickFinish();
			}
		});
		return true;
	}

	// initialize run data
	protected boolean initData() {
		long bt = System.currentTimeMillis();

		// A missing extra counts as failure.
		mIsOk = getIntent().getBooleanExtra("is-result", false);

		if (mIsOk) {
			imgResult.setImageResource(R.drawable.result_success);
		} else {
			imgResult.setImageResource(R.drawable.result_failed);
		}

		Log.e(getClass().getSimpleName(), "初始化耗时: " + (System.currentTimeMillis() - bt));
		return true;
	}

	public void OnClickFinish() {
		if (mIsOk) {
			Intent intent = new Intent();
			// The cached auth type is compared as text; srrz and login each choose their own
			// target screen.
			if(BaseApplication.getInstance().getCache().get("authType").toString().equals("srrz")){
				intent = new Intent(ActivityResult.this, IdAuthActivity.class);
			}else if(BaseApplication.getInstance().getCache().get("authType").toString().equals("login")){
				intent = new Intent(ActivityResult.this, LoginActivity.class);
			}
			// SINGLE_TOP with CLEAR_TOP reuses an existing instance of the target and removes the
			// screens stacked above it, so the user goes back rather than opening a new copy.
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			ActivityResult.this.finish();
		}
		finish();
	}

	@Override
	public void onBackPressed() {
		// Back behaves like the finish button, so a success still routes to the target screen.
		OnClickFinish();
	}
}
