/*
 * Gson model of a charge answer: data holds the charge id, payment channel, order number and an
 * int amount, e.g. 10000 for 100 yuan.
 */
package com.valbevan.data;

/**
 * A Ping++ charge for an order; amount is in fen.
 */
public class Charge extends BaseData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String channel;
        private String order_no;
        private int amount;

        public String getId() {
            return id;
        }

        public String getChannel() {
            return channel;
        }

        public String getOrder_no() {
            return order_no;
        }

        public int getAmount() {
            return amount;
        }
    }
}
