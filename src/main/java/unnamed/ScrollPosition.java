/*
 * Mutable holder for an offset, a position and a speed, with no behavior.
 */
package unnamed;

public final class ScrollPosition {
    public int offset;
    public int position;
    public float speed;
}
