package com.renlera.czx.data.entity;

import java.util.List;

/**
 * One page of a list as the server sends it: the items under "content".
 */
public class PageListEntity<T> {

    private List<T> content;

    public List<T> getContent() {
        return content;
    }
}
