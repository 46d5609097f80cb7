package com.renlera.czx.domain.model;

import java.util.List;

/**
 * One page of a list in the domain layer; page is 1-based and total counts the items on all pages.
 */
public class PageListModel<T> {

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

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
