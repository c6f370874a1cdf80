package net.talriria.facesdk;

/**
 * Native batch of images checked together for liveness, built from the given images.
 */
public class ImageBatch extends FaceSdkNativePeer {

    public ImageBatch(Image[] images) {
        // init runs before the peer exists; if it throws, no peer is built and nothing needs
        // releasing.
        super(ImageBatch.init(images));
    }

    public native void release(boolean userTriggered);

    private static native long init(Image[] images);
}
