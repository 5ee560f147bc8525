/*
 * Binds each saved card's name, phone and card number into item_yk rows, and forwards
 * delete-button taps with the row position to a listener that the host registers through
 * setOnDelListener.
 */
package com.valbevan.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import ch.ielse.view.SwitchView;

import com.valbevan.R;
import com.valbevan.data.MyCard;

public class CardAdapter extends ListBaseAdapter<MyCard.DataBean> {

    /**
     * Stays null until setOnDelListener runs, so a delete tap before that throws
     * NullPointerException.
     */
    private onSwipeListener mOnSwipeListener;

    public interface onSwipeListener {
        void onDel(int pos);
    }

    public CardAdapter(Context content) {
        super(content);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_yk;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        holder.getView(R.id.swipe_content);

        TextView nameTv = holder.getView(R.id.name);
        TextView phoneTv = holder.getView(R.id.phone);
        TextView ykTv = holder.getView(R.id.yk);
        SwitchView switchView = holder.getView(R.id.sw);
        Button btnEdit = holder.getView(R.id.btnEdit);
        Button btnDel = holder.getView(R.id.btnDelete);
        MyCard.DataBean model = getDataList().get(position);

        nameTv.setText("姓名:" + model.getName());
        phoneTv.setText("电话:" + model.getPhone());
        ykTv.setText("卡号：" + model.getCard_no());
        // The listener receives the position passed at bind time; it is not looked up again when
        // the tap happens.
        btnDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnSwipeListener.onDel(position);
            }
        });
    }

    public void setOnDelListener(onSwipeListener mOnDelListener) {
        this.mOnSwipeListener = mOnDelListener;
    }

}
