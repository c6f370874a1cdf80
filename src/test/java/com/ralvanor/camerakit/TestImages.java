package com.ralvanor.camerakit;

import android.graphics.Bitmap;
import android.graphics.Color;

/** Images made for the tests: a textured face on a plain blue background, or the background alone. */
public final class TestImages {
    /**
     * The corners of a test image keep this colour as long as the face does not reach the edges.
     */
    public static final int BACKGROUND = Color.rgb(30, 60, 160);

    private TestImages() {
    }

    /** The face covers left..right and top..bottom (exclusive); its red rises in steps across it. */
    public static Bitmap face(int width, int height, int left, int top, int right, int bottom) {
        Bitmap bitmap = blank(width, height);
        for (int y = top; y < bottom; y++) {
            for (int x = left; x < right; x++) {
                // Red runs 180, 190, ..., 250 and repeats every 8 pixels (x = 16 gives 180, x = 23
                // gives 250), so the face has texture as well as colour.
                bitmap.setPixel(x, y, Color.rgb(180 + (x % 8) * 10, 150, 120));
            }
        }
        return bitmap;
    }

    public static Bitmap blank(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(BACKGROUND);
        return bitmap;
    }
}
