/*
 * Immutable pair of floats from a liveness check, a score and a probability, set by the
 * constructor and returned unchanged. PipelineResult carries one alongside a QualityResult.
 */
package net.talriria.facesdk;

public class LivenessResult {
    private final float score;
    private final float probability;

    public LivenessResult(float score, float probability) {
        this.score = score;
        this.probability = probability;
    }

    public float getScore() {
        return score;
    }

    public float getProbability() {
        return probability;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("LivenessResult{");
        sb.append("score=").append(score);
        sb.append(", probability=").append(probability);
        sb.append('}');
        return sb.toString();
    }
}
