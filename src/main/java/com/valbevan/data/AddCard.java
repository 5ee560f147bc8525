package com.valbevan.data;

/**
 * Answer of addMyCard and updateMyCard: code 0 when the card was saved.
 */
public class AddCard {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
