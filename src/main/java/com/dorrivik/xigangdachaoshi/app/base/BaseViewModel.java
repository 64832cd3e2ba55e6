/*
 * Holds the hosting Activity or Fragment and hands out one RetrofitService. The service and the
 * url it was built for are static, so every view model shares it until the url changes. Once
 * detachView clears the hosts, toastFailure has no screen to show on.
 */
package com.dorrivik.xigangdachaoshi.app.base;

import android.app.Activity;
import android.content.Context;
import android.databinding.BaseObservable;
import android.support.v4.app.Fragment;

import com.dorrivik.xigangdachaoshi.app.retrofitnet.RetrofitService;
import com.dorrivik.xigangdachaoshi.app.retrofitnet.RetrofitUtil;
import com.dorrivik.xigangdachaoshi.app.retrofitnet.exception.RxExtensions;

/**
 * viewModel基类：持有宿主（activity 或 fragment）和共用的网络接口。
 * BaseActivity sets activity and BaseFragment sets fragment (and its activity) before init().
 */
public class BaseViewModel extends BaseObservable {

    /** One service for every view model, rebuilt only when RetrofitUtil.url changes. */
    private static RetrofitService service;
    private static String serviceUrl;

    private Activity activity;
    private Fragment fragment;

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public RetrofitService getRetrofit() {
        synchronized (BaseViewModel.class) {
            String url = RetrofitUtil.INSTANCE.getUrl();
            // Example: built for url A, then the url becomes B, so the next call creates a new
            // service and records B; the class lock keeps two threads from both building one.
            if (service == null || !url.equals(serviceUrl)) {
                service = RetrofitUtil.INSTANCE.getRetrofit().create(RetrofitService.class);
                serviceUrl = url;
            }
            return service;
        }
    }

    /** Shows the error on the host screen. */
    public void toastFailure(Throwable t) {
        Activity host = activity;
        // Falls back to the fragment's activity when no activity was set; with neither, a null
        // host is passed on.
        if (host == null && fragment != null) {
            host = fragment.getActivity();
        }
        RxExtensions.dispatchFailure((Context) host, t);
    }

    /** ui destroy：释放宿主 */
    public void detachView() {
        activity = null;
        fragment = null;
    }
}
