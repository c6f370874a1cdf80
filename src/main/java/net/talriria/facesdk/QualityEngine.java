/*
 * Native quality checker created from a config string and InitConfig. checkQuality scores one
 * image, and the batch form returns one OptionalResult per image.
 */
package net.talriria.facesdk;

public class QualityEngine extends FaceSdkNativePeer {

    public QualityEngine(String config, InitConfig initConfig) {
        super(init(config, initConfig));
    }

    public native void release(boolean userTriggered);

    private static native long init(String config, InitConfig initConfig);

    public native QualityResult checkQuality(Image image);

    public native OptionalResult<QualityResult>[] checkQualityBatch(Image[] images);
}
