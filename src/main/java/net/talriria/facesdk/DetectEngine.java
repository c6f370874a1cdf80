/*
 * Wraps a native face detector. The constructor builds it from a config string and an InitConfig
 * and keeps the returned handle, and every detection call runs against that handle until close or
 * finalize releases it.
 */
package net.talriria.facesdk;

public class DetectEngine extends FaceSdkNativePeer {

    public DetectEngine(String config, InitConfig initConfig) {
        super(DetectEngine.init(config, initConfig));
    }

    public native void release(boolean userTriggered);

    private static native long init(String config, InitConfig initConfig);

    public native DetectionResult detect(Image image);

    /**
     * Each returned element carries its own status and, when ok, a value for the matching image.
     */
    public native OptionalResult<DetectionResult>[] detectBatch(Image[] images);

    public native BoundingBox[] detectOnlyBoundingBox(Image image);

    public native OptionalResult<BoundingBox[]>[] detectOnlyBoundingBoxBatch(Image[] images);
}
