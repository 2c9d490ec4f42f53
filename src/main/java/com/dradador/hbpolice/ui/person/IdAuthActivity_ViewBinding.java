/*
 * Does by hand what ButterKnife's BindView and OnClick ask for on IdAuthActivity. It finds the two
 * text views and the auth button, throwing with the given description if one is missing, routes
 * clicks to onViewClicked, and clears everything in unbind.
 */
package com.dradador.hbpolice.ui.person;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradador.hbpolice.R;

public class IdAuthActivity_ViewBinding implements Unbinder {
  private IdAuthActivity target;

  private View authClickView;

  @UiThread
  public IdAuthActivity_ViewBinding(final IdAuthActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAuthResult = Utils.findRequiredViewAsType(source, R.id.tv_auth_result, "field 'tvAuthResult'", TextView.class);
    authClickView = Utils.findRequiredView(source, R.id.btn_auth, "method 'onViewClicked'");
    // The debouncing listener drops further clicks until a main-looper task re-enables them, so a
    // double tap opens ActivityStart once.
    authClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IdAuthActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvAuthResult = null;

    // Removing the listener drops its reference to the activity.
    authClickView.setOnClickListener(null);
    authClickView = null;
  }
}
