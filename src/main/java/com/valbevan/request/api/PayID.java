/*
 * String names of two payment channels: alipay and wx.
 */
package com.valbevan.request.api;

public class PayID {
    public static final String alipay = "alipay";
    public static final String wx = "wx";
}
