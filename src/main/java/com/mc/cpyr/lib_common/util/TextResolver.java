/*
 * Returns the text unchanged, null included, through the shared Companion instance.
 */
package com.mc.cpyr.lib_common.util;

/** Button texts: a text is shown as given. */
public final class TextResolver {
    public static final TextResolver Companion = new TextResolver();

    public String resolve(String text) {
        return text;
    }
}
