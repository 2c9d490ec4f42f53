/*
 * Builds the home screen from HomePresenter callbacks: a news banner, grids of common matters,
 * "wy" items and hot apps, a horizontal card list and a flipping notice ticker. initView attaches
 * the presenter before it requests every section, and each set* callback creates a new adapter and
 * its tap handler. Most taps open WebActivity with a title and URL. Login-gated entries send the
 * user to LoginActivity when Global.hasLogin() is false. Errors whose text contains 401 or 403
 * clear stored data, post a logout event and reload cards, and scanner results return through
 * onActivityResult.
 */
package com.dradador.hbpolice.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dradador.hbpolice.R;
import com.dradador.hbpolice.base.BaseMvpFragment;
import com.dradador.hbpolice.bean.MessageEvent;
import com.dradador.hbpolice.bean.QRBean;
import com.dradador.hbpolice.global.Global;
import com.dradador.hbpolice.loader.GlideImageLoader;
import com.dradador.hbpolice.ui.home.adapter.AppAdapter;
import com.dradador.hbpolice.ui.home.adapter.CardAdapter;
import com.dradador.hbpolice.ui.home.adapter.CyywAdapter;
import com.dradador.hbpolice.ui.home.bean.CardBean;
import com.dradador.hbpolice.ui.home.bean.MatterBean;
import com.dradador.hbpolice.ui.home.bean.NewPicBean;
import com.dradador.hbpolice.ui.home.bean.NoticeBean;
import com.dradador.hbpolice.ui.login.LoginActivity;
import com.dradador.hbpolice.ui.web.WebActivity;
import com.dradador.hbpolice.util.ToastUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.youth.banner.Banner;
import com.yzq.zxinglibrary.android.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeFragment extends BaseMvpFragment<HomePresenter> implements HomeContract.View {
    @BindView(R.id.tv_cyyw_more)
    TextView tvCyywMore;
    @BindView(R.id.rv_cyyw)
    RecyclerView rvCyyw;
    @BindView(R.id.rv_wy)
    RecyclerView rvWy;
    @BindView(R.id.view_flipper)
    ViewFlipper viewFlipper;
    @BindView(R.id.tv_rmyy_more)
    TextView tvRmyyMore;
    @BindView(R.id.rv_rmyy)
    RecyclerView rvRmyy;
    @BindView(R.id.tv_wdzj_more)
    TextView tvWdzjMore;
    @BindView(R.id.rv_wdzj)
    RecyclerView rvWdzj;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.v_scan)
    View vScan;


    /**
     * Banner captions and image ids are appended by setNews and never cleared, so each call adds
     * to earlier entries. The two lists grow together.
     */
    private List<String> titles = new ArrayList<>();
    private List<Integer> images = new ArrayList<>();

    /**
     * Collects every notice item received, across all setNotices calls.
     */
    private List<NoticeBean.ListBean> notices = new ArrayList<>();

    /**
     * Both scan entry points, the hot-app entry "证照核验" and v_scan, use this code, and
     * onActivityResult matches on it.
     */
    private static int REQUEST_SCAN_QR = 10088;

    @Override
    protected void initView(View view) {
        // The presenter must be created and attached before the get* calls below, so that their
        // results have a view to go to.
        mPresenter = new HomePresenter();
        mPresenter.attachView(this);

        banner.setImageLoader(new GlideImageLoader());
        banner.setIndicatorGravity(7);
        banner.setDelayTime(5000);
        banner.setBannerStyle(1);
        banner.setIndicatorGravity(6);

        // Both card loads are requested here. refreshCard instead picks one by login state.
        mPresenter.getCyyw();
        mPresenter.getNews();
        mPresenter.getWy();
        mPresenter.getApp();
        mPresenter.getOfflineCard();
        mPresenter.getOnlineCard();
        mPresenter.getNotices("1");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Picks the card source by login state: offline cards when there is no login, online cards
     * otherwise. onError also calls it after clearing data.
     */
    public void refreshCard() {
        if (!Global.hasLogin()) {
            mPresenter.getOfflineCard();
        } else {
            mPresenter.getOnlineCard();
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onError(Throwable throwable) {
        // Auth failures are found by substring in the throwable's text, so any message containing
        // "401" or "403", for example "HTTP 401 Unauthorized", takes the logout path. Everything
        // else is shown as a toast.
        if (throwable.toString().contains("401") || throwable.toString().contains("403")) {
            Global.clearAllData();
            EventBus.getDefault().post(new MessageEvent("logout"));
            // Cards are reloaded according to whatever login state Global reports after
            // clearAllData.
            refreshCard();
        } else {
            toast(throwable.toString());
        }
    }

    @Override
    public void setNews(List<NewPicBean> news) {
        // Adds one empty title per image so the captions list stays as long as the images list.
        for (int i = 0; i < news.size(); i++) {
            titles.add("");
            images.add(news.get(i).getImgid());
        }
        banner.setImages(images);
        banner.setBannerTitles(titles);
        banner.start();
    }

    @Override
    public void setCyyw(List<MatterBean> list) {
        // Each call installs a new adapter over the given list. The tap handler looks up the item
        // at the tapped position in that adapter's data.
        CyywAdapter cyywAdapter = new CyywAdapter(list);
        rvCyyw.setNestedScrollingEnabled(false);
        rvCyyw.setLayoutManager(new GridLayoutManager(mContext, 4));
        rvCyyw.setAdapter(cyywAdapter);
        cyywAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                WebActivity.open(
                        new WebActivity.Builder()
                                .setContext(getContext())
                                .setTitle(cyywAdapter.getData().get(position).getTitle())
                                .setAutoTitle(false)
                                .setUrl(cyywAdapter.getData().get(position).getUrl())
                );
            }
        });
    }

    @Override
    public void setWy(List<MatterBean> list) {
        AppAdapter appAdapter = new AppAdapter(R.layout.item_wy, list);
        rvWy.setNestedScrollingEnabled(false);
        // Two columns. The other grids use four (common matters) and three (hot apps).
        rvWy.setLayoutManager(new GridLayoutManager(mContext, 2));
        rvWy.setAdapter(appAdapter);
        appAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                WebActivity.open(
                        new WebActivity.Builder()
                                .setContext(getContext())
                                .setTitle(appAdapter.getData().get(position).getTitle())
                                .setAutoTitle(false)
                                .setUrl(appAdapter.getData().get(position).getUrl())
                );
            }
        });
    }

    @Override
    public void setApp(List<MatterBean> list) {
        AppAdapter appAdapter = new AppAdapter(R.layout.item_rmyy, list);
        rvRmyy.setNestedScrollingEnabled(false);
        rvRmyy.setLayoutManager(new GridLayoutManager(mContext, 3));
        rvRmyy.setAdapter(appAdapter);
        appAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), LoginActivity.class);
                // Chooses by the item's displayed title. "证照核验" opens the scanner. Three titles
                // need a login and fetch their URL from the presenter with a fixed id. Any other
                // title opens the item's own URL. The LoginActivity intent built above is used
                // only by the three login-gated cases.
                switch (appAdapter.getData().get(position).getTitle()) {
                    case "证照核验":
                        Intent intent1 = new Intent(getContext(), CaptureActivity.class);
                        startActivityForResult(intent1, REQUEST_SCAN_QR);
                        break;
                    case "违法处理":
                        if (Global.hasLogin()) {
                            // The fetched URL comes back through setDdUrl, which opens it under
                            // this same title.
                            mPresenter.getDdUrl("违法处理", "p00000000000000000005");
                        }else {
                            startActivity(intent);
                        }
                        break;
                    case "违法缴费":
                        if (Global.hasLogin()) {
                            mPresenter.getDdUrl("违法缴费", "p00000000000000000014");
                        }else {
                            startActivity(intent);
                        }
                        break;
                    case "快撤理赔":
                        if (Global.hasLogin()) {
                            mPresenter.getDdUrl("快撤理赔", "p00000000000000000024");
                        }else {
                            startActivity(intent);
                        }
                        break;
                    default:
                        WebActivity.open(
                                new WebActivity.Builder()
                                        .setContext(getContext())
                                        .setTitle(appAdapter.getData().get(position).getTitle())
                                        .setAutoTitle(false)
                                        .setUrl(appAdapter.getData().get(position).getUrl())
                        );
                        break;
                }
            }
        });
    }

    @Override
    public void setCard(List<CardBean> list) {
        CardAdapter cardAdapter = new CardAdapter(R.layout.item_cards, list);
        rvWdzj.setNestedScrollingEnabled(false);
        rvWdzj.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rvWdzj.setAdapter(cardAdapter);
        cardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (Global.hasLogin()) {
                    WebActivity.open(
                            new WebActivity.Builder()
                                    .setContext(getContext())
                                    .setTitle(cardAdapter.getData().get(position).getCardName())
                                    .setAutoTitle(false)
                                    .setUrl("https://portal.example/weixin/#/" + cardAdapter.getData().get(position).getPath())
                    );
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
            }
        });
        // Keeps up to 9 off-screen card views so horizontal scrolling can reuse them without
        // rebinding.
        rvWdzj.setItemViewCacheSize(9);
    }

    @Override
    public void setNotices(NoticeBean notices) {
        // Each call appends one page of notices and inflates one item_news view per notice into
        // the flipper. Flipping starts only once a response reports no further page.
        this.notices.addAll(notices.getList());
        List<NoticeBean.ListBean> lists = notices.getList();
        for (int i = 0; i < lists.size(); i++) {
            // mContext must be an Activity here, because its layout inflater is used.
            View view = ((Activity) mContext).getLayoutInflater().inflate(R.layout.item_news, null);
            TextView tvTitle = view.findViewById(R.id.tv_news_title);
            tvTitle.setText(lists.get(i).getTitle());
            TextView tvTime = view.findViewById(R.id.tv_time);
            tvTime.setText(lists.get(i).getPublicTime());
            viewFlipper.addView(view);
        }
        if (!notices.isHasNext()) {
            viewFlipper.startFlipping();
        }
    }

    @Override
    public void setDdUrl(String title, String url) {
        WebActivity.open(new WebActivity.Builder()
                .setContext(getContext())
                .setTitle(title)
                .setAutoTitle(false)
                .setUrl(url));
    }

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        // Ties presenter subscriptions to the host activity's lifecycle, not to the fragment's
        // own.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getActivity()));
    }

    /**
     * A single handler for five views, chosen by view id.
     */
    @OnClick({R.id.tv_cyyw_more, R.id.view_flipper, R.id.tv_rmyy_more, R.id.tv_wdzj_more, R.id.v_scan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cyyw_more:
                WebActivity.open(
                        new WebActivity.Builder()
                                .setContext(getContext())
                                .setTitle("常用业务")
                                .setAutoTitle(true)
                                .setUrl("https://portal.example/weixin/#/mattersCenter")
                );
                break;
            // A tap anywhere on the ticker opens the full announcement list, not the notice
            // currently shown.
            case R.id.view_flipper:
                WebActivity.open(
                        new WebActivity.Builder()
                                .setContext(getContext())
                                .setTitle("公示公告")
                                .setAutoTitle(true)
                                .setUrl("https://portal.example/weixin/#/announcementList")
                );
                break;
            case R.id.tv_rmyy_more:
                WebActivity.open(
                        new WebActivity.Builder()
                                .setContext(getContext())
                                .setTitle("热门应用")
                                .setAutoTitle(true)
                                .setUrl("https://portal.example/weixin/#/hotApply")
                );
                break;
            case R.id.tv_wdzj_more:
                // Only "我的证件" is login-gated; the other "more" links open without a check.
                if (Global.hasLogin()) {
                    WebActivity.open(
                            new WebActivity.Builder()
                                    .setContext(getContext())
                                    .setTitle("我的证件")
                                    .setAutoTitle(true)
                                    .setUrl("https://portal.example/weixin/#/electronicCertificate")
                    );
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            case R.id.v_scan:
                Intent intent = new Intent(getContext(), CaptureActivity.class);
                startActivityForResult(intent, REQUEST_SCAN_QR);
                break;
        }
    }

    /**
     * Flipping stops while the fragment is hidden. On show it restarts whenever there is more than
     * one notice view, even if setNotices has not started it yet.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            if (viewFlipper.isFlipping()) {
                viewFlipper.stopFlipping();
            }
        } else {
            if (viewFlipper.getChildCount() > 1) {
                viewFlipper.startFlipping();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful scan with data is handled. The raw text is always shown first. Only
        // text containing both "token" and "type" is parsed into QRBean, and its typeUrl is
        // appended to the portal base. Such text that is not JSON, a link for example, opens
        // nothing.
        if (requestCode == REQUEST_SCAN_QR && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String content = data.getStringExtra("codedContent");
                ToastUtils.showToast("扫描结果为：" + content);
                if(content.contains("token") && content.contains("type")) {
                    QRBean qrBean;
                    try {
                        qrBean = new Gson().fromJson(content, QRBean.class);
                    } catch (JsonSyntaxException e) {
                        return;
                    }
                    WebActivity.open(
                            new WebActivity.Builder()
                                    .setContext(getContext())
                                    .setTitle("常用业务")
                                    .setAutoTitle(true)
                                    .setUrl("https://portal.example/weixin/#/" + qrBean.getTypeUrl()));
                }
            }
        }
    }

}
