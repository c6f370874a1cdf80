/*
 * Immutable holder of a face box's four pixel edges as the native side hands them over, read
 * through getters. No check here keeps left before right or top before bottom.
 */
package net.talriria.facesdk;

/**
 * The face's box in pixels, as the native detector fills it: left, top, right and bottom edges.
 */
public class BoundingBox {
    private final int left;
    private final int top;
    private final int right;
    private final int bottom;

    public BoundingBox(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public int getRight() {
        return right;
    }

    public int getBottom() {
        return bottom;
    }

    /**
     * Prints the edges in field order: a box of 16, 8, 32, 24 prints as BoundingBox{left=16,
     * top=8, right=32, bottom=24}.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("BoundingBox{");
        sb.append("left=").append(left);
        sb.append(", top=").append(top);
        sb.append(", right=").append(right);
        sb.append(", bottom=").append(bottom);
        sb.append('}');
        return sb.toString();
    }
}
