/*
 * Supplies the home screen's data: fixed lists of entries, each pairing a label, a second string,
 * a drawable and a web address, plus three network calls returned as Flowables for the presenter
 * to schedule and subscribe to. The document-card list is the only state held. It is built lazily
 * and reused, so the presenter can write server data into the same CardBean objects and hand the
 * list back to the view. While the user is logged out, every getOfflineCard call replaces the list
 * with blank cards, dropping any names and numbers filled in earlier.
 */
package com.dradador.hbpolice.ui.home;

import com.dradador.hbpolice.R;
import com.dradador.hbpolice.api.ApiManage;
import com.dradador.hbpolice.base.BaseBean;
import com.dradador.hbpolice.global.Global;
import com.dradador.hbpolice.ui.home.bean.CardBean;
import com.dradador.hbpolice.ui.home.bean.MatterBean;
import com.dradador.hbpolice.ui.home.bean.NewPicBean;
import com.dradador.hbpolice.ui.home.bean.NoticeBean;
import com.dradador.hbpolice.ui.home.bean.OnlineCardBean;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeModel implements HomeContract.Model {
    /**
     * Cached card list shared by getOfflineCard and, through it, by the presenter's fill step. It
     * stays null until the first getOfflineCard call.
     */
    private List<CardBean> cardBeanList;

    @Override
    public List<MatterBean> getCYYW() {
        // A new list is built on every call, so changes a caller makes do not carry into later
        // calls. The entries keep the order in which they are added.
        List<MatterBean> matterBeanList = new ArrayList<>();
        matterBeanList.add(new MatterBean("驾驶证业务", "", R.drawable.img_jszyw, "https://wsgaj.chutianyun.gov.cn/weixin/#/matterListByGroup?pcc=6&guid=dd01a09ca11543ce8f7c8a18d02652f9&alt=驾驶证业务"));
        matterBeanList.add(new MatterBean("机动车业务", "", R.drawable.img_jdcyw, "https://wsgaj.chutianyun.gov.cn/weixin/#/matterListByGroup?pcc=6&guid=865ce5df434b492993eb8fe8706bcd95&alt=机动车业务"));
        matterBeanList.add(new MatterBean("护照", "", R.drawable.img_hz, "https://wsgaj.chutianyun.gov.cn/weixin/#/matterListByGroup?pcc=5&guid=8135c6ae3514451fad55ed6e3dae1e39&alt=护照业务"));
        matterBeanList.add(new MatterBean("口岸签证", "", R.drawable.img_gatxz, "https://wsgaj.chutianyun.gov.cn/weixin/#/matterListByGroup?pcc=5&guid=02ca3dd2fede4bd2b5aeec0991ccb09d&alt=口岸签证"));
        matterBeanList.add(new MatterBean("出生登记", "", R.drawable.img_csdj, "https://wsgaj.chutianyun.gov.cn/weixin/#/matterListByGroup?pcc=1&guid=74b3774e402546cbb4d6457fbaa98783&alt=出生登记"));
        matterBeanList.add(new MatterBean("迁入登记", "", R.drawable.img_hkqr, "https://wsgaj.chutianyun.gov.cn/weixin/#/matterListByGroup?pcc=1&guid=8085fdf92a4243fda4938258c5a668b1&alt=迁入登记"));
        matterBeanList.add(new MatterBean("身份证业务", "", R.drawable.img_sfzyw, "https://wsgaj.chutianyun.gov.cn/weixin/#/matterListByGroup?pcc=1&guid=9b662cf6a028447ab149017f8366e9e7&alt=身份证业务"));
        matterBeanList.add(new MatterBean("居住证业务", "", R.drawable.img_jzzyw, "https://wsgaj.chutianyun.gov.cn/weixin/#/matterListByGroup?pcc=1&guid=e44a4385cb0c483998f406227be60300&alt=居住证业务"));
        return matterBeanList;
    }

    @Override
    public List<NewPicBean> getNews() {
        // Four entries that all use the same drawable, so only the list's length varies what the
        // view receives.
        List<NewPicBean> newPicBeanList = new ArrayList<>();
        newPicBeanList.add(new NewPicBean(R.drawable.news1));
        newPicBeanList.add(new NewPicBean(R.drawable.news1));
        newPicBeanList.add(new NewPicBean(R.drawable.news1));
        newPicBeanList.add(new NewPicBean(R.drawable.news1));
        return newPicBeanList;
    }

    @Override
    public List<MatterBean> getWy() {
        List<MatterBean> matterBeanList = new ArrayList<>();
        // Unlike the entries in getCYYW, each entry here carries a non-empty second string.
        matterBeanList.add(new MatterBean("我要办事", "事项办理", R.drawable.img_wybs, "https://wsgaj.chutianyun.gov.cn/weixin/#/mattersCenter"));
        matterBeanList.add(new MatterBean("我的办件", "事项审批记录", R.drawable.img_wycx, "https://wsgaj.chutianyun.gov.cn/weixin/#/MyHandlingList"));
        matterBeanList.add(new MatterBean("我要咨询", "事项办理咨询", R.drawable.img_wyzx, "https://wsgaj.chutianyun.gov.cn/weixin/#/advisoryFrom"));
        matterBeanList.add(new MatterBean("我要评价", "事项办理评价", R.drawable.img_wypj, "https://wsgaj.chutianyun.gov.cn/weixin/#/MyEvaluationList"));
        return matterBeanList;
    }

    @Override
    public List<MatterBean> getApp() {
        List<MatterBean> matterBeanList = new ArrayList<>();
        // The first four entries share one address and differ only in label, second string and
        // icon. Code that must know which of them was picked has to look at a field other than the
        // address.
        matterBeanList.add(new MatterBean("证照核验", "证件二维码\n扫一扫", R.drawable.img_zzhy, "https://share.122.gov.cn:9443/process/auth/authorize"));
        matterBeanList.add(new MatterBean("违法处理", "交通违法处理", R.drawable.img_wfcl, "https://share.122.gov.cn:9443/process/auth/authorize"));
        matterBeanList.add(new MatterBean("违法缴费", "交通违法缴费", R.drawable.img_wfjf, "https://share.122.gov.cn:9443/process/auth/authorize"));
        matterBeanList.add(new MatterBean("快撤理赔", "快撤理赔", R.drawable.img_kclp, "https://share.122.gov.cn:9443/process/auth/authorize"));
        matterBeanList.add(new MatterBean("机动车查询", "机动车违章查询", R.drawable.img_jdccx, "https://wsgaj.chutianyun.gov.cn/weixin/#/lllegalQuery"));
        matterBeanList.add(new MatterBean("驾驶证查询", "驾驶证记分查询", R.drawable.img_jszcx, "https://wsgaj.chutianyun.gov.cn/weixin/#/licenseQuery"));
        matterBeanList.add(new MatterBean("身份证查询", "身份证办理进度查询", R.drawable.img_sfzcx, "https://wsgaj.chutianyun.gov.cn/weixin/#/idQuery"));
        matterBeanList.add(new MatterBean("居住证查询", "居住证办理进度查询", R.drawable.img_jzzcx, "https://wsgaj.chutianyun.gov.cn/weixin/#/resQuery"));
        matterBeanList.add(new MatterBean("户口查询", "户口办理进度查询", R.drawable.img_hkcx, "https://wsgaj.chutianyun.gov.cn/weixin/#/household"));
        matterBeanList.add(new MatterBean("堵路移车", "堵路移车查询", R.drawable.img_dlyc, "https://wsgaj.chutianyun.gov.cn/weixin/#/moveCar"));
        matterBeanList.add(new MatterBean("重名查询", "重名查询进度", R.drawable.img_cmcx, "https://wsgaj.chutianyun.gov.cn/weixin/#/renameQuery"));
        matterBeanList.add(new MatterBean("出入境查询", "出入境办事进度查询", R.drawable.img_crjcx, "https://wsgaj.chutianyun.gov.cn/weixin/#/entry-exit"));

        return matterBeanList;
    }

    @Override
    public List<CardBean> getOfflineCard() {
        // The list is rebuilt in two cases: on first use and on any call while logged out. For
        // example, if the list was filled while logged in and the user then logs out, the next
        // call returns eight new cards with empty name and number. While logged in, the same list
        // object comes back with the values written earlier.
        if (cardBeanList == null||!Global.hasLogin()) {
            cardBeanList = new ArrayList<>();
            // Order matters. The presenter writes the response's first slot into index 0, the
            // second into index 1 and so on, up to index 7. Moving an entry pairs it with another
            // document's data.
            cardBeanList.add(new CardBean("身份证", "", "", false, new int[]{R.drawable.bg_sfz_y, R.drawable.bg_sfz_w}, "idCard"));
            // Each card carries two drawables in an int array and a fixed key string as its last
            // argument.
            cardBeanList.add(new CardBean("驾驶证", "", "", false, new int[]{R.drawable.bg_jsz_y, R.drawable.bg_jsz_w}, "driverLicense"));
            cardBeanList.add(new CardBean("行驶证", "", "", false, new int[]{R.drawable.bg_xsz_y, R.drawable.bg_xsz_w}, "drivingLicense"));
            cardBeanList.add(new CardBean("户口簿", "", "", false, new int[]{R.drawable.bg_hkb_y, R.drawable.bg_hkb_w}, "residenceBooklet"));
            cardBeanList.add(new CardBean("居住证", "", "", false, new int[]{R.drawable.bg_jzz_y, R.drawable.bg_jzz_w}, "residencePermit"));
            cardBeanList.add(new CardBean("护照", "", "", false, new int[]{R.drawable.bg_hz_y, R.drawable.bg_hz_w}, "protection"));
            cardBeanList.add(new CardBean("港澳通行证", "", "", false, new int[]{R.drawable.bg_gatxz_y, R.drawable.bg_gatxz_w}, "HKMPermit"));
            cardBeanList.add(new CardBean("台湾通行证", "", "", false, new int[]{R.drawable.bg_twtxz_y, R.drawable.bg_twtxz_w}, "TWPermit"));
        }
        return cardBeanList;
    }

    @Override
    public Flowable<BaseBean<OnlineCardBean>> getOnlineCard() {
        // The token is read when this method runs, so each request carries whatever token Global
        // holds at that moment.
        return ApiManage.getInstance().getMainApi().getOnlineCard(Global.getToken());
    }

    @Override
    public Flowable<BaseBean<NoticeBean>> getNotices(HashMap<String, String> params) {
        // The params map is passed through unchanged; the presenter builds the paging and filter
        // keys.
        return ApiManage.getInstance().getMainApi().getNotices(params);
    }

    @Override
    public Flowable<BaseBean<String>> getDdUrl(String key, String jwxx) {
        // Sends the current login token together with jwxx.
        return ApiManage.getInstance().getMainApi().getDdUrl(Global.getToken(), jwxx);
    }
}
