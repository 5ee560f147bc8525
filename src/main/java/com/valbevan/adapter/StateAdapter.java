/*
 * Fills each item_home row with a station's name, address, distance and three oil prices, and
 * shows the placeholder text wherever a price is missing.
 */
package com.valbevan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valbevan.R;
import com.valbevan.data.ShopList;

public class StateAdapter extends BaseQuickAdapter<ShopList.DataBean, BaseViewHolder> {

    public StateAdapter() {
        super(R.layout.item_home, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopList.DataBean item) {
        helper.setText(R.id.tv_storeName, item.getName());
        helper.setText(R.id.tv_address, item.getInfo());
        helper.setText(R.id.tv_distance, item.getDistance() + "公里");
        // A null price and the placeholder both show the placeholder; any other value gets the
        // unit appended, so "7.12" becomes "7.12元/升". The 95 and 0 prices below follow the same
        // rule.
        if (item.getGasOil92() != null && !item.getGasOil92().equals("暂未报价")) {
            helper.setText(R.id.tv_price92, item.getGasOil92() + "元/升");
        } else {
            helper.setText(R.id.tv_price92, "暂未报价");
        }
        if (item.getGasOil95() != null && !item.getGasOil95().equals("暂未报价")) {
            helper.setText(R.id.tv_price95, item.getGasOil95() + "元/升");
        } else {
            helper.setText(R.id.tv_price95, "暂未报价");
        }
        if (item.getGasOil0() != null && !item.getGasOil0().equals("暂未报价")) {
            helper.setText(R.id.tv_price0, item.getGasOil0() + "元/升");
        } else {
            helper.setText(R.id.tv_price0, "暂未报价");
        }
    }
}
