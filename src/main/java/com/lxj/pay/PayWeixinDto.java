/*
 * Holds the WeChat payment values the server returns for one order as a mutable bean with one
 * getter and setter per field. Nothing here checks or signs the values, so each must be passed on
 * exactly as received. Until set, the text fields are null and timestamp is 0.
 */
package com.lxj.pay;

/**
 * The WeChat payment parameters the server returns for an order (the fields of a PayReq).
 */
public class PayWeixinDto {

    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    /**
     * The timestamp is kept as a long while every other value is text, so a caller that needs it
     * as text must convert it.
     */
    private long timestamp;
    /**
     * Unlike the other fields, this name is camel-cased, so any name-based mapping of the response
     * must match this exact spelling.
     */
    private String paySign;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getPaySign() {
        return paySign;
    }

    public void setPaySign(String paySign) {
        this.paySign = paySign;
    }
}
