/*
 * Stand-in for the native FaceSdk library, which can't be had here: what its Robolectric shadows
 * share. A handle stands for a Java object kept in a map until its peer is released. Results are
 * worked out from the face region (FaceRegion); a Meta does not change them.
 */
package facesdk;

import android.graphics.Bitmap;

import net.talriria.facesdk.FaceException;
import net.talriria.facesdk.FaceSdkNativePeer;
import net.talriria.facesdk.Image;
import net.talriria.facesdk.LivenessResult;
import net.talriria.facesdk.OptionalResult;
import net.talriria.facesdk.QualityResult;
import net.talriria.facesdk.StatusInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Function;

public class FaceSdkStandIn {
    /** Quality score from which a face counts as good quality (QualityResult.class_). */
    static final float GOOD_QUALITY = 0.3f;
    /** Luma deviation at which the liveness probability reaches 1 - 1/e. */
    static final float LIVE_TEXTURE = 16f;

    private static final AtomicLong nextHandle = new AtomicLong(1);
    private static final Map<Long, Object> objects = new ConcurrentHashMap<>();

    @RealObject
    FaceSdkNativePeer realPeer;

    /** Shadows the native release of every peer: frees what the handle stood for, once. */
    @Implementation
    protected void release(boolean userTriggered) {
        objects.remove(address(realPeer));
    }

    static long keep(Object object) {
        long handle = nextHandle.getAndIncrement();
        objects.put(handle, object);
        return handle;
    }

    @SuppressWarnings("unchecked")
    static <T> T held(FaceSdkNativePeer peer) {
        Object object = peer == null ? null : objects.get(address(peer));
        if (object == null) {
            throw new FaceException(FaceException.Status.NULLPTR, "the object is released or was never built");
        }
        return (T) object;
    }

    private static long address(FaceSdkNativePeer peer) {
        return ReflectionHelpers.getField(peer, "nativeAddress");
    }

    static FaceRegion face(Image image) {
        FaceRegion face = FaceRegion.find(FaceSdkStandIn.<Bitmap>held(image));
        if (face == null) {
            throw new FaceException(FaceException.Status.FACE_NOT_FOUND, "no face in the image");
        }
        return face;
    }

    /** The quality of a face whose contrast with the background is the given score. */
    static QualityResult quality(float score) {
        return new QualityResult(score, score >= GOOD_QUALITY);
    }

    static LivenessResult liveness(FaceRegion face) {
        return new LivenessResult(face.lumaDeviation, (float) (1 - Math.exp(-face.lumaDeviation / LIVE_TEXTURE)));
    }

    /** One result per image: the value, or the status and message of the image's failure. */
    @SuppressWarnings("unchecked")
    static <T> OptionalResult<T>[] each(Image[] images, Function<Image, T> check) {
        OptionalResult<T>[] results = new OptionalResult[images.length];
        for (int i = 0; i < images.length; i++) {
            try {
                results[i] = new OptionalResult<>(check.apply(images[i]), new StatusInfo(FaceException.Status.OK, ""));
            } catch (FaceException e) {
                results[i] = new OptionalResult<>(null, new StatusInfo(e.getStatus(), e.getMessage()));
            }
        }
        return results;
    }
}
