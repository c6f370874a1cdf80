/*
 * Native image handle created from a file path, from encoded bytes, or from raw pixels with width,
 * height and a ColorEncoding code. Each constructor hands the handle to the base class.
 */
package net.talriria.facesdk;

public class Image extends FaceSdkNativePeer {

    public Image(String path) {
        super(Image.init1(path));
    }

    public Image(byte[] imageBytes) {
        super(Image.init2(imageBytes));
    }

    public Image(byte[] imageBytes, long width, long height, long colorEncoding) {
        // The code goes through ColorEncoding.parse, so an unknown code gives null and throws
        // NullPointerException before the native call.
        super(Image.init3(imageBytes, width, height, ColorEncoding.parse(colorEncoding).getValue()));
    }

    public native void release(boolean userTriggered);

    private static native long init1(String path);

    private static native long init2(byte[] imageBytes);

    private static native long init3(byte[] imageBytes, long width, long height, long colorEncoding);
}
