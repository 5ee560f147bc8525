/*
 * Answer envelope whose data carries the account balance as a double, filled by Gson from field
 * names.
 */
package com.valbevan.data;

public class Balance extends BaseData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private double balance;

        public double getBalance() {
            return balance;
        }
    }
}
