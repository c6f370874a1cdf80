/*
 * Immutable result of a quality check: a float score and a boolean flag, stored by the constructor
 * and reported by the getters and toString.
 */
package net.talriria.facesdk;

public class QualityResult {
    private final float score;
    /**
     * The trailing underscore avoids the Java keyword class.
     */
    private final boolean class_;

    public QualityResult(float score, boolean class_) {
        this.score = score;
        this.class_ = class_;
    }

    public float getScore() {
        return score;
    }

    public boolean isClass_() {
        return class_;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("QualityResult{");
        sb.append("score=").append(score);
        sb.append(", class_=").append(class_);
        sb.append('}');
        return sb.toString();
    }
}
