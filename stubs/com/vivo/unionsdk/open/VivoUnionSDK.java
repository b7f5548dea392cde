package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

// Stand-in for vivo's game SDK: payments are answered unpaid unless a test sets the next code;
// paid orders stay missed until they are reported complete.
public class VivoUnionSDK {
    private static final String TAG = "VivoUnionSDK";
    private static final String UIN = UUID.randomUUID().toString();
    private static final Map<String, OrderResultInfo> missedOrders = new LinkedHashMap<>();
    private static VivoAccountCallback accountCallback;
    private static MissOrderEventHandler missOrderEventHandler;
    private static int nextPayCode = -1;
    private static int transCount;

    public static void onPrivacyAgreed(Activity activity) {
        Log.i(TAG, "onPrivacyAgreed");
    }

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        accountCallback = callback;
    }

    public static void registerMissOrderEventHandler(Context context, MissOrderEventHandler handler) {
        missOrderEventHandler = handler;
    }

    /**
     * vivo's SDK shows its account login screen, but this stub calls back at once on the caller's
     * thread with a random UIN that stays the same for the whole process.
     */
    public static void login(Activity activity) {
        if (missOrderEventHandler != null && !missedOrders.isEmpty()) {
            missOrderEventHandler.process(new ArrayList<>(missedOrders.values()));
        }
        accountCallback.onVivoAccountLogin("vivo_" + UIN, UIN, UUID.randomUUID().toString());
    }

    // for tests only: the code of the next payV2 answer
    public static void setNextPayResult(int code) {
        nextPayCode = code;
    }

    /**
     * No vivo checkout is shown here: the callback runs before payV2 returns, and only the order
     * number, description and amount are read from payInfo.
     */
    public static void payV2(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
        Log.i(TAG, "payV2 cpOrderNo=" + payInfo.cpOrderNo + " productDesc=" + payInfo.productDesc + " orderAmount="
                + payInfo.orderAmount);
        int code = nextPayCode;
        nextPayCode = -1;
        OrderResultInfo result = new OrderResultInfo("vivo" + System.currentTimeMillis() + (++transCount));
        if (code == 0) {
            missedOrders.put(result.getTransNo(), result);
        }
        callback.onVivoPayResult(code, result);
    }

    public static void reportOrderComplete(List<String> transNos) {
        missedOrders.keySet().removeAll(transNos);
        Log.i(TAG, "reportOrderComplete " + transNos);
    }

    public static void exit(Activity activity, VivoExitCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage("Exit the game?")
                .setPositiveButton("Exit", (dialog, which) -> callback.onExitConfirm())
                .setNegativeButton("Cancel", (dialog, which) -> callback.onExitCancel())
                .show();
    }

    public static void reportRoleInfo(VivoRoleInfo roleInfo) {
        Log.i(TAG, "reportRoleInfo roleId=" + roleInfo.roleId + " roleLevel=" + roleInfo.roleLevel + " roleName="
                + roleInfo.roleName + " serverId=" + roleInfo.serverId + " serverName=" + roleInfo.serverName);
    }
}
