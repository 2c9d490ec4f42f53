/*
 * Fragment base for presenter-driven screens. It keeps the context from onAttach, inflates
 * getLayoutId, binds ButterKnife to that view and calls initView before returning it.
 * onDestroyView detaches the presenter and unbinds, because the bound views die with the view
 * while the fragment itself may live on.
 */
package com.dradador.hbpolice.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dradador.hbpolice.util.ToastUtils;

public abstract class BaseMvpFragment<P extends BasePresenter> extends Fragment {

    protected P mPresenter;
    protected Context mContext;
    private Unbinder unbinder;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        unbinder.unbind();
        super.onDestroyView();
    }

    public void toast(String msg) {
        ToastUtils.showToast(msg);
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View view);
}
