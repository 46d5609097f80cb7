package com.renlera.czx.presentation.view;

/**
 * A view that shows the progress of a request: loading and messages, and the start, success,
 * failure and end of the request.
 */
public interface ILoadingView {

    void showLoading(int titleResId);

    void showLoading();

    void hideLoading();

    void showMessage(String message);

    void showMessage(int resId);

    void onInitiate();

    void onSuccess();

    void onError();

    void onFinish();
}
