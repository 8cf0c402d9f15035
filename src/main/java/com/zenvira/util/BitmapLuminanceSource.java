/*
 * Converts an Android Bitmap into the grayscale byte buffer that ZXing decoders read, computing
 * every pixel's luminance once in the constructor. getMatrix returns that same buffer, and getRow
 * copies one row of it into a caller's array.
 */
package com.zenvira.util;

import android.graphics.Bitmap;

@SuppressWarnings("UnusedDeclaration")
public final class BitmapLuminanceSource extends com.google.zxing.LuminanceSource {

    /**
     * One byte per pixel in row-major order at index y * width + x; values above 127 read back
     * negative as signed Java bytes.
     */
    private final byte[] luminance;

    public BitmapLuminanceSource(Bitmap bitmap) {
        super(bitmap.getWidth(), bitmap.getHeight());

        // Create a grayscale copy
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        luminance = new byte[width * height];
        for (int i = 0; i < height; i++) {
            int offset = i * width;
            for (int j = 0; j < width; j++) {
                int pixel = pixels[offset + j];
                int red = (pixel >> 16) & 0xff;
                int green = (pixel >> 8) & 0xff;
                int blue = pixel & 0xff;
                // Gray pixels keep their channel value exactly. Other pixels use (R + 2G + B) / 4,
                // with alpha ignored: R=200, G=100, B=0 gives 400 >> 2 = 100.
                if (red == green && green == blue) {
                    luminance[offset + j] = (byte) red;
                } else {
                    luminance[offset + j] = (byte) ((red + green + green + blue) >> 2);
                }
            }
        }
    }

    @Override
    public byte[] getMatrix() {
        return luminance;
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        // Rows outside 0 to getHeight() - 1 are rejected.
        if (y < 0 || y >= getHeight()) {
            throw new IllegalArgumentException("Requested row is outside the image: " + y);
        }
        int width = getWidth();
        // A null or too-short array is replaced with a new one; a longer array is reused and only
        // its first width bytes are overwritten.
        if (row == null || row.length < width) {
            row = new byte[width];
        }
        System.arraycopy(luminance, y * width, row, 0, width);
        return row;
    }

}
