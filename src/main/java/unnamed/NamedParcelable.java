/*
 * Base for media info sources known by a label. It adds nothing to the builder, wraps no bytes or
 * format, and prints as its label; populate, describeContents and toString can still be
 * overridden.
 */
package unnamed;

public abstract class NamedParcelable implements MediaInfoSource {
    public final String label;

    public NamedParcelable(String str) {
        this.label = str;
    }

    @Override // unnamed.MediaInfoSource
    public void populate(MediaInfoBuilder mediaInfoBuilder) {
    }

    @Override // unnamed.MediaInfoSource
    public final byte[] getWrappedBytes() {
        return null;
    }

    @Override // unnamed.MediaInfoSource
    public final Format2 getWrappedFormat() {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return this.label;
    }
}
