// Stand-in for com.lzx.autoverticallibrary.bean.AutoVerticalViewData (ticker library, not served): one
// ticker item, a short label (e.g. 最新) and a title (the link it stands for is not kept).
package com.lzx.autoverticallibrary.bean;

public class AutoVerticalViewData {

    private final String label;
    private final String title;

    public AutoVerticalViewData(String label, String title, String url) {
        this.label = label;
        this.title = title;
    }

    public String getLabel() {
        return label;
    }

    public String getTitle() {
        return title;
    }
}
