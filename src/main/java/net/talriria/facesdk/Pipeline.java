/*
 * Native handle for a combined liveness and quality check, built from a config string and
 * InitConfig. The public overloads route to three private natives: single image, ImageBatch, or
 * image array with Meta array. Overloads without Meta pass a fresh default Meta, except the array
 * form, which passes null.
 */
package net.talriria.facesdk;

public class Pipeline extends FaceSdkNativePeer {

    public Pipeline(String config, InitConfig initConfig) {
        super(init(config, initConfig));
    }

    public native void release(boolean userTriggered);

    private static native long init(String config, InitConfig initConfig);

    private native PipelineResult checkLiveness1(Image image, Meta meta);

    private native PipelineResult checkLiveness2(ImageBatch imageBatch, Meta meta);

    /**
     * Results come back per image, each with its own status.
     */
    private native OptionalResult<PipelineResult>[] checkLivenessBatch1(Image[] images, Meta[] meta);

    public PipelineResult checkLiveness(Image image, Meta meta) { return checkLiveness1(image, meta); }

    public PipelineResult checkLiveness(Image image) { return checkLiveness1(image, new Meta()); }

    public PipelineResult checkLiveness(ImageBatch imageBatch, Meta meta) { return checkLiveness2(imageBatch, meta); }

    public PipelineResult checkLiveness(ImageBatch imageBatch) { return checkLiveness2(imageBatch, new Meta()); }

    /**
     * Both arrays are passed as given; nothing here checks that their lengths match.
     */
    public OptionalResult<PipelineResult>[] checkLivenessBatch(Image[] images, Meta[] meta) { return checkLivenessBatch1(images, meta); }

    /**
     * Passes null rather than an array of default Meta objects.
     */
    public OptionalResult<PipelineResult>[] checkLivenessBatch(Image[] images) { return checkLivenessBatch1(images, null); }
}
