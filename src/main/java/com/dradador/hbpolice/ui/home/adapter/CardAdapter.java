/*
 * Binds a CardBean's name, owner and number into a card item and picks its background from the
 * bean's two-entry array.
 */
package com.dradador.hbpolice.ui.home.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradador.hbpolice.R;
import com.dradador.hbpolice.ui.home.bean.CardBean;

import java.util.List;

/**
 * 我的证件，有证件号时用第一张背景，否则用第二张
 */
public class CardAdapter extends BaseQuickAdapter<CardBean, BaseViewHolder> {

    public CardAdapter(int layoutResId, List<CardBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CardBean item) {
        // isEmpty covers both null and "", so a card without a number takes index 1, while a
        // number such as "A1" takes index 0. The array must therefore hold at least two entries.
        boolean hasCard = !TextUtils.isEmpty(item.getCardNum());
        helper.setText(R.id.tv_card_name, item.getCardName())
                .setText(R.id.tv_owner_name, item.getOwnerName())
                .setText(R.id.tv_card_num, item.getCardNum())
                .setBackgroundRes(R.id.ll_card, item.getBackgrounds()[hasCard ? 0 : 1]);
    }
}
