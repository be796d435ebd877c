package unnamed;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/** Grab-bag of the app's file and naming helpers. */
public final class FileUtils {
    /** The folder of cached provider (Xtream) answers, cache/xc. */
    public static volatile File cacheDir;

    private FileUtils() {
    }

    /** The id of an Xtream source: the first 12 hex digits of the SHA-1 of "host|user". */
    public static String buildId(String host, String user) {
        String key = StringUtils.trimEnd(host.trim().toLowerCase(Locale.ROOT), '/') + "|" + user.trim();
        try {
            byte[] hash = MessageDigest.getInstance("SHA-1").digest(key.getBytes(StandardCharsets.UTF_8));
            return StringUtils.truncate(12, ByteArrayFormatter.joinToString(hash, "", ReportFormatter.hexByte));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The id of an M3U source from its URL or file path: the first 12 hex digits of its SHA-1 (names files/m3u_<id>.m3u). */
    public static String fileNameFor(String raw) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-1").digest(raw.trim().getBytes(StandardCharsets.UTF_8));
            return StringUtils.truncate(12, ByteArrayFormatter.joinToString(hash, "", ReportFormatter.hexByte));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A name for a source from its server address: the host name without scheme, port or path. */
    public static String defaultName(String host) {
        String name = host.trim();
        int scheme = name.indexOf("://");
        if (scheme >= 0) {
            name = name.substring(scheme + 3);
        }
        for (char end : new char[]{'/', ':', '?'}) {
            int i = name.indexOf(end);
            if (i >= 0) {
                name = name.substring(0, i);
            }
        }
        return name.isEmpty() ? "Playlist" : name;
    }

    /** Media engine's collection helper: the values as a list of Integers. */
    public static java.util.List<Integer> toList(int... values) {
        java.util.List<Integer> list = new java.util.ArrayList<>(values.length);
        for (int value : values) {
            list.add(value);
        }
        return list;
    }

    /** Lower-cases ASCII letters only, the same in every locale (subtitle format keys). */
    public static String normalizeKey(String key) {
        StringBuilder lower = new StringBuilder(key.length());
        for (int i = 0; i < key.length(); i++) {
            char c = key.charAt(i);
            lower.append(c >= 'A' && c <= 'Z' ? (char) (c + 32) : c);
        }
        return lower.toString();
    }

    /** The whole content of the file. */
    public static byte[] readBytes(File file) throws java.io.IOException {
        return java.nio.file.Files.readAllBytes(file.toPath());
    }

    /** Replaces the file's content with bytes. */
    public static void writeBytes(File file, byte[] bytes) throws java.io.IOException {
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            out.write(bytes);
        }
    }

    /** A read-only list of the one element. */
    public static <T> java.util.List<T> listOf(T element) {
        return java.util.Collections.singletonList(element);
    }
}
