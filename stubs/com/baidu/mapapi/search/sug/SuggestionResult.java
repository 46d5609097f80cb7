// Stand-in for com.baidu.mapapi.search.sug.SuggestionResult (map SDK, not served): the suggestions
// found, each a name (key) and the district it lies in (empty for a city).
package com.baidu.mapapi.search.sug;

import java.util.List;

public class SuggestionResult {

    private final List<SuggestionInfo> suggestions;

    SuggestionResult(List<SuggestionInfo> suggestions) {
        this.suggestions = suggestions;
    }

    public List<SuggestionInfo> getAllSuggestions() {
        return suggestions;
    }

    public static class SuggestionInfo {

        public String key;
        public String district;
    }
}
