/*
 * One shared instance returns the width in pixels from the application context's display metrics,
 * read anew on every call.
 */
package com.base.lib.core.common.utils;

import app.base.AppContextHolder;

/** The screen's size in pixels. */
public final class ScreenHelper {
    public static final ScreenHelper INSTANCE = new ScreenHelper();

    public int getScreenWidth() {
        return AppContextHolder.INSTANCE.getContext().getResources().getDisplayMetrics().widthPixels;
    }
}
