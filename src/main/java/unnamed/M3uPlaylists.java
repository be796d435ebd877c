/*
 * Turns M3U playlist text into an ItemGroup holding an EPG URL and a list of LiveStream entries,
 * and keeps one stored file and one cached result per playlist id. importStream and download write
 * the raw bytes to a temporary m3u_<id>.tmp file in the app files directory, and installFile
 * parses it, rejects a playlist with no entries, moves it to m3u_<id>.m3u and caches the result.
 * load serves from the cache or re-parses the stored file, and remove drops both.
 */
package unnamed;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Set;

// Downloads or imports M3U playlists, stores them in the app's files
// directory and caches the parsed result in memory.
public abstract class M3uPlaylists {

    /**
     * Must be set before importStream, download, load or fileFor run, since each checks it with
     * Intrinsics.checkNotNull; remove ignores that failure because its file step sits in a
     * catch-all.
     */
    public static volatile Context appContext;

    public static final HashMap cache = new HashMap();

    /**
     * Group 1 is the attribute name (letters, digits, underscore, hyphen), group 2 the text
     * between the quotes: tvg-logo="a.png" yields tvg-logo and a.png, while unquoted values are
     * not matched.
     */
    public static final Regex attributePattern = new Regex("([A-Za-z0-9_-]+)=\"([^\"]*)\"");
    /**
     * Compared with the lowercased text after the last dot of a stream URL without its query, e.g.
     * mkv from .../film.MKV?x=1.
     */
    public static final Set videoExtensions =
            SetUtils.setOf(new String[]{"mp4", "mkv", "avi", "mov", "wmv", "flv", "m4v"});

    /**
     * Copies the whole stream into the temporary file, then installs it like a download; the
     * caller's stream is left open here, and only the file output stream is closed, on success and
     * on failure.
     */
    public static final ItemGroup importStream(String id, InputStream stream)
            throws IOException, NoSuchAlgorithmException {
        Context context = M3uPlaylists.appContext;
        Intrinsics.checkNotNull(context);
        File tmp = new File(context.getFilesDir(), LayoutFactory.format("m3u_", id, ".tmp"));
        FileOutputStream fileOutputStream = new FileOutputStream(tmp);
        try {
            AbstractRecord.copy(stream, fileOutputStream, 8192);
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                Closeables.closeFinally(fileOutputStream, th);
            }
        }
        Closeables.closeFinally(fileOutputStream, null);
        return M3uPlaylists.installFile(tmp, id);
    }

    /**
     * Fetches url with a fixed User-Agent header, saves the body to the temporary file and
     * installs it. When isSuccessful() is false this throws IOException "HTTP <code>", such as
     * "HTTP 404"; a null body throws "Empty response"; the response is closed on every path before
     * installFile runs.
     */
    public static final ItemGroup download(String id, String url) throws IOException, NoSuchAlgorithmException {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(url, "url");
        Context context = M3uPlaylists.appContext;
        Intrinsics.checkNotNull(context);
        File tmp = new File(context.getFilesDir(), LayoutFactory.format("m3u_", id, ".tmp"));
        HttpClient client = (HttpClient) CertificatePins.compatSpec.getValue();
        RequestBuilder2 requestBuilder2 = new RequestBuilder2();
        requestBuilder2.setUrl(url);
        requestBuilder2.addHeader("User-Agent", "ExampleTV");
        AiSuggestionHelper request = requestBuilder2.build();
        // getClass() only forces a NullPointerException here if the lazily obtained client is
        // null.
        client.getClass();
        HttpResponse response = new HttpCall(client, request).execute();
        try {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code);
            }
            ResponseBody responseBody = response.body;
            if (responseBody == null) {
                throw new IOException("Empty response");
            }
            FileOutputStream fileOutputStream = new FileOutputStream(tmp);
            try {
                AbstractRecord.copy(responseBody.byteStream(), fileOutputStream, 8192);
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    Closeables.closeFinally(fileOutputStream, th);
                }
            }
            Closeables.closeFinally(fileOutputStream, null);
        } catch (Throwable th2) {
            try {
                throw th2;
            } finally {
                Closeables.closeFinally(response, th2);
            }
        }
        Closeables.closeFinally(response, null);
        return M3uPlaylists.installFile(tmp, id);
    }

    public static final boolean isM3u(Credentials credentials) {
        Intrinsics.checkNotNullParameter(credentials, "c");
        return TextUtils2.startsWithIgnoreCase(credentials.server, "m3u://", false);
    }

    /**
     * A missing stored file raises IOException "Playlist file missing". The cache lookup and the
     * later put are separate locked sections, so two callers for one id may both parse the file,
     * the later put replacing the earlier entry.
     */
    public static final ItemGroup load(Credentials credentials) {
        try {
            Intrinsics.checkNotNullParameter(credentials, "c");
            String id = StringUtils.removePrefix(credentials.server, "m3u://");
            ItemGroup m3uContent;
            synchronized (M3uPlaylists.cache) {
                m3uContent = (ItemGroup) M3uPlaylists.cache.get(id);
            }
            if (m3uContent != null) { // m3u playlist is loaded from cache
                return m3uContent;
            }
            File f = M3uPlaylists.fileFor(id);
            if (!f.exists()) {
                throw new IOException("Playlist file missing");
            }

            FileInputStream fileInput = new FileInputStream(f);
            try {
                m3uContent = M3uPlaylists.parseStream(fileInput);
            } catch (Throwable th2) {
                try {
                    throw th2;
                } finally {
                    Closeables.closeFinally(fileInput, th2);
                }
            }
            Closeables.closeFinally(fileInput, null);
            synchronized (M3uPlaylists.cache) {
                M3uPlaylists.cache.put(id, m3uContent);
            }
            return m3uContent;
        } catch (Throwable th) {
            // Lets a checked IOException or NoSuchAlgorithmException leave unchanged though load
            // declares no checked exceptions.
            throw sneakyThrow(th);
        }
    }

    /**
     * The cache entry goes first, then the stored file; a failed delete, or any exception from
     * fileFor such as an unset appContext, is ignored.
     */
    public static final void remove(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        synchronized (M3uPlaylists.cache) {
            M3uPlaylists.cache.remove(id);
        }
        try {
            M3uPlaylists.fileFor(id).delete();
        } catch (Throwable unused) {
        }
    }

    /**
     * A playlist with no entries deletes the temporary file and throws IOException before anything
     * else changes, so an existing stored file and cache entry stay in place.
     */
    public static final ItemGroup installFile(File tmp, String str) throws IOException, NoSuchAlgorithmException {
        ItemGroup parseStream;
        FileInputStream fileInputStream = new FileInputStream(tmp);
        try {
            parseStream = M3uPlaylists.parseStream(fileInputStream);
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                Closeables.closeFinally(fileInputStream, th);
            }
        }
        Closeables.closeFinally(fileInputStream, null);
        if (parseStream.items.isEmpty()) {
            tmp.delete();
            throw new IOException("No channels found - is this an M3U playlist?");
        }
        File dest = M3uPlaylists.fileFor(str);
        // The old stored file is removed first because File.renameTo can fail when the target
        // already exists.
        dest.delete();
        // If renaming fails it falls back to copy-then-delete: a missing source or an undeletable
        // target throws, a directory source only creates the target directory, and a file source
        // is copied after its parent directories are made, then the temporary file is deleted.
        if (!tmp.renameTo(dest)) {
            if (!tmp.exists()) {
                throw new FileSourceException(tmp, null, "The source file doesn't exist.");
            }
            if (dest.exists() && !dest.delete()) {
                throw new FileSourceException(tmp, dest, "Tried to overwrite the destination, but failed to delete it.");
            }
            if (!tmp.isDirectory()) {
                File parentFile = dest.getParentFile();
                if (parentFile != null) {
                    parentFile.mkdirs();
                }
                FileInputStream fileInputStream2 = new FileInputStream(tmp);
                try {
                    FileOutputStream fileOutputStream = new FileOutputStream(dest);
                    try {
                        AbstractRecord.copy(fileInputStream2, fileOutputStream, 8192);
                    } catch (Throwable th) {
                        try {
                            throw th;
                        } finally {
                            Closeables.closeFinally(fileOutputStream, th);
                        }
                    }
                    Closeables.closeFinally(fileOutputStream, null);
                } catch (Throwable th2) {
                    try {
                        throw th2;
                    } finally {
                        Closeables.closeFinally(fileInputStream2, th2);
                    }
                }
                Closeables.closeFinally(fileInputStream2, null);
            } else if (!dest.mkdirs()) {
                throw new FileTargetException(tmp, dest, "Failed to create target directory.");
            }
            tmp.delete();
        }
        // The cache is updated only after the stored file is in place, so a later load for this id
        // returns this result without reading the file.
        synchronized (M3uPlaylists.cache) {
            M3uPlaylists.cache.put(str, parseStream);
        }
        return parseStream;
    }

    /**
     * Reads lines as a small state machine: #EXTM3U sets the EPG URL, #EXTINF records pending
     * title, logo, tvg-id and group and sets pendingInfo, and the next URL line turns those into
     * one LiveStream and clears them. Other lines are ignored, a second #EXTINF before its URL
     * overwrites the pending values, and among several #EXTM3U lines the last one wins.
     */
    public static final ItemGroup parseStream(FileInputStream stream) throws NoSuchAlgorithmException {
        ArrayList entries = new ArrayList();
        BufferedReader reader = new BufferedReader(new InputStreamReader(stream, CharsetHolder.UTF_8), 8192);
        String epgUrl = "";
        try {
            Iterator lineIterator = new LineSequence(new SwitchIterable(1, reader)).iterator();
            String grp = "";
            String pendingTitle = "";
            String pendingLogo = "";
            String pendingId = "";
            // Set by an #EXTINF line; cleared once its stream URL has been added.
            boolean pendingInfo = false;
            while (lineIterator.hasNext()) {
                // Whitespace is trimmed first and leading U+FEFF marks are removed after, so a
                // line of U+FEFF then #EXTM3U becomes #EXTM3U, and a line of only marks ends up
                // empty and is skipped.
                String trimmed = StringUtils.trim((String) lineIterator.next()).toString();
                // Skip leading byte-order marks.
                char[] bomChars = new char[]{'\ufeff'};
                int start = 0;
                CharSequence trimmedBom;
                while (true) {
                    if (start >= trimmed.length()) {
                        trimmedBom = "";
                        break;
                    }
                    if (!ByteArrayFormatter.contains(bomChars, trimmed.charAt(start))) {
                        trimmedBom = trimmed.subSequence(start, trimmed.length());
                        break;
                    }
                    start++;
                }
                String line = trimmedBom.toString();
                if (line.length() == 0) {
                    continue;
                }
                Regex regex = M3uPlaylists.attributePattern;
                if (TextUtils2.startsWithIgnoreCase(line, "#EXTM3U", false)) {
                    LinkedHashMap attrMap = new LinkedHashMap();
                    MatchIterator matchIterator0 = new MatchIterator(Regex.findAll$default(regex, line));
                    while (matchIterator0.hasNext()) {
                        MatchResult2 matchResult = (MatchResult2) matchIterator0.next();
                        // Names are lowercased with Locale.ROOT, so TVG-LOGO and tvg-logo are one
                        // key; values keep their case, and a repeated name keeps its last value.
                        String lowerCase = ((String) ((MatchGroups) matchResult.groups()).get(1)).toLowerCase(Locale.ROOT);
                        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                        attrMap.put(lowerCase, ((MatchGroups) matchResult.groups()).get(2));
                    }
                    String attr = (String) attrMap.get("url-tvg");
                    if (attr == null) {
                        attr = (String) attrMap.get("x-tvg-url");
                        if (attr == null) {
                            attr = (String) attrMap.get("tvg-url");
                            if (attr == null) {
                                attr = "";
                            }
                        }
                    }
                    String raw = (String) ListUtils.firstOrNull(StringUtils.split(attr, new char[]{','}, 0, 6));
                    if (raw != null) {
                        epgUrl = StringUtils.trim(raw).toString();
                        if (epgUrl == null) {
                            epgUrl = "";
                        }
                    } else {
                        epgUrl = "";
                    }
                } else if (TextUtils2.startsWithIgnoreCase(line, "#EXTINF", false)) {
                    LinkedHashMap attrMap2 = new LinkedHashMap();
                    MatchIterator matchIterator1 = new MatchIterator(Regex.findAll$default(regex, line));
                    while (matchIterator1.hasNext()) {
                        MatchResult2 matchResult2 = (MatchResult2) matchIterator1.next();
                        String lowerCase2 = ((String) ((MatchGroups) matchResult2.groups()).get(1)).toLowerCase(Locale.ROOT);
                        Intrinsics.checkNotNullExpressionValue(lowerCase2, "toLowerCase(...)");
                        attrMap2.put(lowerCase2, ((MatchGroups) matchResult2.groups()).get(2));
                    }
                    // Each #EXTINF resets logo, tvg-id and group, so an #EXTGRP seen before it
                    // does not reach the next entry.
                    String logoAttr = (String) attrMap2.get("tvg-logo");
                    pendingLogo = logoAttr == null ? "" : logoAttr;
                    String idAttr = (String) attrMap2.get("tvg-id");
                    pendingId = idAttr == null ? "" : idAttr;
                    String groupAttr = (String) attrMap2.get("group-title");
                    grp = groupAttr == null ? "" : groupAttr;
                    // The title is the trimmed text after the first comma, so #EXTINF:-1
                    // tvg-name="N",News HD gives News HD; tvg-name is used only when that text is
                    // empty.
                    pendingTitle = StringUtils.trim(StringUtils.substringAfterChar(line, ',', "")).toString();
                    if (pendingTitle.length() == 0) {
                        String nameAttr = (String) attrMap2.get("tvg-name");
                        pendingTitle = nameAttr == null ? "" : nameAttr;
                    }
                    pendingInfo = true;
                } else if (TextUtils2.startsWithIgnoreCase(line, "#EXTGRP:", false)) {
                    if (grp.length() == 0) {
                        grp = StringUtils.trim(StringUtils.removePrefix(line, "#EXTGRP:")).toString();
                    }
                } else if (!TextUtils2.startsWithIgnoreCase(line, "#", false)
                        && pendingInfo
                        && (StringUtils.contains(line, "://", false)
                        || TextUtils2.startsWithIgnoreCase(line, "/", false))) {
                    // The id comes from the SHA-1 digest of the URL's UTF-8 bytes, formatted with
                    // ReportFormatter.hexByte and cut by StringUtils.truncate(12, ...), so the
                    // same URL always gets the same id and repeated URLs share one.
                    MessageDigest digest = MessageDigest.getInstance("SHA-1");
                    byte[] bytes = line.getBytes(CharsetHolder.UTF_8);
                    Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
                    byte[] hash = digest.digest(bytes);
                    Intrinsics.checkNotNullExpressionValue(hash, "digest(...)");
                    String id = StringUtils.truncate(12, ByteArrayFormatter.joinToString(hash, "", ReportFormatter.hexByte));
                    String title = pendingTitle.length() == 0
                            ? StringUtils.substringAfterLast(line, '/', line)
                            : pendingTitle;
                    if (TextUtils2.isBlank(grp)) {
                        grp = "Uncategorized";
                    }
                    String lowerCase3 = StringUtils.substringBeforeChar(line, '?').toLowerCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(lowerCase3, "toLowerCase(...)");
                    boolean isVideo;
                    if (!StringUtils.contains(lowerCase3, "/movie/", false)
                            && !StringUtils.contains(lowerCase3, "/series/", false)) {
                        String ext = StringUtils.substringAfterLast(lowerCase3, '.', "");
                        isVideo = M3uPlaylists.videoExtensions.contains(ext);
                    } else {
                        isVideo = true;
                    }
                    entries.add(new LiveStream(id, title, pendingLogo, grp, pendingId, line, isVideo));
                    // Clearing everything here means the next URL needs its own #EXTINF.
                    grp = "";
                    pendingTitle = "";
                    pendingLogo = "";
                    pendingId = "";
                    pendingInfo = false;
                }
            }
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                Closeables.closeFinally(reader, th);
            }
        }
        Closeables.closeFinally(reader, null);
        return new ItemGroup(epgUrl, entries);
    }

    public static final File fileFor(String str) {
        Intrinsics.checkNotNullParameter(str, "id");
        Context context = M3uPlaylists.appContext;
        Intrinsics.checkNotNull(context);
        return new File(context.getFilesDir(), LayoutFactory.format("m3u_", str, ".m3u"));
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
