/*
 * Immutable pair returned by Pipeline checks: a LivenessResult and a QualityResult, each set once
 * by the constructor. toString nests both results' own strings.
 */
package net.talriria.facesdk;

public class PipelineResult {
    private final LivenessResult livenessResult;
    private final QualityResult qualityResult;

    /**
     * Each part is stored as passed; this class does not require both to be present.
     */
    public PipelineResult(LivenessResult livenessResult, QualityResult qualityResult) {
        this.livenessResult = livenessResult;
        this.qualityResult = qualityResult;
    }

    public LivenessResult getLivenessResult() {
        return livenessResult;
    }

    public QualityResult getQualityResult() {
        return qualityResult;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("PipelineResult{");
        sb.append("livenessResult=").append(livenessResult);
        sb.append(", qualityResult=").append(qualityResult);
        sb.append('}');
        return sb.toString();
    }
}
