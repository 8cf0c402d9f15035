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
    private Bitmap bitmap;

    public QrImageDecoder() {

    }

    public com.google.b.m decodeImage(String uri) {
        com.google.b.m rawResult = null;
        if (TextUtils.isEmpty(uri)) {
            return rawResult;
        }
        BitmapLuminanceSource source;
        com.google.b.c_2 bitmap1;
        com.google.b.h.a_2 reader;
        Map<com.google.b.e_2, Object> hints = new Hashtable<com.google.b.e_2, Object>();
        hints.put(com.google.b.e_2.CHARACTER_SET, "UTF8");
        bitmap = ImageLoader.getInstance().loadImageSync("file://" + uri);
        source = new BitmapLuminanceSource(bitmap);
        bitmap1 = new com.google.b.c_2(new com.google.b.c.j(source));
        reader = new com.google.b.h.a_2();

        try {
            rawResult = reader.a(bitmap1, hints);
        } catch (com.google.b.i e) {
            Logger.info("scanningImage", "NotFoundException not find " + e.getMessage());
            e.printStackTrace();
        } catch (com.google.b.d_2 e) {
            e.printStackTrace();
            Logger.info("scanningImage", "ChecksumException not find " + e.getMessage());
        } catch (com.google.b.f_2 e) {
            e.printStackTrace();
            Logger.info("scanningImage", "FormatException not find " + e.getMessage());
        }
        return rawResult;
    }

    public String fixCharset(String s) {
        String stringExtra = s;
        //转回GB2312
        if (Charset.forName("ISO-8859-1").newEncoder().canEncode(s)) {
            // Runs only when every character fits ISO-8859-1. Those characters are turned back
            // into raw bytes and read again as GB2312. Pure ASCII comes back unchanged, and text
            // outside ISO-8859-1 is returned as given.
            try {
                stringExtra = new String(s.getBytes("ISO-8859-1"), "GB2312");
                Log.i("1234      ISO8859-1", stringExtra);
            } catch (UnsupportedEncodingException e) {
                // Without GB2312 support the result is an empty string.
                stringExtra = "";
                e.printStackTrace();
            }
        } else {
            Log.i("1234      stringExtra", stringExtra);
        }
        return stringExtra;
    }

}
