/*
 * Static pass-throughs to VivoUnionSDK for missed orders: registering a handler and reporting
 * transactions as complete.
 */
package com.tortetro.anysdksub;

import android.content.Context;

import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.Collections;
import java.util.List;

public class VivoUnionHelper {

    public static void registerMissOrderEventHandler(Context context, MissOrderEventHandler handler) {
        VivoUnionSDK.registerMissOrderEventHandler(context, handler);
    }

    public static void reportOrderComplete(List<String> transNos) {
        VivoUnionSDK.reportOrderComplete(transNos);
    }

    /**
     * Only a delivered order is reported; with delivered false nothing is sent and the order stays
     * unreported.
     */
    public static void reportOrderComplete(String transNo, boolean delivered) {
        if (delivered) {
            reportOrderComplete(Collections.singletonList(transNo));
        }
    }
}
