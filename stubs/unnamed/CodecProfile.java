package unnamed;

/** Media engine piece: the object type and audio object type of an mp4a codecs string. */
public final class CodecProfile {
    public final int objectType;
    public final int audioObjectType;

    public CodecProfile(int objectType, int audioObjectType) {
        this.objectType = objectType;
        this.audioObjectType = audioObjectType;
    }

    /** The AAC encoding of the audio object type: LC 10, HE 11, HE v2 12, xHE 16, ELD 15, BSAC 17, else 0. */
    public int getProfile() {
        switch (audioObjectType) {
            case 2:
                return 10;
            case 5:
                return 11;
            case 29:
                return 12;
            case 42:
                return 16;
            case 23:
                return 15;
            case 22:
                return 17;
            default:
                return 0;
        }
    }
}
