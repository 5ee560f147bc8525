/*
 * Holds the shared sentinel -1 meaning an integer was never set.
 */
package com.valbevan.common;

public class Constants {
    public static final int INT_NULL = -1;//整形数字默认值
}
