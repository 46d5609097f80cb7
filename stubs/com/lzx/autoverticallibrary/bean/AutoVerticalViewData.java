// Stand-in for com.lzx.autoverticallibrary.bean.AutoVerticalViewData (ticker library, not served): one
// ticker item, a short label (e.g. 最新), a title and the link it stands for.
package com.lzx.autoverticallibrary.bean;

public class AutoVerticalViewData {

    private final String label;
    private final String title;
    private final String url;

    public AutoVerticalViewData(String label, String title, String url) {
        this.label = label;
        this.title = title;
        this.url = url;
    }

    public String getLabel() {
        return label;
    }

    public String getTitle() {
        return title;
    }
}
