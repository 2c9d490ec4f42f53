/*
 * Binds a HomeFragment's views from an inflated layout and sends their taps back to it. The
 * constructor looks up each view by id, stores it in the fragment's field, and gives five views a
 * listener that calls onViewClicked. It keeps its own reference to each clickable view so that
 * unbind can detach those listeners and null the fragment's fields. unbind may be called only once
 * per instance.
 */
package com.dradador.hbpolice.ui.home;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradador.hbpolice.R;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The constructor sets this and unbind clears it. A null value marks the binding as released,
   * which is how a second unbind call is detected.
   */
  private HomeFragment target;

  /**
   * Kept only so unbind can remove the listener, because unbind nulls the fragment's own field
   * before it reaches the listeners.
   */
  private View scanClickView;
  private View cyywMoreClickView;
  private View wdzjMoreClickView;
  private View rmyyMoreClickView;
  private View viewFlipperClickView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, quoting the description string, when
    // the layout lacks the id or the view has another class. A layout missing any of these ids
    // therefore fails here instead of on first use.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.rvCyyw = Utils.findRequiredViewAsType(source, R.id.rv_cyyw, "field 'rvCyyw'", RecyclerView.class);
    target.rvWdzj = Utils.findRequiredViewAsType(source, R.id.rv_wdzj, "field 'rvWdzj'", RecyclerView.class);
    target.rvWy = Utils.findRequiredViewAsType(source, R.id.rv_wy, "field 'rvWy'", RecyclerView.class);
    target.rvRmyy = Utils.findRequiredViewAsType(source, R.id.rv_rmyy, "field 'rvRmyy'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.v_scan, "field 'vScan' and method 'onViewClicked'");
    target.vScan = view;
    scanClickView = view;
    // DebouncingOnClickListener filters rapid repeat taps before doClick runs. Every clickable
    // view calls the same onViewClicked, so the fragment must tell them apart by the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cyyw_more, "field 'tvCyywMore' and method 'onViewClicked'");
    // The view is fetched untyped first because the same instance is both cast into the typed
    // field and kept as the listener holder.
    target.tvCyywMore = Utils.castView(view, R.id.tv_cyyw_more, "field 'tvCyywMore'", TextView.class);
    cyywMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wdzj_more, "field 'tvWdzjMore' and method 'onViewClicked'");
    target.tvWdzjMore = Utils.castView(view, R.id.tv_wdzj_more, "field 'tvWdzjMore'", TextView.class);
    wdzjMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rmyy_more, "field 'tvRmyyMore' and method 'onViewClicked'");
    target.tvRmyyMore = Utils.castView(view, R.id.tv_rmyy_more, "field 'tvRmyyMore'", TextView.class);
    rmyyMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_flipper, "field 'viewFlipper' and method 'onViewClicked'");
    target.viewFlipper = Utils.castView(view, R.id.view_flipper, "field 'viewFlipper'", ViewFlipper.class);
    viewFlipperClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.rvCyyw = null;
    target.rvWdzj = null;
    target.rvWy = null;
    target.rvRmyy = null;
    target.vScan = null;
    target.tvCyywMore = null;
    target.tvWdzjMore = null;
    target.tvRmyyMore = null;
    target.viewFlipper = null;

    // Each listener is an anonymous class that captures the fragment, so clearing it drops that
    // reference from the view. These fields are non-null here because the constructor either set
    // all of them or threw.
    scanClickView.setOnClickListener(null);
    scanClickView = null;
    cyywMoreClickView.setOnClickListener(null);
    cyywMoreClickView = null;
    wdzjMoreClickView.setOnClickListener(null);
    wdzjMoreClickView = null;
    rmyyMoreClickView.setOnClickListener(null);
    rmyyMoreClickView = null;
    viewFlipperClickView.setOnClickListener(null);
    viewFlipperClickView = null;
  }
}
