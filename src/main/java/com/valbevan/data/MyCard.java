package com.valbevan.data;

import java.util.List;

public class MyCard {
    private int code;
    private String message;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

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
