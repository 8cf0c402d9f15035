/*
 * Converts display units and estimates how many lines a string takes across the screen width minus
 * a dp margin.
 */
package com.zenvira.util2;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;
import android.widget.TextView;

public class ViewUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the cast rounds to nearest: 3 dp at density 1.5 gives 4.5 + 0.5 = 5.0,
        // cast to 5.
        float result = context.getResources().getDisplayMetrics().density * dp + 0.5f;
        return (int) result;
    }

    public static int countTextLines(TextView textView, String text, int dp) {
        int max = getScreenWidth(textView.getContext()) - dpToPx(textView.getContext(), dp);
        Rect textWidth = new Rect();
        Paint paint = new Paint();
        paint.setTextSize(textView.getTextSize());
        paint.getTextBounds(text, 0, text.length(), textWidth);
        // Measured text width over available width, rounded up, so 500 px of text in 480 px gives
        // 2 lines.
        int lines = (int) Math.ceil(Float.valueOf(textWidth.width()) / Float.valueOf(max));
        Log.d("calcTextViewLines", "line = " + lines);
        return lines;
    }
}
