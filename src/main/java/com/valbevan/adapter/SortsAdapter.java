/*
 * Backs a list of stations held as SortModel items. Each row shows the station's name, three oil
 * prices, address and distance. Tapping a row opens an action sheet that starts navigation in one
 * of two map apps or, when that app is missing, sends the user to its market page. updateListView
 * replaces the whole list. The class also implements SectionIndexer by matching the first
 * character of each item's first_word, so a caller can jump to the first item for a letter.
 */
package com.valbevan.adapter;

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
import com.valbevan.sortlistview.SortModel;
import com.valbevan.util.BaseUtil;
import com.valbevan.util.GPSUtil;
import com.valbevan.util.ToastCoustom;
import com.valbevan.widget.dialog.ActionSheetDialog;

import java.net.URISyntaxException;
import java.util.List;

public class SortsAdapter extends BaseAdapter implements SectionIndexer {

    /**
     * Every method reads this list, so it must be non-null before getCount runs; updateListView
     * swaps the reference instead of editing the list.
     */
    private List<SortModel> list = null;
    private Context mContext;

    public SortsAdapter(Context mContext, List<SortModel> list) {
        this.mContext = mContext;
        this.list = list;
    }


    /**
     * 当ListView数据发生变化时,调用此方法来更新ListView
     *
     * @param list
     */
    public void updateListView(List<SortModel> list) {
        this.list = list;
        // notifyDataSetChanged makes the attached list view call getCount and getView again for
        // the new data.
        notifyDataSetChanged();
    }

    public int getCount() {
        return this.list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes whenever the list is replaced or
        // reordered.
        return position;
    }

    /**
     * Reuses a recycled row when one is passed in. Otherwise it inflates item and caches the row's
     * views in a ViewHolder stored as the view's tag.
     */
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder = null;
        final SortModel mContent = list.get(position);
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item, null);
            viewHolder.tv_name = view.findViewById(R.id.tv_storeName);
            viewHolder.tv_price92 = view.findViewById(R.id.tv_price92);
            viewHolder.tv_price95 = view.findViewById(R.id.tv_price95);
            viewHolder.tv_price0 = view.findViewById(R.id.tv_price0);
            viewHolder.tv_address = view.findViewById(R.id.tv_address);
            viewHolder.tv_distance = view.findViewById(R.id.tv_distance);
            viewHolder.view_ll = view.findViewById(R.id.ll);
            view.setTag(viewHolder);
        } else {
            // A recycled view always carries the ViewHolder set when it was first inflated,
            // because every row comes from the same layout.
            viewHolder = (ViewHolder) view.getTag();
        }

        viewHolder.tv_name.setText(mContent.getName());
        // The placeholder text is shown unchanged; any other value gets the unit appended, so
        // "7.35" becomes "7.35元/升". A null price makes equals throw NullPointerException, and the
        // same holds for the two prices below.
        if (mContent.getGasOil92().equals("暂未报价")) {
            viewHolder.tv_price92.setText(mContent.getGasOil92());
        } else {
            viewHolder.tv_price92.setText(mContent.getGasOil92() + "元/升");
        }
        if (mContent.getGasOil95().equals("暂未报价")) {
            viewHolder.tv_price95.setText(mContent.getGasOil95());
        } else {
            viewHolder.tv_price95.setText(mContent.getGasOil95() + "元/升");
        }
        if (mContent.getGasOil0().equals("暂未报价")) {
            viewHolder.tv_price0.setText(mContent.getGasOil0());
        } else {
            viewHolder.tv_price0.setText(mContent.getGasOil0() + "元/升");
        }
        viewHolder.tv_address.setText(mContent.getInfo());
        // For example, a distance of 3.2 shows as "3.2公里".
        viewHolder.tv_distance.setText(mContent.getDistance() + "公里");
        // A new listener is set on every bind, so a recycled row always navigates to the station
        // it currently shows.
        viewHolder.view_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ActionSheetDialog(mContext)
                        .builder()
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .addSheetItem(
                                "使用百度地图导航",
                                ActionSheetDialog.SheetItemColor.Blue,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        // The coordinates are converted from GCJ-02 to BD-09
                                        // before they go into the first app's URI. A latitude or
                                        // longitude string that is not a number makes parseDouble
                                        // throw NumberFormatException.
                                        double bd[] = GPSUtil.gcj02_To_Bd09(Double.parseDouble(mContent.getLatitude()), Double.parseDouble(mContent.getLongitude()));
                                        if (BaseUtil.isAvilible(mContext, "com.baidu.BaiduMap")) {
                                            //传入指定应用包名
                                            try {
                                                // Intent.getIntent parses an intent: URI into an
                                                // Intent aimed at the named package; a malformed URI
                                                // is logged and nothing is launched.
                                                Intent intent = Intent.getIntent("intent://map/direction?destination=latlng:" + bd[0] + "," + bd[1] + "|name:我的目的地&mode=driving&region=北京&src=慧医#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                                                mContext.startActivity(intent); //启动调用
                                            } catch (URISyntaxException e) {
                                                Log.e("intent", e.getMessage());
                                            }
                                        } else {
                                            //未安装
                                            //market为路径，id为包名
                                            //显示手机上所有的market商店
                                            ToastCoustom.show("您尚未安装百度地图");
                                            // The market: URI lets any installed app store open
                                            // the map app's page; if nothing can handle it,
                                            // startActivity throws ActivityNotFoundException.
                                            Uri uri = Uri.parse("market://details?id=com.baidu.BaiduMap");
                                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                            mContext.startActivity(intent);
                                        }
                                    }
                                })
                        .addSheetItem(
                                "使用高德地图导航",
                                ActionSheetDialog.SheetItemColor.Blue,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        if (BaseUtil.isAvilible(mContext, "com.autonavi.minimap")) {
                                            //传入指定应用包名
                                            try {
                                                // The second app receives the stored latitude and
                                                // longitude as they are, with no coordinate
                                                // conversion.
                                                Intent intent = Intent.getIntent("androidamap://navi?sourceApplication=示例应用&poiname=" + mContent.getName() + "&lat=" + mContent.getLatitude() + "&lon=" + mContent.getLongitude() + "&dev=0");
                                                mContext.startActivity(intent);
                                            } catch (URISyntaxException e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            //未安装
                                            //market为路径，id为包名
                                            //显示手机上所有的market商店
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
     * Caches one row's views so that findViewById runs only when the row is first inflated.
     */
    final static class ViewHolder {
        TextView tv_name;
        TextView tv_price92;
        TextView tv_price95;
        TextView tv_price0;
        TextView tv_address;
        TextView tv_distance;
        View view_ll;
    }

    /**
     * Returns the raw char code of first_word's first character, which is not uppercased here, so
     * a word starting with 'B' gives 66. An empty first_word throws
     * StringIndexOutOfBoundsException.
     */
    public int getSectionForPosition(int position) {
        return list.get(position).getFirst_word().charAt(0);
    }

    /**
     * Scans from the top and returns the first index whose uppercased first character equals
     * section. With first words "a", "b" and "B" and section 66, it returns 1. A result of -1
     * means no item matches.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getFirst_word();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    private String getAlpha(String str) {
        String sortStr = str.trim().substring(0, 1).toUpperCase();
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
