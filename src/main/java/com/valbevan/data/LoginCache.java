/*
 * Plain value of the logged-in customer whose constructor mirrors the fields of LoginData.DataBean
 * in order. Fields are set once; only the card number, holder name and phone have getters, so id,
 * customer number, customer name and balance are held but not read here.
 */
package com.valbevan.data;

/**
 * The logged-in customer, kept by BaseUtil.cacheLoginCache until logout.
 */
public class LoginCache {
    private int id;
    private String card_no;
    private String cust_no;
    private String cust_name;
    private String holder_name;
    private String tel_no;
    private double balance;

    public LoginCache(int id, String card_no, String cust_no, String cust_name, String holder_name, String tel_no, double balance) {
        this.id = id;
        this.card_no = card_no;
        this.cust_no = cust_no;
        this.cust_name = cust_name;
        this.holder_name = holder_name;
        this.tel_no = tel_no;
        this.balance = balance;
    }

    public String getCard_no() {
        return card_no;
    }

    public String getHolder_name() {
        return holder_name;
    }

    public String getTel_no() {
        return tel_no;
    }
}
