/*
 * Binds an icon and title per MatterBean into the fixed item_cyyw layout; unlike AppAdapter, it
 * ignores the subtitle.
 */
package com.dradador.hbpolice.ui.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradador.hbpolice.R;
import com.dradador.hbpolice.ui.home.bean.MatterBean;

import java.util.List;

/**
 * 常用业务
 */
public class CyywAdapter extends BaseQuickAdapter<MatterBean, BaseViewHolder> {

    /**
     * The layout is fixed here, so callers pass only the list.
     */
    public CyywAdapter(List<MatterBean> data) {
        super(R.layout.item_cyyw, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatterBean item) {
        helper.setImageResource(R.id.iv_icon, item.getImgId())
                .setText(R.id.tv_title, item.getTitle());
    }
}
