/*
 * Stands apart from BaseData because code arrives as text, so it must be compared with "0" using
 * equals, not as a number; data carries the session id sent with the code.
 */
package com.valbevan.data;

/**
 * Answer of sendCode. code is read as a String, "0" when the code was sent.
 */
public class Code {
    private String code;
    private String message;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String sessionId;

        public String getSessionId() {
            return sessionId;
        }
    }
}
