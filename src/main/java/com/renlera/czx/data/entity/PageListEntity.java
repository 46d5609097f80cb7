package com.renlera.czx.data.entity;

import java.util.List;

/**
 * One page of a list as the server sends it: the items under "content", the 0-based page number,
 * the page size and the number of items on all pages.
 */
public class PageListEntity<T> {

    private List<T> content;
    private int number;
    private int size;
    private int totalElements;

    public List<T> getContent() {
        return content;
    }

    public int getNumber() {
        return number;
    }

    public int getSize() {
        return size;
    }

    public int getTotalElements() {
        return totalElements;
    }
}
