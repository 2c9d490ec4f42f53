/*
 * Runs each model request through RxScheduler's Flo_io_main, hands the result to the attached
 * view, and ties the subscription to the view's lifecycle through bindAutoDispose. Every method
 * returns without a request when no view is attached, calls showLoading before subscribing, and
 * calls hideLoading only after a reply; errors go to onError instead.
 */
package com.dradador.hbpolice.ui.login;

import com.dradador.hbpolice.api.RxScheduler;
import com.dradador.hbpolice.base.BasePresenter;
import com.dradador.hbpolice.util.ToastUtils;

import java.util.HashMap;

public class LoginPresenter extends BasePresenter<LoginContract.view> implements LoginContract.Presenter {

    private LoginContract.model model;

    public LoginPresenter() {
        // The model is created directly, so each presenter owns one LoginModel and its current
        // picture key.
        model = new LoginModel();
    }

    @Override
    public void login01(HashMap<String, String> map) {
        if (!isViewAttached()) return;
        mView.showLoading();
        model.login01(map)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(o -> {
                    // The view handles the reply before hideLoading runs, so any follow-up request
                    // it starts calls showLoading first.
                    mView.onLogin01Success(o);
                    mView.hideLoading();
                }, throwable -> mView.onError(throwable));
    }

    @Override
    public void login02(String token) {
        if (!isViewAttached()) return;
        mView.showLoading();
        model.login02(token)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(baseBean -> {
                    mView.onLogin02Success(baseBean);
                    mView.hideLoading();
                }, throwable -> mView.onError(throwable));
    }

    @Override
    public void getCode() {
        if (!isViewAttached()) return;
        mView.showLoading();
        model.getCode()
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(s -> {
                    // Only a successful reply carries a picture; a failed one shows its message.
                    if (s.isSucc()) {
                        mView.setCode(s.getData());
                    } else {
                        // A failed picture reply is shown through ToastUtils, and the view is not
                        // told of the failure.
                        ToastUtils.showToast(s.getMessage());
                    }
                    mView.hideLoading();
                }, throwable -> mView.onError(throwable));
    }
}
