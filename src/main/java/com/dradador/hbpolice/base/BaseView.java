/*
 * Callbacks a presenter drives on its screen: loading state, errors, and a lifecycle converter for
 * its Rx chains.
 */
package com.dradador.hbpolice.base;

import com.uber.autodispose.AutoDisposeConverter;

public interface BaseView {

    void showLoading();

    void hideLoading();

    void onError(Throwable throwable);

    /**
     * 绑定生命周期，页面销毁时取消请求
     */
    <T> AutoDisposeConverter<T> bindAutoDispose();
}
