package com.createorder;

import java.util.HashMap;
import java.util.Map;

// Stand-in for the order service.
public class BillingCallback {
    private final Map<String, BillingCallbackResult> actions = new HashMap<>();

    public void addAction(String action, BillingCallbackResult result) {
        actions.put(action, result);
    }

    void answer(String action, int resultCode, String... resultArray) {
        BillingCallbackResult result = actions.get(action);
        if (result != null) {
            result.onResult(resultCode, action, resultArray);
        }
    }
}
