/*
 * Stand-in for the X5 web SDK's web view (com.tencent.smtt.sdk): the system WebView under the X5 name.
 */
package com.tencent.smtt.sdk;

import android.content.Context;
import android.util.AttributeSet;

public class WebView extends android.webkit.WebView {

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
