/*
 * Gson model of one page of orders under data.rows. Each row is Serializable, so a whole order can
 * be passed to another screen in an extra. Every field is filled by name, so a missing text field
 * stays null and a missing number stays 0. Since status is an int, a row missing it reads as 0,
 * which matches neither described state. Times are kept as the server's text and never parsed
 * here.
 */
package com.valbevan.data;

import java.io.Serializable;
import java.util.List;

/**
 * One page of orders. status 2 awaits verification, 3 is verified.
 */
public class MyOrder extends BaseData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean implements Serializable {
            private String order_no;
            private String card_name;
            /**
             * Text, while order_price below is an int, so the two prices are read and shown
             * differently.
             */
            private String card_price;
            private String card_url;
            private int charge_number;
            private String create_time;
            private String charge_time;
            private String customer_card_no;
            private String customer_name;
            private String customer_phone;
            /**
             * An int, so any fraction the server might send does not fit.
             */
            private int order_price;
            private int status;
            private String charger_name;
            private String charger_station_name;

            public String getOrder_no() {
                return order_no;
            }

            public String getCard_name() {
                return card_name;
            }

            public String getCard_price() {
                return card_price;
            }

            public String getCard_url() {
                return card_url;
            }

            public int getCharge_number() {
                return charge_number;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getCharge_time() {
                return charge_time;
            }

            public String getCustomer_card_no() {
                return customer_card_no;
            }

            public String getCustomer_name() {
                return customer_name;
            }

            public String getCustomer_phone() {
                return customer_phone;
            }

            public int getOrder_price() {
                return order_price;
            }

            public int getStatus() {
                return status;
            }

            public String getCharger_name() {
                return charger_name;
            }

            public String getCharger_station_name() {
                return charger_station_name;
            }
        }
    }
}
