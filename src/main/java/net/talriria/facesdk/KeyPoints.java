/*
 * Holds a face's landmark coordinates as a two-dimensional int array, stored and returned without
 * copying.
 */
package net.talriria.facesdk;

import java.util.Arrays;

public class KeyPoints {
    private final int[][] landmarks68;

    public KeyPoints(int[][] landmarks68) {
        this.landmarks68 = landmarks68;
    }

    public int[][] getLandmarks68() {
        return landmarks68;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("KeyPoints{");
        // deepToString is used because Arrays.toString would print the inner arrays as identities.
        sb.append("landmarks68=").append(Arrays.deepToString(landmarks68));
        sb.append('}');
        return sb.toString();
    }
}
