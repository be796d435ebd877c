package unnamed;

/** Media engine piece: the encodings the audio output can play directly. */
public final class AudioCapabilities {
    // The surround encodings with the most channels each may have: AC-3, AC-4, DTS, DTS:X P2, E-AC-3 JOC, E-AC-3,
    // DTS-HD and TrueHD.
    public static final ArrayBackedMap knownEncodings = new ArrayBackedMap(new Object[] {5, 6, 17, 6, 7, 6, 30, 10,
            18, 6, 6, 8, 8, 8, 14, 8});
    public final ImmutableList profiles;

    public AudioCapabilities(ImmutableList profiles) {
        this.profiles = profiles;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof AudioCapabilities && profiles.equals(((AudioCapabilities) obj).profiles);
    }

    @Override
    public int hashCode() {
        return profiles.hashCode();
    }
}
