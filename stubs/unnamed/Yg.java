package unnamed;

/** Media engine piece: the format builder under its obfuscated names; -1 marks an unset number. */
public final class Yg {
    // id
    public String a;
    // language
    public String d;
    // role flags
    public int f;
    // peak bitrate
    public int g = -1;
    // average bitrate
    public int h = -1;
    // sample MIME type
    public String l;
    // channel count
    public int y = -1;
    // sample rate
    public int z = -1;
}
