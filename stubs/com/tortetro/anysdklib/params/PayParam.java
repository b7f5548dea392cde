package com.tortetro.anysdklib.params;

// Stand-in for the AnySDK framework.
public class PayParam {
    private double price;

    public PayParam price(double price) {
        this.price = price;
        return this;
    }

    public double price() {
        return price;
    }

    private String orderNumber;

    public PayParam orderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
        return this;
    }

    public String orderNumber() {
        return orderNumber;
    }

    private String productName;

    public PayParam productName(String productName) {
        this.productName = productName;
        return this;
    }

    public String productName() {
        return productName;
    }

    private String desc = "";

    public PayParam desc(String desc) {
        this.desc = desc;
        return this;
    }

    public String desc() {
        return desc;
    }

    private String backURL;

    public PayParam backURL(String backURL) {
        this.backURL = backURL;
        return this;
    }

    public String backURL() {
        return backURL;
    }
}
