/*
 * Immutable set of four edge sizes (left, top, right, bottom) with value equality and conversion
 * to android.graphics.Insets; the of factory shares one EMPTY instance for all-zero input.
 */
package unnamed;

import android.graphics.Insets;

public final class EdgeInsets {
    public static final EdgeInsets EMPTY = new EdgeInsets(0, 0, 0, 0);
    public final int bottom;
    public final int left;
    public final int right;
    public final int top;

    /**
     * Arguments run left, top, right, bottom, matching Insets.of; the constructor always builds a
     * new object, so only of reuses EMPTY.
     */
    public EdgeInsets(int i, int i2, int i3, int i4) {
        this.left = i;
        this.top = i2;
        this.right = i3;
        this.bottom = i4;
    }

    public static EdgeInsets of(int i, int i2, int i3, int i4) {
        // The OR of the four values is zero only when all four are zero, so of(0,0,0,0) returns
        // EMPTY, while of(0,8,0,0) or any negative value builds a new object.
        return (((i | i2) | i3) | i4) != 0 ? new EdgeInsets(i, i2, i3, i4) : EMPTY;
    }

    public final Insets toInsets() {
        return Insets.of(this.left, this.top, this.right, this.bottom);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        EdgeInsets edgeInsets = (EdgeInsets) obj;
        if (this.bottom != edgeInsets.bottom || this.left != edgeInsets.left || this.right != edgeInsets.right || this.top != edgeInsets.top) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return (((((this.left * 31) + this.top) * 31) + this.right) * 31) + this.bottom;
    }

    public String toString() {
        return "Insets{left=" + this.left + ", top=" + this.top + ", right=" + this.right + ", bottom=" + this.bottom + '}';
    }
}
