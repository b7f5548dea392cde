package com.createorder;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

// Stand-in for the order service.
public class BillingService {
    private static final String TAG = "BillingService";
    private static final String ACTION_CREATE_ORDER = "action.create.order";
    private static boolean sandBox;
    private static int orderCount;

    public static void setSandBox(boolean on) {
        sandBox = on;
    }

    public static void createThirdOrder(Activity activity, String accountId, String partnerId, String serverId,
                                        String extra, BillingCallback callback) {
        Log.i(TAG, "createThirdOrder sandbox=" + sandBox);
        if (TextUtils.isEmpty(accountId) || TextUtils.isEmpty(serverId)) {
            callback.answer(ACTION_CREATE_ORDER, -1);
            return;
        }
        String orderNo = partnerId + "_" + serverId + "_" + accountId + "_" + System.currentTimeMillis() + "_" + (++orderCount);
        callback.answer(ACTION_CREATE_ORDER, 1, orderNo);
    }
}
