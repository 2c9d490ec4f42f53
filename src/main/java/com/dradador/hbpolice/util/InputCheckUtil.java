/*
 * Validates phone and password fields in a fixed order. It shows a toast with the first failing
 * reason and returns false, or returns true when every check passes.
 */
package com.dradador.hbpolice.util;

import android.text.TextUtils;
import android.widget.EditText;

/**
 * 输入校验，不通过时提示原因
 */
public class InputCheckUtil {

    public static boolean checkPhone(EditText etPhone) {
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast("请输入手机号");
            return false;
        }
        // After trimming, the phone must be exactly 11 digits starting with 1, so a ten-digit
        // entry or one starting with 2 fails.
        if (!phone.matches("1\\d{10}")) {
            ToastUtils.showToast("手机号格式不正确");
            return false;
        }
        return true;
    }

    /**
     * @param etRepeat 确认密码，为null时不校验
     */
    public static boolean checkPassword(EditText etPwd, EditText etRepeat) {
        String pwd = etPwd.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.showToast("请输入密码");
            return false;
        }
        // Length is counted on the trimmed text, so surrounding spaces do not count toward the six
        // characters.
        if (pwd.length() < 6) {
            ToastUtils.showToast("密码不能少于6位");
            return false;
        }
        // Both values are trimmed before comparing, so "abcdef " matches "abcdef".
        if (etRepeat != null && !pwd.equals(etRepeat.getText().toString().trim())) {
            ToastUtils.showToast("两次输入的密码不一致");
            return false;
        }
        return true;
    }
}
