/*
 * Decodes a QR code from an image file path and offers a helper that reinterprets mis-decoded
 * text. decodeImage loads the file synchronously through Universal Image Loader and converts it to
 * grayscale with BitmapLuminanceSource. It then binarizes the image with ZXing's HybridBinarizer
 * and runs QRCodeReader. The result is null for an empty path, an image that fails to load, or any
 * decode failure. fixCharset works independently and can be applied to decoded text.
 */
package com.zenvira.util;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.nostra13.universalimageloader.core.ImageLoader;

import logging.Logger;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.Hashtable;
import java.util.Map;

public class QrImageDecoder {
    /**
     * Holds the most recently loaded image; each decodeImage call overwrites it.
     */
    private Bitmap bitmap;

    public QrImageDecoder() {

    }

    public com.google.zxing.Result decodeImage(String uri) {
        com.google.zxing.Result rawResult = null;
        if (TextUtils.isEmpty(uri)) {
            return rawResult;
        }
        BitmapLuminanceSource source;
        com.google.zxing.BinaryBitmap bitmap1;
        com.google.zxing.qrcode.QRCodeReader reader;
        Map<com.google.zxing.DecodeHintType, Object> hints = new Hashtable<com.google.zxing.DecodeHintType, Object>();
        hints.put(com.google.zxing.DecodeHintType.CHARACTER_SET, "UTF8");
        bitmap = ImageLoader.getInstance().loadImageSync("file://" + uri);
        if (bitmap == null) {
            return rawResult;
        }
        source = new BitmapLuminanceSource(bitmap);
        bitmap1 = new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(source));
        reader = new com.google.zxing.qrcode.QRCodeReader();

        // Each ZXing failure is logged and swallowed, so the method returns null instead of
        // throwing.
        try {
            rawResult = reader.decode(bitmap1, hints);
        } catch (com.google.zxing.NotFoundException e) {
            Logger.info("scanningImage", "NotFoundException not find " + e.getMessage());
            e.printStackTrace();
        } catch (com.google.zxing.ChecksumException e) {
            e.printStackTrace();
            Logger.info("scanningImage", "ChecksumException not find " + e.getMessage());
        } catch (com.google.zxing.FormatException e) {
            e.printStackTrace();
            Logger.info("scanningImage", "FormatException not find " + e.getMessage());
        }
        return rawResult;
    }

    /**
     * If every character fits ISO-8859-1, the text is treated as raw bytes that were read as
     * Latin-1, and those bytes are re-read as GB2312. Otherwise the text is returned unchanged.
     * Plain ASCII also passes the check and comes back the same, because GB2312 keeps ASCII bytes.
     * The result is empty if the charset is unsupported.
     */
    public String fixCharset(String s) {
        String stringExtra = s;
        //转回GB2312
        if (Charset.forName("ISO-8859-1").newEncoder().canEncode(s)) {
            try {
                stringExtra = new String(s.getBytes("ISO-8859-1"), "GB2312");
                Log.i("1234      ISO8859-1", stringExtra);
            } catch (UnsupportedEncodingException e) {
                stringExtra = "";
                e.printStackTrace();
            }
        } else {
            Log.i("1234      stringExtra", stringExtra);
        }
        return stringExtra;
    }

}
