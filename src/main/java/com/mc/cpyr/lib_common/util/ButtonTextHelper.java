/*
 * Returns a button text unchanged, null included, through the shared INSTANCE, and stores nothing.
 */
package com.mc.cpyr.lib_common.util;

/** Button texts: a text is shown as given. */
public final class ButtonTextHelper {
    public static final ButtonTextHelper INSTANCE = new ButtonTextHelper();

    public String getText(String text) {
        return text;
    }
}
