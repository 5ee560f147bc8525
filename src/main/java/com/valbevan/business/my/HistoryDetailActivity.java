/*
 * Shows one usage record taken from the launching intent's extras under "history": amount with a ¥
 * prefix, quantity in litres, price per litre, oil and station abbreviations and time. The record
 * is read once in init, after binding. Without that extra the views keep the layout's text. The
 * back area just finishes.
 */
package com.valbevan.business.my;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valbevan.R;
import com.valbevan.business.base.BaseActivity;
import com.valbevan.data.History;

public class HistoryDetailActivity extends BaseActivity {
    @BindView(R.id.left_iv)
    ImageView leftIv;
    @BindView(R.id.left_rl)
    RelativeLayout leftRl;
    @BindView(R.id.tv_title_logo)
    TextView tvTitleLogo;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.cash)
    TextView cash;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.yp)
    TextView yp;
    @BindView(R.id.zdjc)
    TextView zdjc;
    @BindView(R.id.time)
    TextView time;

    History.DataBean.RowsBean data;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_detail);
        ButterKnife.bind(this);

        init();
    }
    Bundle bundle;
    private void init() {
        tvTitleLogo.setText("自用记录");
        // getExtras() is used directly, so the activity has to be started with a Bundle, as
        // HistoryActivity does.
        bundle = getIntent().getExtras();
        if (bundle.getSerializable("history") != null){
            // The cast needs the same RowsBean type that HistoryActivity put in. The getters'
            // values are shown as they come, with only the unit text added.
            data = (History.DataBean.RowsBean) bundle.getSerializable("history");
            cash.setText("¥" +data.getTradeMoney());
            count.setText(data.getQty() + " 升");
            price.setText(data.getPrice() + " 元/升");
            yp.setText(data.getOilAbbreviate());
            zdjc.setText(data.getStationAbbreviate());
            time.setText(data.getOilTime());
        }
    }

    @OnClick(R.id.left_rl)
    public void onViewClicked() {
        finish();
    }
}
