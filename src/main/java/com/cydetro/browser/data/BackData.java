/*
 * Read-only holder for one rebate answer; the class never writes its fields, so they start as 0
 * and null.
 */
package com.cydetro.browser.data;

/**
 * 返利数据（JSON 键：status, fanli, msg）；status 1 有返利，0 无返利，-1 出错
 */
public class BackData {

    private int status;
    private String fanli;
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getFanli() {
        return fanli;
    }

    public String getMsg() {
        return msg;
    }
}
