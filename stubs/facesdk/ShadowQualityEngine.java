/*
 * Stand-in for the native FaceSdk library, which can't be had here: QualityEngine's natives. The
 * score is how clearly the face stands out from the background, good quality from 0.3.
 */
package facesdk;

import net.talriria.facesdk.Image;
import net.talriria.facesdk.InitConfig;
import net.talriria.facesdk.OptionalResult;
import net.talriria.facesdk.QualityEngine;
import net.talriria.facesdk.QualityResult;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(QualityEngine.class)
public class ShadowQualityEngine extends FaceSdkStandIn {

    @Implementation
    protected static long init(String config, InitConfig initConfig) {
        return keep(config);
    }

    @Implementation
    protected QualityResult checkQuality(Image image) {
        return quality(face(image).contrast);
    }

    @Implementation
    protected OptionalResult<QualityResult>[] checkQualityBatch(Image[] images) {
        return each(images, this::checkQuality);
    }
}
