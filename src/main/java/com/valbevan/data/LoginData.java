/*
 * Answer of a login: data holds the customer's id, card number, customer number and name, holder
 * name, phone and balance. These match LoginCache's constructor one for one, so a DataBean becomes
 * a cache by passing its getters in order.
 */
package com.valbevan.data;

public class LoginData extends BaseData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String card_no;
        private String cust_no;
        private String cust_name;
        private String holder_name;
        private String tel_no;
        private double balance;

        public int getId() {
            return id;
        }

        public String getCard_no() {
            return card_no;
        }

        public String getCust_no() {
            return cust_no;
        }

        public String getCust_name() {
            return cust_name;
        }

        public String getHolder_name() {
            return holder_name;
        }

        public String getTel_no() {
            return tel_no;
        }

        public double getBalance() {
            return balance;
        }
    }
}
