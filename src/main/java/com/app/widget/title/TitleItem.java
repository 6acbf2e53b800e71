/*
 * An immutable value that pairs a title string with its TitleBarConfig. The fields are public and
 * final, and the getters return the same references; neither value is checked for null.
 */
package com.app.widget.title;

import com.app.core.view.titlebar.TitleBarConfig;

/** The title row of a list: its text and its title bar config. */
public final class TitleItem {
    public final String title;
    public final TitleBarConfig titleBar;

    public TitleItem(String title, TitleBarConfig titleBar) {
        this.title = title;
        this.titleBar = titleBar;
    }

    public String getTitle() {
        return title;
    }

    public TitleBarConfig getTitleBar() {
        return titleBar;
    }
}
