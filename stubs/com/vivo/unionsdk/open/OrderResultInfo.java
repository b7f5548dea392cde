package com.vivo.unionsdk.open;

// Stand-in for vivo's game SDK.
public class OrderResultInfo {
    /**
     * Only the transaction number is kept here, while vivo's class also carries the merchant order
     * number and price.
     */
    private final String transNo;

    public OrderResultInfo(String transNo) {
        this.transNo = transNo;
    }

    public String getTransNo() {
        return transNo;
    }

    @Override
    public String toString() {
        return "OrderResultInfo{transNo=" + transNo + "}";
    }
}
