/*
 * Defines the three roles of the home screen's model-view-presenter split. The Presenter's get*
 * requests end in matching View setters such as setNews, setCard or setDdUrl, and the View also
 * gets loading and error callbacks. The Model returns the news, matter and offline card lists
 * directly. Online cards, notices and the per-item URL come back as Flowable streams of
 * BaseBean-wrapped results.
 */
package com.dradador.hbpolice.ui.home;

import com.dradador.hbpolice.base.BaseBean;
import com.dradador.hbpolice.base.BaseView;
import com.dradador.hbpolice.ui.home.bean.CardBean;
import com.dradador.hbpolice.ui.home.bean.MatterBean;
import com.dradador.hbpolice.ui.home.bean.NewPicBean;
import com.dradador.hbpolice.ui.home.bean.NoticeBean;
import com.dradador.hbpolice.ui.home.bean.OnlineCardBean;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;

public class HomeContract {

    interface View extends BaseView {
        void setNews(List<NewPicBean> news);

        void setCyyw(List<MatterBean> list);

        void setWy(List<MatterBean> list);

        void setApp(List<MatterBean> list);

        void setCard(List<CardBean> list);

        void setNotices(NoticeBean notices);

        /**
         * Receives the title passed to Presenter.getDdUrl together with the URL the Model
         * produced, so the screen can open that page under the same title.
         */
        void setDdUrl(String title, String url);

        @Override
        void showLoading();

        @Override
        void hideLoading();

        @Override
        void onError(Throwable throwable);
    }

    interface Presenter {
        void getCyyw();

        void getNews();

        void getWy();

        void getApp();

        void getOnlineCard();

        void getOfflineCard();

        /**
         * The page number is passed as a String. HomeFragment asks for "1".
         */
        void getNotices(String page);

        /**
         * The first argument is a display title that goes back to View.setDdUrl. The second is an
         * id string passed on toward the Model.
         */
        void getDdUrl(String title, String id);
    }

    interface Model {
        /**
         * These list getters are synchronous. Only the network-backed calls below return a
         * Flowable.
         */
        List<MatterBean> getCYYW();

        List<NewPicBean> getNews();

        List<MatterBean> getWy();

        List<MatterBean> getApp();

        List<CardBean> getOfflineCard();

        Flowable<BaseBean<OnlineCardBean>> getOnlineCard();

        /**
         * The query is passed as a string map of request parameters.
         */
        Flowable<BaseBean<NoticeBean>> getNotices(HashMap<String, String> notices);

        Flowable<BaseBean<String>> getDdUrl(String id, String typeid);
    }
}
