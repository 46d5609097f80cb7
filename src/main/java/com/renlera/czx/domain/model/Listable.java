package com.renlera.czx.domain.model;

import java.util.HashMap;
import java.util.Map;

/**
 * Parameters of a list request: the id it is filtered by, the 1-based page, the page size, and
 * extra values a store adds on the way (the article store adds "token").
 */
public class Listable {

    private String id;
    private int page = 1;
    private int pageSize = 20;
    private Map<String, Object> extraData = new HashMap<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public Map<String, Object> getExtraData() {
        return extraData;
    }

    public void addExtraData(String key, Object value) {
        extraData.put(key, value);
    }

    /**
     * Names every parameter, so it can serve as part of a cache key.
     */
    @Override
    public String toString() {
        return "Listable{id=" + id + ", page=" + page + ", pageSize=" + pageSize + ", extraData=" + extraData + "}";
    }
}
