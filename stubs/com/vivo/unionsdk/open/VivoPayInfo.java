package com.vivo.unionsdk.open;

// Stand-in for vivo's game SDK; it keeps what payV2 logs.
public class VivoPayInfo {
    String cpOrderNo;
    String productDesc;
    String orderAmount;

    public static class Builder {
        private final VivoPayInfo info = new VivoPayInfo();

        /**
         * This stub drops the app ID, product name, signature, extUid and notify URL, while vivo's
         * builder puts them into the payment request.
         */
        public Builder setAppId(String appId) {
            return this;
        }

        public Builder setCpOrderNo(String cpOrderNo) {
            info.cpOrderNo = cpOrderNo;
            return this;
        }

        public Builder setProductName(String productName) {
            return this;
        }

        public Builder setProductDesc(String productDesc) {
            info.productDesc = productDesc;
            return this;
        }

        public Builder setOrderAmount(String orderAmount) {
            info.orderAmount = orderAmount;
            return this;
        }

        public Builder setVivoSignature(String vivoSignature) {
            return this;
        }

        public Builder setExtUid(String extUid) {
            return this;
        }

        public Builder setNotifyUrl(String notifyUrl) {
            return this;
        }

        public VivoPayInfo build() {
            return info;
        }
    }
}
