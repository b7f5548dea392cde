package com.createorder;

// Stand-in for the order service.
public interface BillingCallbackResult {
    void onResult(int resultCode, String action, String[] resultArray);
}
