/*
 * Part of the stand-in for the native FaceSdk library (and used by the stand-in for native-lib):
 * the one rule by which both find a face. Neither native library can be had here.
 */
package facesdk;

import android.graphics.Bitmap;

/**
 * The face is the region whose colour differs clearly from the background, the mean colour of the
 * image's four corners. Its box and the measures of its pixels are worked out once.
 */
public final class FaceRegion {
    /** Sum of the red, green and blue differences from the background that marks a face pixel. */
    static final int CLEAR_DIFFERENCE = 96;

    public final int left, top, right, bottom;
    /** Mean difference of the face pixels from the background, 0 to 1. */
    public final float contrast;
    /** Mean luma of the face pixels, 0 to 1. */
    public final float brightness;
    /** Standard deviation of the face pixels' luma, 0 to 255. */
    public final float lumaDeviation;
    /** Share of face pixels that are neither near black nor near white. */
    public final float exposure;
    /** Share of face pixels that are near white. */
    public final float hotspot;
    /** Mean luma step between neighbouring pixels in the box, 0 to 1. */
    public final float sharpness;

    private FaceRegion(int[] argb, int width, int left, int top, int right, int bottom, int background) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        long count = 0, difference = 0, well = 0, white = 0, steps = 0;
        double luma = 0, lumaSquares = 0, step = 0;
        for (int y = top; y < bottom; y++) {
            for (int x = left; x < right; x++) {
                int pixel = argb[y * width + x];
                double l = luma(pixel);
                if (x + 1 < right) {
                    step += Math.abs(luma(argb[y * width + x + 1]) - l);
                    steps++;
                }
                int d = difference(pixel, background);
                if (d < CLEAR_DIFFERENCE) {
                    continue;
                }
                count++;
                difference += d;
                luma += l;
                lumaSquares += l * l;
                if (l >= 240) {
                    white++;
                } else if (l >= 16) {
                    well++;
                }
            }
        }
        double mean = luma / count;
        contrast = difference / (765f * count);
        brightness = (float) (mean / 255);
        lumaDeviation = (float) Math.sqrt(Math.max(0, lumaSquares / count - mean * mean));
        exposure = well / (float) count;
        hotspot = white / (float) count;
        sharpness = steps == 0 ? 0 : (float) (step / steps / 255);
    }

    /** The face in the bitmap, or null when no pixel differs clearly from the background. */
    public static FaceRegion find(Bitmap bitmap) {
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] argb = new int[width * height];
        bitmap.getPixels(argb, 0, width, 0, 0, width, height);
        int[] corners = {argb[0], argb[width - 1], argb[(height - 1) * width], argb[height * width - 1]};
        int red = 0, green = 0, blue = 0;
        for (int corner : corners) {
            red += (corner >> 16) & 0xff;
            green += (corner >> 8) & 0xff;
            blue += corner & 0xff;
        }
        int background = (red / 4) << 16 | (green / 4) << 8 | blue / 4;
        int left = width, top = height, right = 0, bottom = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (difference(argb[y * width + x], background) >= CLEAR_DIFFERENCE) {
                    left = Math.min(left, x);
                    top = Math.min(top, y);
                    right = Math.max(right, x + 1);
                    bottom = Math.max(bottom, y + 1);
                }
            }
        }
        return right == 0 ? null : new FaceRegion(argb, width, left, top, right, bottom, background);
    }

    private static int difference(int pixel, int background) {
        return Math.abs(((pixel >> 16) & 0xff) - ((background >> 16) & 0xff))
                + Math.abs(((pixel >> 8) & 0xff) - ((background >> 8) & 0xff))
                + Math.abs((pixel & 0xff) - (background & 0xff));
    }

    private static double luma(int pixel) {
        return 0.299 * ((pixel >> 16) & 0xff) + 0.587 * ((pixel >> 8) & 0xff) + 0.114 * (pixel & 0xff);
    }
}
