package com.renlera.czx.presentation.bean;

import java.util.List;

/**
 * 分页列表
 * <p>
 * One page of a list as the screens get it; page is 1-based and total counts the items on all
 * pages.
 */
public class PageList<T> {

    private List<T> items;
    private int page;
    private int pageSize;
    private int total;

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * True when the page has no items.
     */
    public boolean isEmpty() {
        return items == null || items.isEmpty();
    }
}
