/*
 * Stand-in for the native FaceSdk library, which can't be had here: Image's natives. An image is
 * kept as a Bitmap; what doesn't decode throws FAILED_TO_READ_IMAGE, as the native side reports it.
 */
package facesdk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import net.talriria.facesdk.ColorEncoding;
import net.talriria.facesdk.FaceException;
import net.talriria.facesdk.Image;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Image.class)
public class ShadowImage extends FaceSdkStandIn {

    @Implementation
    protected static long init1(String path) {
        return keepDecoded(BitmapFactory.decodeFile(path), path);
    }

    @Implementation
    protected static long init2(byte[] imageBytes) {
        return keepDecoded(BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length), "the image bytes");
    }

    @Implementation
    protected static long init3(byte[] imageBytes, long width, long height, long colorEncoding) {
        if (width <= 0 || height <= 0 || imageBytes.length != width * height * 3) {
            throw new FaceException(FaceException.Status.FAILED_TO_READ_IMAGE, imageBytes.length + " bytes are not " + width + "x" + height + " pixels of 3 bytes");
        }
        boolean bgr = colorEncoding == ColorEncoding.BGR888.getValue();
        int[] argb = new int[(int) (width * height)];
        for (int i = 0; i < argb.length; i++) {
            int first = imageBytes[3 * i] & 0xff, second = imageBytes[3 * i + 1] & 0xff, third = imageBytes[3 * i + 2] & 0xff;
            argb[i] = 0xff000000 | (bgr ? third << 16 | second << 8 | first : first << 16 | second << 8 | third);
        }
        return keep(Bitmap.createBitmap(argb, (int) width, (int) height, Bitmap.Config.ARGB_8888));
    }

    private static long keepDecoded(Bitmap bitmap, String source) {
        if (bitmap == null) {
            throw new FaceException(FaceException.Status.FAILED_TO_READ_IMAGE, "cannot decode " + source);
        }
        return keep(bitmap);
    }
}
