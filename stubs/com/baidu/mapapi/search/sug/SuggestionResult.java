package com.baidu.mapapi.search.sug;

import java.util.List;

/**
 * Stand-in for the Baidu Map SDK's SuggestionResult: place names completing a keyword.
 */
public class SuggestionResult {

    public static class SuggestionInfo {
        public String key;
        public String city;
    }

    private final List<SuggestionInfo> suggestions;

    SuggestionResult(List<SuggestionInfo> suggestions) {
        this.suggestions = suggestions;
    }

    public List<SuggestionInfo> getAllSuggestions() {
        return suggestions;
    }
}
