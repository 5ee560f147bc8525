/*
 * Base of the answer classes. Gson fills code and message by field name, so an answer without them
 * leaves code at 0 and message null.
 */
package com.valbevan.data;

/**
 * The back end's answer envelope: code 0 when the request succeeded, else the reason in message.
 */
public class BaseData {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
