package com.renlera.czx.presentation.bean;

import java.util.List;

/**
 * 分页列表
 * <p>
 * One page of a list as the screens get it.
 */
public class PageList<T> {

    private List<T> items;

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    /**
     * True when the page has no items.
     */
    public boolean isEmpty() {
        return items == null || items.isEmpty();
    }
}
