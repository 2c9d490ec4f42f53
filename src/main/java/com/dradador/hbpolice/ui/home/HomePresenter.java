/*
 * Connects the home view to HomeModel. The four entry lists and the offline cards go to the view
 * synchronously. Online cards, notices and the url fetch are Flowables that run through
 * RxScheduler.Flo_io_main and are tied to the view through bindAutoDispose before their results
 * reach it. Every request routes errors to mView.onError. Each method dereferences mView from
 * BasePresenter, so a view must be attached before any of them is called.
 */
package com.dradador.hbpolice.ui.home;

import android.util.Log;

import com.google.gson.Gson;
import com.dradador.hbpolice.api.RxScheduler;
import com.dradador.hbpolice.base.BasePresenter;
import com.dradador.hbpolice.global.Global;
import com.dradador.hbpolice.util.ToastUtils;

import java.util.HashMap;

public class HomePresenter extends BasePresenter<HomeContract.View> implements HomeContract.Presenter {
    /**
     * One model per presenter, so the cached card list lasts as long as this presenter.
     */
    private HomeContract.Model model = new HomeModel();

    @Override
    public void getNews() {
        mView.setNews(model.getNews());
    }

    @Override
    public void getCyyw() {
        mView.setCyyw(model.getCYYW());
    }

    @Override
    public void getWy() {
        mView.setWy(model.getWy());
    }

    @Override
    public void getApp() {
        mView.setApp(model.getApp());
    }

    @Override
    public void getOnlineCard() {
        // No request is made while logged out; the view keeps whatever getOfflineCard supplied.
        if (!Global.hasLogin()) return;
        model.getOnlineCard()
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(bean -> {
                    Log.d("xsmgetOnlineCard", String.valueOf(bean.isSucc()));
                    // The switch maps index i to response slot i + 1. For example, i = 2 writes
                    // the third slot's name and number into the third card. Indexes above 7 have
                    // no case, and the list built in HomeModel has exactly eight entries, so every
                    // card gets a slot.
                    for (int i = 0; i < model.getOfflineCard().size(); i++) {
                        switch (i) {
                            case 0:
                                model.getOfflineCard().get(i).setOwnerName(bean.getData().get_$01().getName());
                                model.getOfflineCard().get(i).setCardNum(bean.getData().get_$01().getCardNum());
                                break;
                            case 1:
                                model.getOfflineCard().get(i).setOwnerName(bean.getData().get_$02().getName());
                                model.getOfflineCard().get(i).setCardNum(bean.getData().get_$02().getCardNum());
                                break;
                            case 2:
                                model.getOfflineCard().get(i).setOwnerName(bean.getData().get_$03().getName());
                                model.getOfflineCard().get(i).setCardNum(bean.getData().get_$03().getCardNum());
                                break;
                            case 3:
                                model.getOfflineCard().get(i).setOwnerName(bean.getData().get_$04().getName());
                                model.getOfflineCard().get(i).setCardNum(bean.getData().get_$04().getCardNum());
                                break;
                            case 4:
                                model.getOfflineCard().get(i).setOwnerName(bean.getData().get_$05().getName());
                                model.getOfflineCard().get(i).setCardNum(bean.getData().get_$05().getCardNum());
                                break;
                            case 5:
                                model.getOfflineCard().get(i).setOwnerName(bean.getData().get_$06().getName());
                                model.getOfflineCard().get(i).setCardNum(bean.getData().get_$06().getCardNum());
                                break;
                            case 6:
                                model.getOfflineCard().get(i).setOwnerName(bean.getData().get_$07().getName());
                                model.getOfflineCard().get(i).setCardNum(bean.getData().get_$07().getCardNum());
                                break;
                            case 7:
                                model.getOfflineCard().get(i).setOwnerName(bean.getData().get_$08().getName());
                                model.getOfflineCard().get(i).setCardNum(bean.getData().get_$08().getCardNum());
                                break;
                        }
                    }
                    // The same cached list, now filled in, is passed back so the view shows the
                    // names and numbers.
                    mView.setCard(model.getOfflineCard());
                }, throwable -> {
                    mView.onError(throwable);
                });
    }

    @Override
    public void getOfflineCard() {
        mView.setCard(model.getOfflineCard());
    }

    @Override
    public void getNotices(String pageIndex) {
        // pi is the caller's page index and ps a page size of ten. The other keys are fixed values
        // sent as they are.
        HashMap<String, String> params = new HashMap<>();
        params.put("pi",pageIndex);
        params.put("ps","10");
        params.put("sb","public_time");
        params.put("sd","desc");
        params.put("kw","gsgg");
        params.put("q_deleted_s_eq","N");
        model.getNotices(params)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(bean -> {
                    Log.d("xsm getNotices  " + pageIndex, new Gson().toJson(bean));
                    // keep requesting following pages while the server reports more
                    if (bean.getData().isHasNext()){
                        // The next page is requested before this page is handed to the view, so
                        // setNotices is called once per page. For example, page "1" with hasNext
                        // set leads to a request for "2". A pageIndex that does not parse as an
                        // integer makes Integer.valueOf throw inside this callback, and that
                        // exception reaches the error handler below.
                        getNotices(String.valueOf(Integer.valueOf(pageIndex)+1));
                    }
                    mView.setNotices(bean.getData());
                }, throwable -> {
                    mView.onError(throwable);
                });
    }

    @Override
    public void getDdUrl(String type, String jwxx) {
        // type is not sent with the request. It is only handed back with the result, so the view
        // knows which request the url belongs to.
        model.getDdUrl(Global.getToken(),jwxx)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(bean -> {
                    Log.d("xsm getDdUrl  " ,new Gson().toJson(bean));
                    // When the server reports failure, its message is shown as a toast and
                    // setDdUrl is not called. Transport errors go to onError instead.
                    if (bean.isSucc()){
                        mView.setDdUrl(type,bean.getData());
                    }else {
                        ToastUtils.showToast(bean.getMessage());
                    }
                }, throwable -> {
                    mView.onError(throwable);
                });
    }
}
