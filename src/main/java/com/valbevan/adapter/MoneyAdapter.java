/*
 * Fills each item_money row with a card's name and price, and marks pay_rl as a clickable child.
 */
package com.valbevan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valbevan.R;
import com.valbevan.data.Recharge;

public class MoneyAdapter extends BaseQuickAdapter<Recharge.DataBean, BaseViewHolder> {

    public MoneyAdapter() {
        super(R.layout.item_money, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Recharge.DataBean item) {
        helper.setText(R.id.name, item.getCard_name());
        helper.setText(R.id.price, "¥" + item.getCard_price());
        // Taps on pay_rl go to the adapter's child click listener rather than to its row click
        // listener.
        helper.addOnClickListener(R.id.pay_rl);
    }
}
