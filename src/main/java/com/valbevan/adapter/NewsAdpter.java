/*
 * Fills each item_news row with a news item's title, creation time and publisher name, and loads
 * its picture into img_news with Glide.
 */
package com.valbevan.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valbevan.R;
import com.valbevan.data.NewsInfo;

public class NewsAdpter extends BaseQuickAdapter<NewsInfo.DataBean.RowsBean, BaseViewHolder> {

    public NewsAdpter() {
        super(R.layout.item_news, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsInfo.DataBean.RowsBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_time, item.getCreatetime());
        helper.setText(R.id.tv_publisher, item.getName());
        // Glide loads the picture address asynchronously using the base adapter's mContext, so the
        // image can appear after the text.
        Glide.with(mContext).load(item.getPicture()).into((ImageView) helper.getView(R.id.img_news));
    }
}
