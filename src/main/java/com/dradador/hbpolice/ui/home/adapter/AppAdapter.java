/*
 * Binds each MatterBean's image resource, title and subtitle into a grid cell. The layout comes
 * from the caller, so any layout used must contain iv_icon, tv_title and tv_subtitle.
 */
package com.dradador.hbpolice.ui.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradador.hbpolice.R;
import com.dradador.hbpolice.ui.home.bean.MatterBean;

import java.util.List;

/**
 * 图标、标题、副标题的宫格，item_wy 和 item_rmyy 共用
 */
public class AppAdapter extends BaseQuickAdapter<MatterBean, BaseViewHolder> {

    public AppAdapter(int layoutResId, List<MatterBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatterBean item) {
        // The chained setters return the same holder, so one statement fills all three views.
        helper.setImageResource(R.id.iv_icon, item.getImgId())
                .setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_subtitle, item.getSubTitle());
    }
}
