/*
 * Stand-in for the QR scanner screen (com.yzq.zxinglibrary), a camera screen that no registry here serves.
 * The host hands it a picture in place of a camera frame through onFrame(); zxing decodes it, and the text
 * goes back with RESULT_OK in the extra "codedContent".
 */
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

public class CaptureActivity extends Activity {

    /**
     * @return true when the frame held a code and the screen returned its text
     */
    public boolean onFrame(Bitmap frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            Result result = new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))));
            setResult(RESULT_OK, new Intent().putExtra("codedContent", result.getText()));
            finish();
            return true;
        } catch (NotFoundException e) {
            return false;
        }
    }
}
