/*
 * Shows a page in a Tencent X5 WebView. open packs the Builder's title, autoTitle flag and url
 * into intent extras. initView reads them back, shows the given title, enables JavaScript and DOM
 * storage, and loads the url.
 */
package com.dradador.hbpolice.ui.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.dradador.hbpolice.R;
import com.dradador.hbpolice.base.BaseActivity;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 网页页面
 */
public class WebActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.web_view)
    WebView webView;

    public static void open(Builder builder) {
        Intent intent = new Intent(builder.context, WebActivity.class);
        intent.putExtra("title", builder.title);
        intent.putExtra("autoTitle", builder.autoTitle);
        intent.putExtra("url", builder.url);
        // Starting an activity from a non-Activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK, or Android refuses the call.
        if (!(builder.context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The builder's context is a precondition: open uses it directly for both the intent and
        // the start.
        builder.context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initView() {
        tvTitle.setText(getIntent().getStringExtra("title"));
        // Defaults to false when the extra is absent, so the given title stays unless the caller
        // opts in.
        boolean autoTitle = getIntent().getBooleanExtra("autoTitle", false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            // Runs as the page reports its title; a null or empty title is ignored, so the title
            // from the extra stays.
            @Override
            public void onReceivedTitle(WebView view, String title) {
                //自动标题：使用网页自己的标题
                if (autoTitle && title != null && !title.isEmpty()) {
                    tvTitle.setText(title);
                }
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    /**
     * Fluent holder for open's arguments. Each setter returns this so calls chain, and unset
     * fields reach the intent as null or false.
     */
    public static class Builder {
        private Context context;
        private String title;
        private boolean autoTitle;
        private String url;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setAutoTitle(boolean autoTitle) {
            this.autoTitle = autoTitle;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }
    }
}
