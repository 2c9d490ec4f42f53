/*
 * Decodes a base64 image string, with or without a data-URL header, into a Bitmap.
 */
package com.dradador.hbpolice.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

public class ImageUtil {

    /**
     * base64 图片转 Bitmap，可带 data:image/png;base64, 前缀
     */
    public static Bitmap base64ToBitmap(String base64) {
        // With no comma, indexOf gives -1, so substring(0) keeps the whole string. With a header,
        // "data:image/png;base64,XYZ" keeps only "XYZ".
        byte[] bytes = Base64.decode(base64.substring(base64.indexOf(',') + 1), Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
