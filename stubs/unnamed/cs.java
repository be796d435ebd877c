package unnamed;

/** Media engine piece: the byte reader under its obfuscated names, over one fixed array (a). */
public final class cs extends ParsableByteArray {
    public final byte[] a;

    public cs(byte[] data) {
        super(data);
        this.a = data;
    }

    public int a() {
        return bytesLeft();
    }

    public void e(byte[] buffer, int offset, int length) {
        readBytes(buffer, offset, length);
    }

    public int u() {
        return readUnsignedByte();
    }

    public void G(int position) {
        setPosition(position);
    }
}
