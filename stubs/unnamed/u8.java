package unnamed;

/** Media engine piece: the bit reader under its obfuscated names, over one fixed array (b). */
public final class u8 extends BitArray {
    public final byte[] b;

    public u8(byte[] data, int limit) {
        super(data, limit);
        this.b = data;
    }

    public void p(int position) {
        setPosition(position);
    }

    public int g() {
        return getPosition();
    }

    public void s(int numBits) {
        skipBits(numBits);
    }

    public int i(int numBits) {
        return readBits(numBits);
    }

    public boolean h() {
        return readBit();
    }

    public void c() {
        byteAlign();
    }

    public void r() {
        skipBits(1);
    }
}
