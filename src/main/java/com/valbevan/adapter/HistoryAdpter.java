/*
 * Fills each item_history row with one record's trade amount, station, time, quantity, unit price,
 * oil and trade type.
 */
package com.valbevan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valbevan.R;
import com.valbevan.data.History;

public class HistoryAdpter extends BaseQuickAdapter<History.DataBean.RowsBean, BaseViewHolder> {

    public HistoryAdpter() {
        // A null initial list means the adapter starts with no rows.
        super(R.layout.item_history, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, History.DataBean.RowsBean item) {
        helper.setText(R.id.tv_cash, "¥" + item.getTradeMoney());
        helper.setText(R.id.tv_state, item.getStationAbbreviate());
        helper.setText(R.id.tv_time, item.getOilTime());
        // For example, a quantity of 30.5 shows as "30.5升" and a price of 7.2 shows as "7.2元/升".
        helper.setText(R.id.tv_oilCount, item.getQty() + "升");
        helper.setText(R.id.tv_oilPrice, item.getPrice() + "元/升");
        helper.setText(R.id.tv_oilType, item.getOilAbbreviate());
        helper.setText(R.id.tv_tradeTypeName, item.getTradeTypeName());
    }
}
