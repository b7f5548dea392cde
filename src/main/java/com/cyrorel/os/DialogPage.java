/*
 * Defines a page object bound to an Activity through setActivity, with all lifecycle hooks left
 * empty for subclasses to override. Context, view lookup and the page manager all delegate to that
 * stored activity, so setActivity must be called before onCreateView, getLayoutParams,
 * findViewById, getPageManager or onBackPressed. getPageManager casts the activity, so the host
 * activity has to implement IPageManager.
 */
package com.cyrorel.os;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DialogPage implements IPage {

    /**
     * Set only through setActivity; stays null until then.
     */
    private Activity mActivity;
    /**
     * Arguments handed in with setPageArgs and returned unchanged by getPageArgs.
     */
    private Bundle mArgs;
    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView() {
        // Inflates with a null root, so the root element's own layout attributes are dropped and
        // getLayoutParams supplies the size instead; the base createLayoutId returns 0, which is
        // not a layout resource, so a subclass needs to override it.
        return LayoutInflater.from(getContext()).inflate(createLayoutId(), null);
    }

    public ViewGroup.LayoutParams getLayoutParams() {
        int orientation = getContext().getResources().getConfiguration().orientation;
        int width = getContext().getResources().getDisplayMetrics().widthPixels;
        int height = getContext().getResources().getDisplayMetrics().heightPixels;

        // Portrait or landscape yields full-screen pixel sizes, e.g. 1080 by 1920; any other
        // orientation value gives WRAP_CONTENT in both dimensions.
        if (orientation != Configuration.ORIENTATION_PORTRAIT && orientation != Configuration.ORIENTATION_LANDSCAPE) {
            width = ViewGroup.LayoutParams.WRAP_CONTENT;
            height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        return new ViewGroup.LayoutParams(width, height);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    @Override
    public Activity getActivity() {
        return mActivity;
    }

    @Override
    public Context getContext() {
        return mActivity;
    }

    @Override
    public IPageManager getPageManager() {
        // Throws ClassCastException if the bound activity does not implement IPageManager.
        return (IPageManager) mActivity;
    }

    @Override
    public View findViewById(int id) {
        return mActivity.findViewById(id);
    }

    @Override
    public void setPageArgs(Bundle bundle) {
        mArgs = bundle;
    }

    @Override
    public Bundle getPageArgs() {
        return mArgs;
    }

    @Override
    public int createLayoutId() {
        return 0;
    }

    @Override
    public void onBackPressed() {
        // Back presses are delegated to the page manager's backward step.
        getPageManager().backward();
    }
}
