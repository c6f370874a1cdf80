/*
 * Immutable record of one detected face. It holds the landmarks, bounding box, head pose,
 * interpupillary distance and the occlusion and closed-eyes probabilities, all fixed by the
 * constructor and read back unchanged through getters.
 */
package net.talriria.facesdk;

public class FaceParameters {
    /**
     * The nested objects are kept as passed, and nothing in this class checks them for null.
     */
    private final KeyPoints keyPoints;
    private final BoundingBox boundingBox;
    private final HeadPose headPose;
    private final float interpupillaryDistance;
    /**
     * Plain floats with no range check here; whatever the producer supplies is returned as is.
     */
    private final float occlusionProbability;
    private final float closedEyesProbability;

    /**
     * The three trailing floats share a type, so passing them in the wrong order still compiles
     * but mislabels every value.
     */
    public FaceParameters(KeyPoints keyPoints, BoundingBox boundingBox, HeadPose headPose, float interpupillaryDistance, float occlusionProbability, float closedEyesProbability) {
        this.keyPoints = keyPoints;
        this.boundingBox = boundingBox;
        this.headPose = headPose;
        this.interpupillaryDistance = interpupillaryDistance;
        this.occlusionProbability = occlusionProbability;
        this.closedEyesProbability = closedEyesProbability;
    }

    public KeyPoints getKeyPoints() {
        return keyPoints;
    }

    public BoundingBox getBoundingBox() {
        return boundingBox;
    }

    public HeadPose getHeadPose() {
        return headPose;
    }

    public float getInterpupillaryDistance() {
        return interpupillaryDistance;
    }

    public float getOcclusionProbability() {
        return occlusionProbability;
    }

    public float getClosedEyesProbability() {
        return closedEyesProbability;
    }

    @Override
    public String toString() {
        // Nested objects print through their own toString, and a null field prints as "null".
        final StringBuilder sb = new StringBuilder("FaceParameters{");
        sb.append("keyPoints=").append(keyPoints);
        sb.append(", boundingBox=").append(boundingBox);
        sb.append(", headPose=").append(headPose);
        sb.append(", interpupillaryDistance=").append(interpupillaryDistance);
        sb.append(", occlusionProbability=").append(occlusionProbability);
        sb.append(", closedEyesProbability=").append(closedEyesProbability);
        sb.append('}');
        return sb.toString();
    }
}
