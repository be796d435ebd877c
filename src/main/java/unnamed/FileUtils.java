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
        return sha1Prefix(StringUtils.trimEnd(host.trim().toLowerCase(Locale.ROOT), '/') + "|" + user.trim());
    }

    /** The id of an M3U source from its URL or file path: the first 12 hex digits of its SHA-1 (names files/m3u_<id>.m3u). */
    public static String fileNameFor(String raw) {
        return sha1Prefix(raw.trim());
    }

    private static String sha1Prefix(String key) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-1").digest(key.getBytes(StandardCharsets.UTF_8));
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
        try (java.io.FileInputStream in = new java.io.FileInputStream(file)) {
            return AbstractRecord.readBytes(in);
        }
    }

    /** Replaces the file's content with bytes. */
    public static void writeBytes(File file, byte[] bytes) throws java.io.IOException {
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            out.write(bytes);
        }
    }

    /** The whole file as UTF-8 text. */
    public static String readText(File file) throws java.io.IOException {
        return new String(readBytes(file), StandardCharsets.UTF_8);
    }

    /** Replaces the file's content with the text in UTF-8. */
    public static void writeText(File file, String text) throws java.io.IOException {
        writeBytes(file, text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Records the channel from now on for the given minutes: a recording that starts in a moment
     * (its alarm fires 1.5 s from now). Returns a warning when it overlaps another recording, else null.
     */
    public static String buildRecordingNote(android.content.Context context, Credentials creds, ChannelItem channel, int minutes) {
        long now = System.currentTimeMillis();
        return scheduleRecording(context, creds, channel, "Live recording", now, now + minutes * 60000L);
    }

    /**
     * Adds a scheduled recording of the channel from startMs to endMs and arms its start alarm
     * (1.5 s from now at the earliest). Returns a warning when it overlaps another scheduled or
     * running recording, else null.
     */
    public static String scheduleRecording(android.content.Context context, Credentials creds, ChannelItem channel, String title,
            long startMs, long endMs) {
        String warning = null;
        for (RecordingEntry other : RecordingsKt.ListCombiner(context)) {
            if (("scheduled".equals(other.status) || "recording".equals(other.status)) && other.startMs < endMs && startMs < other.stopMs) {
                warning = "Overlaps another recording - many providers allow only 1-2 streams at once";
            }
        }
        String id = java.util.UUID.randomUUID().toString();
        RecordingsKt.addRecording(context, new RecordingEntry(id, EpgStore.streamUrl(creds), channel.id, channel.name, title, startMs, endMs,
                "scheduled", "", 0L, ""));
        AlarmScheduler.scheduleAlarm(context, "com.dorrorio.lite.RECORD", id, Math.max(startMs, System.currentTimeMillis() + 1500));
        return warning;
    }

    /** A read-only list of the one element. */
    public static <T> java.util.List<T> listOf(T element) {
        return java.util.Collections.singletonList(element);
    }

    /** The three strings joined. */
    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /**
     * The library health check over the titles and channels the user may see: titles listed more
     * than once and what the provider left out (years, show details, guide ids, artwork,
     * categories, ratings). It only reports; nothing is changed.
     */
    public static AiHealthReport runChecks(Library library, ItemStatusTracker gate, CancelToken cancel) {
        java.util.List<LibraryItem> seen = new java.util.ArrayList<>();
        java.util.Map<String, java.util.List<LibraryItem>> byTitle = new java.util.LinkedHashMap<>();
        int noYear = 0, incompleteShows = 0, noGuide = 0, noArt = 0, noCategory = 0, noRating = 0;
        for (LibraryItem item : library.items) {
            if (!gate.isAllowed(item)) {
                continue;
            }
            seen.add(item);
            boolean live = "live".equals(item.kind);
            if (!live) {
                String title = SearchTextNormalizer.normalizeTitle(item.name);
                if (title.length() > 0) {
                    byTitle.computeIfAbsent(item.kind + ":" + title, k -> new java.util.ArrayList<>()).add(item);
                }
                if (item.getRating() == null) {
                    noRating++;
                }
            }
            if ("movie".equals(item.kind) && CatalogFilter.extractYear(item) == null) {
                noYear++;
            }
            if ("series".equals(item.kind) && (TextUtils2.isBlank(item.plot) || item.getYear() == null)) {
                incompleteShows++;
            }
            if (live && TextUtils2.isBlank(item.epgId)) {
                noGuide++;
            }
            if (TextUtils2.isBlank(item.icon)) {
                noArt++;
            }
            if (!((Boolean) ReportFormatter.missingEitherField.invoke(item))) {
                noCategory++;
            }
        }
        cancel.throwIfCanceled();
        java.util.List<ListItem> findings = new java.util.ArrayList<>();
        java.util.List<String> examples = new java.util.ArrayList<>();
        int duplicates = 0;
        for (java.util.List<LibraryItem> group : byTitle.values()) {
            if (group.size() > 1) {
                duplicates++;
                if (examples.size() < 3) {
                    examples.add((String) ReportFormatter.showSummary.invoke(group.get(0)));
                }
            }
        }
        if (duplicates > 0) {
            findings.add(new ListItem("Duplicates", duplicates + " title(s) are listed more than once, e.g. " + ListUtils.joinToString(examples, "; ", null, null, null, 62)));
        }
        if (noYear > 0) {
            findings.add(new ListItem("Movies", (String) ReportFormatter.missingReleaseYear.invoke(noYear)));
        }
        if (incompleteShows > 0) {
            findings.add(new ListItem("TV shows", (String) ReportFormatter.incompleteShowInfo.invoke(incompleteShows)));
        }
        if (noGuide > 0) {
            findings.add(new ListItem("Live TV", (String) ReportFormatter.missingChannelInfo.invoke(noGuide)));
        }
        if (noArt > 0) {
            findings.add(new ListItem("Artwork", ReportFormatter.artworkUnavailable.invoke(noArt) + " titles and channels"));
        }
        if (noCategory > 0) {
            findings.add(new ListItem("Categories", ReportFormatter.noCategory.invoke(noCategory) + " titles and channels"));
        }
        if (noRating > 0) {
            findings.add(new ListItem("Ratings", ReportFormatter.noProviderRating.invoke(noRating) + " movies and shows"));
        }
        return new AiHealthReport(seen.size(), findings);
    }
}
