package com.tortetro.anysdklib.params;

// Stand-in for the AnySDK framework.
public class CreateOrderCallbackParam {
    private String orderNumber;

    public CreateOrderCallbackParam orderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
        return this;
    }

    public String orderNumber() {
        return orderNumber;
    }

    private String channelId;

    public CreateOrderCallbackParam channelId(String channelId) {
        this.channelId = channelId;
        return this;
    }

    public String channelId() {
        return channelId;
    }
}
