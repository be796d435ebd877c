/*
 * A chunk that holds a text string and always reports the same integer type code.
 */
package unnamed;

public final class TypedStringPayload implements AviChunk {
    public final String text;

    public TypedStringPayload(String str) {
        this.text = str;
    }

    @Override
    public final int getType() {
        return 1852994675;
    }
}
