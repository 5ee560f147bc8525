/*
 * Feeds a ListView with store entries, each row showing name, address and a distance in
 * kilometres. Rows are recycled through a ViewHolder kept in the view's tag. Every bind attaches a
 * click listener that opens an action sheet offering Baidu or AMap navigation to that store. Each
 * choice launches the map app when its package is installed, or opens its market page otherwise.
 * The SectionIndexer methods map rows to the first character of each entry's first_word, which
 * lines up with group starts when the list arrives sorted, for example by PinyinComparator.
 */
package com.valbevan.sortlistview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.valbevan.R;
import com.valbevan.util.BaseUtil;
import com.valbevan.util.GPSUtil;
import com.valbevan.util.ToastCoustom;
import com.valbevan.widget.dialog.ActionSheetDialog;

import java.net.URISyntaxException;
import java.util.List;

public class SortAdapter extends BaseAdapter implements SectionIndexer {
    /**
     * Held by reference, not copied; updateListView swaps it for a new list.
     */
    private List<SortModel> list = null;
    private Context mContext;

    public SortAdapter(Context mContext, List<SortModel> list) {
        this.mContext = mContext;
        this.list = list;
    }

    /**
     * 当ListView数据发生变化时, 调用此方法来更新ListView
     */
    public void updateListView(List<SortModel> list) {
        this.list = list;
        // Without this call the ListView keeps showing the old count and rows.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not follow an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Final so the click listeners below capture this row's model rather than reading the list
        // later.
        final SortModel mContent = list.get(position);
        final ViewHolder viewHolder;
        // Inflates and looks up child views only for a fresh row; a recycled row reuses the holder
        // from its tag.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item, null);
            viewHolder.tv_name = view.findViewById(R.id.tv_storeName);
            viewHolder.tv_address = view.findViewById(R.id.tv_address);
            viewHolder.tv_distance = view.findViewById(R.id.tv_distance);
            viewHolder.view_ll =  view.findViewById(R.id.ll);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        getSectionForPosition(position);
        viewHolder.tv_name.setText(this.list.get(position).getName());
        viewHolder.tv_address.setText(this.list.get(position).getInfo());
        viewHolder.tv_distance.setText(this.list.get(position).getDistance()+"公里");
        // Set on every bind, so a recycled row's listener is replaced and points at the current
        // store.
        viewHolder.view_ll.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                new ActionSheetDialog(mContext)
                        .builder()
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .addSheetItem("使用百度地图导航", ActionSheetDialog.SheetItemColor.Blue,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        // Coordinates are stored as strings, so parsing throws on
                                        // null or non-numeric values; the converted pair feeds
                                        // latlng as b[0],b[1], while the AMap branch below sends
                                        // the raw values.
                                        double[] b= GPSUtil.gcj02_To_Bd09(Double.parseDouble(mContent.getLatitude()),Double.parseDouble(mContent.getLongitude()));
                                        if (BaseUtil.isAvilible(mContext, "com.baidu.BaiduMap")) {//传入指定应用包名
                                            try {
                                                // Intent.getIntent parses the intent: URI; the
                                                // fragment after # sets the bdapp scheme and the
                                                // Baidu package as the target.
                                                Intent intent = Intent
                                                        .getIntent("intent://map/direction?" + "destination=latlng:" + b[0] + "," + b[1] + "|name:我的目的地"
                                                                + "&mode=driving&region=北京" +
                                                                "&src=演示客户端#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                                                mContext.startActivity(intent); //启动调用
                                            } catch (URISyntaxException e) {
                                                Log.e("intent", e.getMessage());
                                            }
                                        } else {//未安装
                                            // Shows a toast and then opens the app's market page
                                            // by package id.
                                            ToastCoustom.show("您尚未安装百度地图");
                                            Uri uri = Uri.parse("market://details?id=com.baidu.BaiduMap");
                                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                            mContext.startActivity(intent);

                                        }
                                    }
                                })
                        .addSheetItem("使用高德地图导航", ActionSheetDialog.SheetItemColor.Blue,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        if (BaseUtil.isAvilible(mContext, "com.autonavi.minimap")) {//传入指定应用包名
                                            try {
                                                // The store name is URI-encoded so spaces or Chinese
                                                // characters survive the query; latitude and
                                                // longitude go in unchanged.
                                                Intent intent = Intent.getIntent("androidamap://navi?sourceApplication="+"示例应用"+"&poiname="+Uri.encode(mContent.getName())+"&lat="
                                                                +mContent.getLatitude()+"&lon="+mContent.getLongitude()+"&dev=0");
                                                mContext.startActivity(intent);
                                            } catch (URISyntaxException e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            ToastCoustom.show("您尚未安装高德地图");
                                            Uri uri = Uri.parse("market://details?id=com.autonavi.minimap");
                                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                            mContext.startActivity(intent);
                                        }
                                    }
                                }).show();
            }
        });


        return view;

    }

    /**
     * Caches the row's child views so findViewById runs once per inflated row.
     */
    final static class ViewHolder {
        TextView tv_name;
        TextView tv_address;
        TextView tv_distance;
        View view_ll;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the first character's code unchanged, e.g. first_word "A" gives 65; an empty
        // first_word throws.
        return list.get(position).getFirst_word().charAt(0);
    }

    @Override
    public int getPositionForSection(int section) {
        // Linear scan for the first row whose uppercased first character equals section, else -1.
        // Example: first_words "#", "A", "B" with section 66 ('B') gives 2.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getFirst_word();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Takes the first character after trimming and uppercases it, keeping it only if it is A to Z.
     * Example: " b" gives "B", "3x" gives "#"; a blank word throws.
     */
    private String getAlpha(String word) {
        String sortStr = word.trim().substring(0, 1).toUpperCase();
        if (sortStr.matches("[A-Z]")) {
            return sortStr;
        } else {
            return "#";
        }
    }

    @Override
    public Object[] getSections() {
        return null;
    }
}
