/*
 * Stand-in for the native FaceSdk library, which can't be had here: ImageBatch's natives. A batch
 * is kept as the array of its images.
 */
package facesdk;

import net.talriria.facesdk.Image;
import net.talriria.facesdk.ImageBatch;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(ImageBatch.class)
public class ShadowImageBatch extends FaceSdkStandIn {

    @Implementation
    protected static long init(Image[] images) {
        return keep(images.clone());
    }
}
