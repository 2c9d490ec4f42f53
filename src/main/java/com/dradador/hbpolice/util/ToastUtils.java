/*
 * Shows a short toast through the application context, so it works without an activity but needs
 * BaseApplication started and a thread with a looper.
 */
package com.dradador.hbpolice.util;

import android.widget.Toast;

import com.dradador.hbpolice.base.BaseApplication;

public class ToastUtils {

    public static void showToast(String msg) {
        Toast.makeText(BaseApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }
}
