/*
 * Builds styled text by formatting a string with String.format and then coloring each argument
 * where it first appears in the result. highlightResource loads the format from a string resource
 * and hands off to highlightText.
 */
package com.zenvira.util2;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

public class SpanUtils {
    public static SpannableStringBuilder highlightResource(Context context, int stringId, int spanColor, Object... highlights) {
        String format = context.getString(stringId);
        return highlightText(context, format, spanColor, highlights);
    }

    public static SpannableStringBuilder highlightText(Context context, String format, int spanColor, Object... highlights) {
        String text = String.format(format, highlights);
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        for (Object object : highlights) {
            String highlight = (String) object;
            // Only the first occurrence is found: with format "%s of %s" and highlights "3", "10",
            // the text "3 of 10" gets spans at 0..1 and 5..7. Each highlight must be a String that
            // occurs in the text.
            int from = text.indexOf(highlight);
            int to = from + highlight.length();
            ssb.setSpan(new ForegroundColorSpan(spanColor), from, to, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return ssb;
    }

    public static SpannableStringBuilder highlightBold(String format, int spanColor, Object... highlights) {
        String text = String.format(format, highlights);
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        for (Object object : highlights) {
            String highlight = (String) object;
            int from = text.indexOf(highlight);
            int to = from + highlight.length();
            ssb.setSpan(new ForegroundColorSpan(spanColor), from, to, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            // Adds bold-italic styling over the same range as the color.
            ssb.setSpan(new StyleSpan(android.graphics.Typeface.BOLD_ITALIC), from, to, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return ssb;
    }
}
