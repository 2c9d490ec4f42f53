/*
 * Connects LoginActivity's annotated fields to views in its layout and sends clicks on the picture
 * code, the two link texts and the login button to onViewClicked. Each required id is looked up
 * under the source view, and binding fails if a view is missing or has the wrong type. The four
 * clickable views are kept so that unbind can detach their listeners. unbind nulls every bound
 * field and may run only once.
 */
package com.dradador.hbpolice.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradador.hbpolice.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Stays set until unbind; null marks the bindings as cleared.
   */
  private LoginActivity target;

  /**
   * This field and the three click fields below are held only so that unbind can remove their
   * listeners.
   */
  private View imgCodeClickView;

  private View zhmmClickView;

  private View zhssClickView;

  private View loginClickView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view is the root of the whole window, so any id in the activity's content is
    // found; the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'etPhone'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // The view is found once and then cast, so the same instance gets both the field and the
    // listener; the description strings appear in the failure message.
    view = Utils.findRequiredView(source, R.id.iv_img_code, "field 'ivImgCode' and method 'onViewClicked'");
    target.ivImgCode = Utils.castView(view, R.id.iv_img_code, "field 'ivImgCode'", ImageView.class);
    imgCodeClickView = view;
    // DebouncingOnClickListener lets one click through and ignores others until the main thread
    // has run again, so a burst of taps on login sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zhmm, "field 'tvZhmm' and method 'onViewClicked'");
    target.tvZhmm = Utils.castView(view, R.id.tv_zhmm, "field 'tvZhmm'", TextView.class);
    zhmmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zhss, "field 'tvZhss' and method 'onViewClicked'");
    target.tvZhss = Utils.castView(view, R.id.tv_zhss, "field 'tvZhss'", TextView.class);
    zhssClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    loginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // vBack and vClose are bound without click handlers.
    target.vBack = Utils.findRequiredView(source, R.id.v_back, "field 'vBack'");
    target.vClose = Utils.findRequiredView(source, R.id.v_close, "field 'vClose'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etPwd = null;
    target.etCode = null;
    target.ivImgCode = null;
    target.tvZhmm = null;
    target.tvZhss = null;
    target.btnLogin = null;
    target.vBack = null;
    target.vClose = null;
    target.tvTitle = null;
    target.toolbar = null;

    // The listeners capture target, so they are removed from the views before the references are
    // dropped; otherwise the views would keep the activity reachable.
    imgCodeClickView.setOnClickListener(null);
    imgCodeClickView = null;
    zhmmClickView.setOnClickListener(null);
    zhmmClickView = null;
    zhssClickView.setOnClickListener(null);
    zhssClickView = null;
    loginClickView.setOnClickListener(null);
    loginClickView = null;
  }
}
