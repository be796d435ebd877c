package unnamed;

/**
 * One saved provider source, as stored in the "list" array of "dorrorio_lite_playlist": an
 * Xtream account (host, user, pass) or an M3U playlist (url). managed marks one that the
 * provider assigned.
 */
public final class Playlist {
    public final String id;
    public final String name;
    public final String type;
    public final String host;
    public final String user;
    public final String pass;
    public final String url;
    public final String epg;
    public final boolean managed;

    public Playlist(String id, String name, String type, String host, String user, String pass, String url, String epg, boolean managed) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.host = host;
        this.user = user;
        this.pass = pass;
        this.url = url;
        this.epg = epg;
        this.managed = managed;
    }

    /**
     * Each set bit of defaults (bit 0 = id ... bit 8 = managed) replaces that argument with its
     * default: "" for the strings ("xtream" for type), false for managed.
     */
    public Playlist(String id, String name, String type, String host, String user, String pass, String url, String epg, boolean managed, int defaults) {
        this((defaults & 1) != 0 ? "" : id, (defaults & 2) != 0 ? "" : name, (defaults & 4) != 0 ? "xtream" : type,
                (defaults & 8) != 0 ? "" : host, (defaults & 16) != 0 ? "" : user, (defaults & 32) != 0 ? "" : pass,
                (defaults & 64) != 0 ? "" : url, (defaults & 128) != 0 ? "" : epg, (defaults & 256) == 0 && managed);
    }

    /** The connection details; an M3U playlist is addressed as "m3u://<id>". */
    public Credentials toCredentials() {
        if ("m3u".equals(type)) {
            return new Credentials("m3u://" + id, "", "");
        }
        return new Credentials(host, user, pass);
    }
}
