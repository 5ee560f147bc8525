/*
 * Answer listing saved cards. data is a list held directly, not wrapped in rows, each entry with
 * holder name, phone and card number; Gson leaves it null when the answer has none.
 */
package com.valbevan.data;

import java.util.List;

public class MyCard extends BaseData {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String phone;
        private String card_no;

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getCard_no() {
            return card_no;
        }
    }
}
