/*
 * Entry point of the agreement flow: showAgreement stores the callback in SnailAgreementContext
 * and starts AgreementActivity, and the tests see the outcome arrive through that callback.
 */
package com.tortetro.anysdk.agreement;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.WindowManager;

public class SnailAgreementSDK {

    public interface AgreementCallback {
        void onClickAgree(Context context);

        void onClickExit();
    }

    public interface ShowCtrl {
        boolean needShow();
    }

    /**
     * A second call replaces the stored callback, so only the latest caller hears the result.
     */
    public static void showAgreement(Activity activity, AgreementCallback callback) {
        SnailAgreementContext.getInstance().setCallback(callback);
        activity.startActivity(new Intent(activity, AgreementActivity.class));
    }

    public static class WebViewDialog extends Dialog {
        public WebViewDialog(Context context) {
            super(context);
        }

        /**
         * From API 28 (P), lets the dialog window extend into the display cutout on its short
         * edges; on older versions the window is left unchanged.
         */
        public void applyCompat() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                getWindow().setAttributes(params);
            }
        }
    }
}
