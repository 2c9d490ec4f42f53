/*
 * Activity base for presenter-driven screens, where subclasses set mPresenter. bindAutoDispose
 * ties Rx subscriptions to this activity so they are disposed at ON_DESTROY. onDestroy detaches
 * the presenter so that later callbacks find no view.
 */
package com.dradador.hbpolice.base;

import androidx.lifecycle.Lifecycle;

import com.dradador.hbpolice.util.ToastUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

public abstract class BaseMvpActivity<P extends BasePresenter> extends BaseActivity {

    protected P mPresenter;

    public void toast(String msg) {
        ToastUtils.showToast(msg);
    }

    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
