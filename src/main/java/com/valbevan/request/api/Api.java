package com.valbevan.request.api;

public class Api {
    /**
     * The system property api.baseUrl points the app at another back end.
     */
    public static final String baseUrl = System.getProperty("api.baseUrl", "http://203.0.113.10:8088");//host
    public static final int state =  111;
    public static final String tag =  "TAG";//log
    public static final String KEY_LOGINCACHE = "login";//登录缓存
    public static final String PHONE = "phone";//登录的电话号码
    /**
     * Unlike the other fields this one is not final, so code can reassign it at runtime.
     */
    public static String updateUrl = "https://www.pgyer.com/APP_SHORT_ID";//内测数据
    public static final String APP_ID = "sampleapp";//应用id
}
