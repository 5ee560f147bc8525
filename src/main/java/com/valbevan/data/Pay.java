/*
 * Gson model whose data holds the new order's number as text.
 */
package com.valbevan.data;

/**
 * Answer of createOrder.
 */
public class Pay extends BaseData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String order_no;

        public String getOrder_no() {
            return order_no;
        }
    }
}
