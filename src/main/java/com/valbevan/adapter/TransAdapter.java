/*
 * Fills each item_order row with one order's number, card image, name and price, the customer's
 * details and the amount paid, and chooses which timestamp to show from the order status.
 */
package com.valbevan.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valbevan.R;
import com.valbevan.data.MyOrder;

public class TransAdapter extends BaseQuickAdapter<MyOrder.DataBean.RowsBean, BaseViewHolder> {

    public TransAdapter() {
        super(R.layout.item_order, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyOrder.DataBean.RowsBean item) {
        // Appending "" makes the order number a String whatever its type, so setText receives
        // text.
        helper.setText(R.id.order_no, item.getOrder_no() + "");
        Glide.with(mContext).load(item.getCard_url()).into((ImageView) helper.getView(R.id.icon_img));
        helper.setText(R.id.name, item.getCard_name());
        helper.setText(R.id.gg, "规格：" + item.getCard_price() + "元");
        // Status 2 shows the creation time and status 3 shows the charge time; any other status
        // leaves the time view's text unchanged.
        if (item.getStatus() == 2) {
            helper.setText(R.id.time, item.getCreate_time());
        } else if (item.getStatus() == 3) {
            helper.setText(R.id.time, item.getCharge_time());
        }
        helper.setText(R.id.price, "¥" + item.getCard_price());
        // For example, a charge count of 2 shows as "x2".
        helper.setText(R.id.count, "x" + item.getCharge_number());
        helper.setText(R.id.user_name, item.getCustomer_name());
        helper.setText(R.id.phone_num, item.getCustomer_phone());
        helper.setText(R.id.card_num, item.getCustomer_card_no());
        helper.setText(R.id.sfk, "¥" + item.getOrder_price());
    }

}
