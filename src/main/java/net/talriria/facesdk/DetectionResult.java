/*
 * Immutable holder for one image's detection output: the detected faces and an integer
 * orientation, both set once by the constructor.
 */
package net.talriria.facesdk;

import java.util.Arrays;

public class DetectionResult {
    /**
     * The array is stored and returned as given, not copied, so a caller's changes to it show
     * through the getter.
     */
    private final FaceParameters[] faces;
    private final int orientation;

    public DetectionResult(FaceParameters[] faces, int orientation) {
        this.faces = faces;
        this.orientation = orientation;
    }

    public FaceParameters[] getFaces() {
        return faces;
    }

    public int getOrientation() {
        return orientation;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("DetectionResult{");
        // Arrays.toString prints each face through FaceParameters.toString instead of the array's
        // identity.
        sb.append("faces=").append(Arrays.toString(faces));
        sb.append(", orientation=").append(orientation);
        sb.append('}');
        return sb.toString();
    }
}
