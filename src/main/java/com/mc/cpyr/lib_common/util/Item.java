/*
 * Builds SpannableStrings in which substrings of a text get their own style. highlight and
 * buildColorSpan both delegate to buildSpan, which styles only the first occurrence of its part.
 * buildSpanArray colours several parts, scanning forward. A part that is empty or not found leaves
 * the text unstyled.
 */
package com.mc.cpyr.lib_common.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

/** Texts with a part set off: its size (px), colour and weight. */
public final class Item {
    public static final Item INSTANCE = new Item();
    /**
     * Companion is the same object as INSTANCE, so either reference reaches the one helper.
     */
    public static final Item Companion = INSTANCE;

    public CharSequence highlight(String text, String part, int sizePx, int color, boolean bold) {
        return buildSpan(text, part, sizePx, color, bold);
    }

    public CharSequence buildSpan(String text, String part, int sizePx, int color, boolean bold) {
        SpannableString span = new SpannableString(text);
        // An empty part counts as not found, since indexOf would match it at 0 and give an empty
        // range.
        int start = part.isEmpty() ? -1 : text.indexOf(part);
        if (start >= 0) {
            int end = start + part.length();
            // All spans share one range and are exclusive at both ends, so text inserted later at
            // either edge takes no style. For example, "Win 5 yuan" with part "5" gives the range
            // 4 to 5.
            span.setSpan(new AbsoluteSizeSpan(sizePx), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (bold) {
                span.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return span;
    }

    public CharSequence buildColorSpan(String text, String part, int sizePx, int color) {
        return buildSpan(text, part, sizePx, color, false);
    }

    public CharSequence buildSpanArray(String text, String[] parts, int color) {
        SpannableString span = new SpannableString(text);
        int from = 0;
        for (String part : parts) {
            // Each part is searched only after the end of the previous match, so repeated parts
            // hit successive places. For example, "1 of 1" with parts {"1","1"} colours index 0
            // and then index 5.
            int start = part.isEmpty() ? -1 : text.indexOf(part, from);
            if (start >= 0) {
                span.setSpan(new ForegroundColorSpan(color), start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // A part that is not found leaves from unchanged, so the next part is still
                // searched from the last match.
                from = start + part.length();
            }
        }
        return span;
    }
}
