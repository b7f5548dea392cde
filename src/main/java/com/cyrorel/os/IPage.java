/*
 * Contract for a page that lives inside an Activity instead of being one. The host forwards its
 * lifecycle, activity result, permission, configuration and state-saving calls to the page, and
 * the page exposes its host activity, context, IPageManager, views, Bundle arguments and layout
 * id.
 */
package com.cyrorel.os;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

public interface IPage {
    void onCreate(Bundle savedInstanceState);

    void onStart();

    void onRestart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onConfigurationChanged(Configuration newConfig);

    void onSaveInstanceState(Bundle outState);

    void setActivity(Activity activity);

    Activity getActivity();

    Context getContext();

    IPageManager getPageManager();

    View findViewById(int id);

    void setPageArgs(Bundle bundle);

    Bundle getPageArgs();

    int createLayoutId();

    void onBackPressed();
}
