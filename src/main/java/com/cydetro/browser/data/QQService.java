/*
 * Read-only holder for a customer-service entry: an id and a code from JSON.
 */
package com.cydetro.browser.data;

/**
 * 在线客服（JSON 键：id, code）
 */
public class QQService {

    private String id;
    private String code;

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }
}
