/*
 * Stand-in for the native FaceSdk library, which can't be had here: Pipeline's natives. The config
 * must name the pipeline ("name") and lists the stages it runs ("stages": liveness, quality); a
 * stage that is not listed leaves its result null.
 */
package facesdk;

import net.talriria.facesdk.FaceException;
import net.talriria.facesdk.Image;
import net.talriria.facesdk.ImageBatch;
import net.talriria.facesdk.InitConfig;
import net.talriria.facesdk.LivenessResult;
import net.talriria.facesdk.Meta;
import net.talriria.facesdk.OptionalResult;
import net.talriria.facesdk.Pipeline;
import net.talriria.facesdk.PipelineResult;

import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Pipeline.class)
public class ShadowPipeline extends FaceSdkStandIn {

    @Implementation
    protected static long init(String config, InitConfig initConfig) {
        JSONObject conf = held(initConfig);
        if (!config.equals(conf.optString("name")) || conf.optJSONArray("stages") == null) {
            throw new FaceException(FaceException.Status.INVALID_CONFIG, "the config holds no pipeline " + config + " with stages");
        }
        return keep(conf.optJSONArray("stages").toString());
    }

    @Implementation
    protected PipelineResult checkLiveness1(Image image, Meta meta) {
        return check(image);
    }

    /** A batch is checked together: each result is the mean over its images, which all need a face. */
    @Implementation
    protected PipelineResult checkLiveness2(ImageBatch imageBatch, Meta meta) {
        return check(FaceSdkStandIn.<Image[]>held(imageBatch));
    }

    private PipelineResult check(Image... images) {
        String stages = held(realPeer);
        float score = 0, probability = 0, quality = 0;
        for (Image image : images) {
            FaceRegion face = face(image);
            LivenessResult liveness = liveness(face);
            score += liveness.getScore() / images.length;
            probability += liveness.getProbability() / images.length;
            quality += face.contrast / images.length;
        }
        return new PipelineResult(
                stages.contains("\"liveness\"") ? new LivenessResult(score, probability) : null,
                stages.contains("\"quality\"") ? quality(quality) : null);
    }

    @Implementation
    protected OptionalResult<PipelineResult>[] checkLivenessBatch1(Image[] images, Meta[] meta) {
        return each(images, this::check);
    }
}
