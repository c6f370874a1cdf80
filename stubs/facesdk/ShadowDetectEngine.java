/*
 * Stand-in for the native FaceSdk library, which can't be had here: DetectEngine's natives. It
 * finds the one face region. What it can't work out from the pixels stays null or 0: the key
 * points, the head pose, the interpupillary distance, the occlusion and closed-eyes probabilities
 * and the orientation.
 */
package facesdk;

import net.talriria.facesdk.BoundingBox;
import net.talriria.facesdk.DetectEngine;
import net.talriria.facesdk.DetectionResult;
import net.talriria.facesdk.FaceParameters;
import net.talriria.facesdk.Image;
import net.talriria.facesdk.InitConfig;
import net.talriria.facesdk.OptionalResult;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(DetectEngine.class)
public class ShadowDetectEngine extends FaceSdkStandIn {

    @Implementation
    protected static long init(String config, InitConfig initConfig) {
        return keep(config);
    }

    @Implementation
    protected DetectionResult detect(Image image) {
        return new DetectionResult(new FaceParameters[] {new FaceParameters(null, detectOnlyBoundingBox(image)[0], null, 0, 0, 0)}, 0);
    }

    @Implementation
    protected OptionalResult<DetectionResult>[] detectBatch(Image[] images) {
        return each(images, this::detect);
    }

    @Implementation
    protected BoundingBox[] detectOnlyBoundingBox(Image image) {
        FaceRegion face = face(image);
        return new BoundingBox[] {new BoundingBox(face.left, face.top, face.right, face.bottom)};
    }

    @Implementation
    protected OptionalResult<BoundingBox[]>[] detectOnlyBoundingBoxBatch(Image[] images) {
        return each(images, this::detectOnlyBoundingBox);
    }
}
