// Stand-in for com.baidu.mapapi.search.sug.SuggestionSearchOption (map SDK, not served): the city to
// search in and the typed keyword.
package com.baidu.mapapi.search.sug;

public class SuggestionSearchOption {

    String city;
    String keyword;

    public SuggestionSearchOption city(String city) {
        this.city = city;
        return this;
    }

    public SuggestionSearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }
}
