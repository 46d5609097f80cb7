package com.renlera.czx.domain.model;

import java.util.List;

/**
 * One page of a list in the domain layer.
 */
public class PageListModel<T> {

    private List<T> items;

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }
}
