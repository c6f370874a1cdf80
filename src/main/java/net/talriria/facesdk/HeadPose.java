package net.talriria.facesdk;

/**
 * The head's pitch, yaw and roll as reported by native code, with no range checks here.
 */
public class HeadPose {
    private final float pitch;
    private final float yaw;
    private final float roll;

    /**
     * Fields are final, so a HeadPose never changes once native code has built it.
     */
    public HeadPose(float pitch, float yaw, float roll) {
        this.pitch = pitch;
        this.yaw = yaw;
        this.roll = roll;
    }

    public float getPitch() {
        return pitch;
    }

    public float getYaw() {
        return yaw;
    }

    public float getRoll() {
        return roll;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("HeadPose{");
        sb.append("pitch=").append(pitch);
        sb.append(", yaw=").append(yaw);
        sb.append(", roll=").append(roll);
        sb.append('}');
        return sb.toString();
    }
}
