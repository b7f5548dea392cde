/*
 * Shows one or more agreement web pages as modal dialogs and reports agreement through a shared
 * callback. needShow lets an external show controller decide when one is set, otherwise it reads a
 * SharedPreferences flag that defaults to true, and needShowResult clears that flag only in the
 * preferences case. onCreate builds a TaskFlow with one step per URL from resources; each step
 * opens a dialog and calls taskChain.done() only when the user presses agree, while exit finishes
 * the activity. A final step records the result and calls the callback's onClickAgree. The two
 * showWebPage overloads turn screen fractions into pixels and then build the dialog with a
 * WebView, a loading spinner and an exit/agree button row whose agree button unlocks after a
 * countdown.
 */
package com.tortetro.anysdk.agreement;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import java.util.concurrent.TimeUnit;

public class AgreementActivity extends Activity {
    /**
     * Key in the preferences file named after the package; true means the agreement still has to
     * be shown.
     */
    private final String KEY_FIRST_IN = "ANYSDK_AGREEMENT_FLAG";
    /**
     * Seconds the agree button stays disabled; onCreate overwrites the default 5 from resources
     * before any dialog is built, since the countdown reads this field.
     */
    private int disableSec = 5;

    private boolean needShow() {
        // When a show controller is set it alone decides, and the preference flag is neither read
        // nor written.
        if (null != SnailAgreementContext.getInstance().getShowCtrl()) {
            return SnailAgreementContext.getInstance().getShowCtrl().needShow();
        }
        SharedPreferences sharedPreferences = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(KEY_FIRST_IN, true);
    }

    protected void needShowResult() {
        // Only the preferences path is recorded here; with a show controller nothing is stored.
        if (null == SnailAgreementContext.getInstance().getShowCtrl()) {
            SharedPreferences sharedPreferences = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putBoolean(KEY_FIRST_IN, false);
            // commit writes synchronously, so the flag is stored before the agreement callback
            // runs.
            edit.commit();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Already agreed: agreement is reported at once, skipping a null callback, and the method
        // returns without setting any content view.
        if (!needShow()) {
            SnailAgreementSDK.AgreementCallback callback = SnailAgreementContext.getInstance().getCallback();
            if (null != callback) {
                callback.onClickAgree(AgreementActivity.this);
            }
            return;
        }
        disableSec = getResources().getInteger(R.integer.snail_agreement_wait_sec);
        // parseDouble throws NumberFormatException for a non-numeric string; a value such as 0.8
        // means 80% of the screen width.
        double widthPercent = Double.parseDouble(getString(R.string.snail_agreement_dialog_width_percent));
        double heightPercent = Double.parseDouble(getString(R.string.snail_agreement_dialog_height_percent));
        setContentView(R.layout.activity_snail_user_agreement);
        String[] urls = getResources().getStringArray(R.array.snail_agreement_urls);
        TaskFlow.Task task = TaskFlow.init();
        // one agreement dialog per url, shown one after another
        for (String url : urls) {
            // Each step captures its own url; without taskChain.done() the chain does not move
            // past this dialog.
            task = task.then(taskChain -> {
                showWebPage(AgreementActivity.this, url, Gravity.CENTER, 0, 0, widthPercent, heightPercent, new SnailAgreementSDK.AgreementCallback() {
                    @Override
                    public void onClickAgree(Context context) {
                        taskChain.done();
                    }

                    @Override
                    public void onClickExit() {
                        // Exit finishes the activity without needShowResult, so in the preferences
                        // case the flag stays true and the agreement is shown again next launch.
                        finish();
                    }
                });
            });
        }
        // Runs after the last URL step; with an empty URL array it is the only step.
        task.then(taskChain -> {
            needShowResult();
            SnailAgreementContext.getInstance().getCallback().onClickAgree(AgreementActivity.this);
        }).submit();
    }

    /**
     * Converts fractions of the display size to pixels by truncation, e.g. a 1080-pixel-wide
     * display and 0.8 give (int) 864.0 = 864.
     */
    public Dialog showWebPage(Activity activity, String url, int gravity, int x, int y, double width, double height, SnailAgreementSDK.AgreementCallback callback) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        int maxX = 0;
        int maxY = 0;
        // Display.getSize exists only from API 13; older devices use the deprecated getWidth and
        // getHeight.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            Point point = new Point();
            display.getSize(point);
            maxX = point.x;
            maxY = point.y;
        } else {
            maxX = display.getWidth();
            maxY = display.getHeight();
        }
        int finalWidth = (int) (maxX * width);
        int finalHeight = (int) (maxY * height);
        // The int arguments select the pixel-size overload below.
        return showWebPage(activity, url, gravity, x, y, finalWidth, finalHeight, callback);
    }

    /**
     * Builds the dialog content: a WebView filling the layout above a bottom button row, a centred
     * spinner, and an agree button locked by a countdown.
     */
    public Dialog showWebPage(Activity activity, String url, int gravity, int x, int y, int width, int height, SnailAgreementSDK.AgreementCallback agreementCallback) {
        RelativeLayout relativeLayout = new RelativeLayout(activity);
        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        ProgressBar progressBar = new ProgressBar(activity);
        RelativeLayout.LayoutParams progressBarParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        progressBarParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        progressBar.setLayoutParams(progressBarParams);
        // Hidden until the WebViewClient reports that a page started loading.
        progressBar.setVisibility(View.INVISIBLE);
        final SnailAgreementSDK.WebViewDialog dialog = new SnailAgreementSDK.WebViewDialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        WebView webView = new WebView(activity);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(linearParams);
        // The 200-pixel bottom margin keeps the page clear of the button row aligned to the
        // layout's bottom.
        layoutParams.setMargins(30, 30, 30, 200);
        webView.setLayoutParams(layoutParams);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.loadUrl(url);
        // Spinner is visible between onPageStarted and onPageFinished.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.INVISIBLE);
            }
        });
        dialog.applyCompat();

        relativeLayout.addView(webView);
        // Added after the WebView, so the spinner is drawn on top of the page.
        relativeLayout.addView(progressBar);

        // bottom buttons
        LinearLayout bottomLayout = new LinearLayout(activity);
        bottomLayout.setOrientation(LinearLayout.HORIZONTAL);
        RelativeLayout.LayoutParams bottomParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        bottomParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomLayout.setLayoutParams(bottomParams);

        // exit button
        Button exitButton = new Button(activity);
        exitButton.setText(getString(R.string.snail_agreement_text_exit));
        exitButton.setTextColor(Color.WHITE);
        exitButton.setBackgroundColor(Color.parseColor("#FF9C00"));
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing fires the dismiss listener, which also cancels the countdown.
                dialog.dismiss();
                agreementCallback.onClickExit();
            }
        });
        // Both buttons get weight 1.0, so they split the row evenly.
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0F);
        linearLayoutParams.setMargins(30, 10, 15, 20);
        exitButton.setLayoutParams(linearLayoutParams);
        // The drawable replaces the colour set just above as the background.
        exitButton.setBackgroundResource(R.drawable.snail_agreement_btn_shape);
        bottomLayout.addView(exitButton);

        // agree button, enabled after the countdown
        Button agreeButton = new Button(activity);
        agreeButton.setText(getString(R.string.snail_agreement_text_agree));
        agreeButton.setTextColor(Color.WHITE);
        agreeButton.setBackgroundColor(Color.parseColor("#FF9C00"));
        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                agreementCallback.onClickAgree(AgreementActivity.this);
            }
        });
        linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0F);
        linearLayoutParams.setMargins(15, 10, 30, 20);
        agreeButton.setLayoutParams(linearLayoutParams);
        agreeButton.setBackgroundResource(R.drawable.snail_agreement_btn_disable_shape);
        // Stays disabled until the countdown's onFinish.
        agreeButton.setEnabled(false);
        bottomLayout.addView(agreeButton);
        // Ticks every second; the label shows remaining seconds plus one, e.g. with disableSec 5
        // the first tick at about 4999 ms gives 4 + 1 = "(5)".
        CountDownTimer countDownTimer = new CountDownTimer(TimeUnit.SECONDS.toMillis(disableSec), TimeUnit.SECONDS.toMillis(1)) {
            @Override
            public void onTick(long millisUntilFinished) {
                agreeButton.setText(String.format(getString(R.string.snail_agreement_text_agree) + "(%d)", TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) + 1));
            }

            @Override
            public void onFinish() {
                agreeButton.setText(getString(R.string.snail_agreement_text_agree));
                agreeButton.setBackgroundResource(R.drawable.snail_agreement_btn_shape);
                agreeButton.setEnabled(true);
            }
        };
        countDownTimer.start();
        // Stops the timer from changing the button after the dialog has closed.
        dialog.setOnDismissListener(d -> countDownTimer.cancel());

        relativeLayout.addView(bottomLayout);

        dialog.setContentView(relativeLayout);
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams wParams = dialogWindow.getAttributes();
        // onCreate passes CENTER with zero offsets, so the dialog sits centred at the computed
        // pixel size.
        dialogWindow.setGravity(gravity);
        wParams.x = x;
        wParams.y = y;
        wParams.width = width;
        wParams.height = height;

        dialogWindow.setAttributes(wParams);
        dialogWindow.setBackgroundDrawableResource(R.drawable.snail_agreement_dialog_shape);

        dialog.show();
        // Called after show; with the dialog no longer cancelable, back presses and outside
        // touches do not close it, leaving only the two buttons.
        dialog.setCancelable(false);
        return dialog;
    }
}
