/*
 * AviChunk whose type is a fixed integer, holding the Format it belongs to.
 */
package unnamed;

public final class TypedBox
implements AviChunk {
    public final Format owner;

    public TypedBox(Format owner) {
        this.owner = owner;
    }

    @Override
    public final int getType() {
        return 1718776947;
    }
}
