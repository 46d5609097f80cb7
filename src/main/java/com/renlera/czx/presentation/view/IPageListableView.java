package com.renlera.czx.presentation.view;

/**
 * A loading view that receives pages of a list: the first page through onGet, later pages through
 * onMore.
 */
public interface IPageListableView<T> extends ILoadingView {

    void onGet(T data);

    void onMore(T data);
}
