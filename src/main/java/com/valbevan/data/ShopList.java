/*
 * Lists stations under data. Every field is text, coordinates and distance included, so a reader
 * must parse latitude, longitude and distance before using them as numbers. DataBean is
 * Serializable, so SearchActivity can receive the whole list as its "list" extra and copy each
 * field into a SortModel.
 */
package com.valbevan.data;

import java.io.Serializable;
import java.util.List;

/**
 * Stations, nearest first. distance is in km; a price is "暂未报价" when the station has none.
 */
public class ShopList extends BaseData {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String name;
        private String info;
        private String distance;
        private String gasOil92;
        private String gasOil95;
        private String gasOil0;
        private String latitude;
        private String longitude;

        public String getName() {
            return name;
        }

        public String getInfo() {
            return info;
        }

        public String getDistance() {
            return distance;
        }

        public String getGasOil92() {
            return gasOil92;
        }

        public String getGasOil95() {
            return gasOil95;
        }

        public String getGasOil0() {
            return gasOil0;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }
    }
}
