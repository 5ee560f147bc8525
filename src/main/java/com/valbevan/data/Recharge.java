/*
 * Lists the cards directly under data. DataBean is Serializable, so MoneyFragment can pass a whole
 * card as the "detail" extra. card_price stays text, e.g. "100", and id becomes the purchase
 * screen's card_id extra.
 */
package com.valbevan.data;

import java.io.Serializable;
import java.util.List;

/**
 * The recharge cards on sale. card_price is whole yuan; card_number is the stock.
 */
public class Recharge extends BaseData {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int id;
        private String card_name;
        private String card_price;
        private String card_photo;
        private int card_number;

        public int getId() {
            return id;
        }

        public String getCard_name() {
            return card_name;
        }

        public String getCard_price() {
            return card_price;
        }

        public String getCard_photo() {
            return card_photo;
        }

        public int getCard_number() {
            return card_number;
        }
    }
}
