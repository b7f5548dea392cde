package com.tortetro.anysdklib.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.tortetro.anysdklib.sub.AnySDKSubBase;

// Stand-in for the AnySDK framework: the settings are the manifest's meta-data.
public class AnySDKUtil {

    public static <T> T getAPPId(Class<T> type) {
        return getMetaData("ANYSDK_APP_ID", type);
    }

    public static <T> T getAPPKey(Class<T> type) {
        return getMetaData("ANYSDK_APP_KEY", type);
    }

    public static boolean isDebugMode() {
        return getMetaData("ANYSDK_DEBUG", Boolean.class);
    }

    // aapt stores a number as an Integer and true/false as a Boolean
    private static <T> T getMetaData(String name, Class<T> type) {
        Context context = AnySDKSubBase.appContext;
        try {
            Object value = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.get(name);
            return type.cast(type == String.class ? String.valueOf(value) : value);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
