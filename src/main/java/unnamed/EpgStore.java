/*
 * Keeps a per-playlist TV guide in a local SQLite database and answers programme lookups from it.
 * refreshGuide picks the guide URL and skips work when the meta row shows a recent load from the
 * same URL. Otherwise it calls loadGuide, which fetches the feed, unpacks gzip when present and,
 * in one transaction, wipes the playlist's chan, cname and prog rows, lets importXmltv refill them
 * and rewrites meta. listPrograms and guideStatus read those tables back, with findChannelId
 * mapping a channel to its guide id. The static context must be set before any database call, and
 * the shared updating flag lets only one refresh run at a time.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Xml;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.GZIPInputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Downloads an XMLTV guide for a playlist, stores it in SQLite and answers programme lookups for channels.
 *  - Guides are only downloaded when stale, when the guide URL changed, or when an update is forced.
 *  - Channel→guide mapping by guide id when possible, display-name fallback otherwise.
 */
public final class EpgStore {
    /**
     * Shared instance; getDatabase locks on this object while it creates the helper.
     */
    public static final EpgStore instance = new EpgStore();
    /**
     * Set by refreshGuide for the length of a download; compareAndSet turns a second concurrent
     * refresh into a status message instead of a parallel load.
     */
    public static final AtomicBoolean updating = new AtomicBoolean(false);
    /**
     * While this is null, getDatabase returns null, so refreshGuide, listPrograms and guideStatus
     * report the guide as not ready instead of touching the database.
     */
    public static volatile Context context;
    /**
     * Created on the first database request made while a context is set, then reused.
     */
    public static EpgDbHelper dbHelper;

    /**
     * Returns null when no context is set; otherwise returns the writable database, building the
     * helper under the lock so concurrent first calls create only one.
     */
    public final SQLiteDatabase getDatabase() {
        Context context = EpgStore.context;
        if (context == null) {
            return null;
        }
        synchronized (this) {
            EpgDbHelper helper = dbHelper;
            if (helper == null) {
                helper = new EpgDbHelper(context, "epg.db", null, 1);
                dbHelper = helper;
            }
            return helper.getWritableDatabase();
        }
    }

    /**
     * Stores a per-playlist override under the key custom_ plus the playlist id, trimmed;
     * refreshGuide treats a blank value as no override, so saving an empty string falls back to
     * the derived URL.
     */
    public static void saveCustomUrl(String pl, String url) {
        Intrinsics.checkNotNullParameter(pl, "pl");
        Intrinsics.checkNotNullParameter(url, "url");
        Context context = EpgStore.context;
        Intrinsics.checkNotNull(context);
        context.getSharedPreferences("dorrorio_lite_epg", 0).edit()
                .putString("custom_" + pl, StringUtils.trim(url).toString())
                .apply();
    }

    /**
     * Download + parse the guide if it is missing, older than 6 hours or from another URL, or when forced.
     * Returns a human status message, or null on success / nothing to do.
     * Guide URL precedence: custom override, then the M3u playlist's guide URL or the Xtream xmltv.php.
     */
    public final String refreshGuide(Playlist e, boolean force) {
        Intrinsics.checkNotNullParameter(e, "e");
        SQLiteDatabase database = getDatabase();
        if (database == null) {
            return "Guide not ready";
        }
        // The playlist id keys both the preferences override and every table row for this
        // playlist.
        String pl = e.id;
        Intrinsics.checkNotNullParameter(pl, "pl");
        Context context = EpgStore.context;
        Intrinsics.checkNotNull(context);
        SharedPreferences prefs = context.getSharedPreferences("dorrorio_lite_epg", 0);
        String url = prefs.getString("custom_".concat(pl), "");
        if (url == null) {
            url = "";
        }
        // a blank custom override counts as none
        if (TextUtils2.isBlank(url)) {
            url = null;
        }
        // No usable override, so the URL is derived from the playlist type.
        if (url == null) {
            if (Intrinsics.areEqual(e.type, "m3u")) {
                // For m3u, the playlist's own epg field is used; if that is blank, the playlist is
                // loaded and its title field taken, with an empty string when loading throws,
                // which then fails the blank check below.
                String str = e.epg;
                if (TextUtils2.isBlank(str)) {
                    Object e2;
                    try {
                        Context appContext = M3uPlaylists.appContext;
                        e2 = M3uPlaylists.load(e.toCredentials()).title;
                    } catch (Throwable t) {
                        e2 = new Failure(t);
                    }
                    str = (String) (!(e2 instanceof Failure) ? e2 : "");
                }
                url = str;
            } else {
                String raw = e.host;
                Intrinsics.checkNotNullParameter(raw, "raw");
                String md = StringUtils.trimEnd(StringUtils.trim(raw).toString(), '/');
                if (!StringUtils.contains(md, "://", false)) {
                    md = "http://".concat(md);
                }
                try {
                    url = md + "/xmltv.php?username=" + URLEncoder.encode(e.user, "UTF-8") + "&password=" + URLEncoder.encode(e.pass, "UTF-8");
                } catch (UnsupportedEncodingException ex) {
                    // UTF-8 support is required of every Java platform, so this branch is not
                    // expected; sneakyThrow rethrows the checked exception unchanged.
                    throw sneakyThrow(ex);
                }
            }
        }
        // The URL can still be blank here, e.g. an m3u playlist with no epg field whose load
        // failed.
        if (TextUtils2.isBlank(url)) {
            return "This playlist has no guide URL (set one in Settings > TV guide)";
        }
        // Without force, a meta row younger than 6 hours (21,600,000 ms) for the same URL returns
        // null: updated 5 h ago with the same URL skips, while 7 h ago or a changed URL reloads.
        if (!force) {
            Cursor cursor = database.rawQuery("SELECT updated, url FROM meta WHERE pl=?", new String[]{pl});
            boolean fresh = false;
            try {
                if (cursor.moveToFirst()) {
                    long updated = cursor.getLong(0);
                    String metaUrl = cursor.getString(1);
                    fresh = System.currentTimeMillis() - updated < 21600000 && Intrinsics.areEqual(metaUrl, url);
                }
            } catch (Throwable th) {
                // closeFinally is given the thrown error so closing the cursor does not hide it.
                Closeables.closeFinally(cursor, th);
                throw th;
            }
            Closeables.closeFinally(cursor, null);
            if (fresh) {
                return null;
            }
        }
        // Checked only after the freshness test, so a fresh guide returns null even while another
        // update is running.
        AtomicBoolean atomicBoolean = updating;
        if (!atomicBoolean.compareAndSet(false, true)) {
            return "Guide update already running";
        }
        try {
            // Zero stored programmes still counts as a successful load (meta gets n = 0 and an
            // empty err) but is reported to the caller as a message.
            int inserted = loadGuide(database, pl, url);
            return inserted == 0 ? "Guide loaded but contains no current programmes" : null;
        } catch (Exception e3) {
            String err = e3.getMessage();
            // The error text is the exception message or, when there is none, the class name, cut
            // to 80 characters for both meta and the returned message.
            String err2 = StringUtils.truncate(80, err == null ? e3.getClass().getSimpleName() : err);
            try {
                // On failure only err changes (url is set only if there was no row); updated, url
                // and n keep their earlier values (0 if there was no row), so guideStatus still
                // reports the last good load.
                database.execSQL("INSERT OR REPLACE INTO meta(pl, updated, url, n, err) VALUES(?, COALESCE((SELECT updated FROM meta WHERE pl=?),0), COALESCE((SELECT url FROM meta WHERE pl=?),?), COALESCE((SELECT n FROM meta WHERE pl=?),0), ?)", new String[]{pl, pl, pl, url, pl, err2});
            } catch (Throwable th3) {
            }
            // If recording the error fails, that failure is dropped and the caller still gets this
            // message.
            return "Guide update failed: ".concat(err2);
        } finally {
            // Reset on every exit, including errors not caught above, so a failed load cannot
            // leave later updates blocked.
            atomicBoolean.set(false);
        }
    }

    /**
     * Throws IOException on an unsuccessful status or a missing body, and returns the number of
     * programmes importXmltv stored; the response is closed on both success and failure.
     */
    public static int loadGuide(SQLiteDatabase database, String playlistId, String url) throws IOException, XmlPullParserException {
        RequestBuilder2 builder = new RequestBuilder2();
        builder.setUrl(url);
        builder.addHeader("User-Agent", "DorroRio-LITE");
        AiSuggestionHelper request = builder.build();
        HttpClient httpClient = (HttpClient) CertificatePins.compatSpec.getValue();
        HttpResponse response = new HttpCall(httpClient, request).execute();
        int imported;
        try {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code);
            }
            ResponseBody body = response.body;
            if (body == null) {
                throw new IOException("Empty response");
            }
            BufferedInputStream bufferedInputStream = new BufferedInputStream(body.byteStream(), 65536);
            FilterInputStream filterInputStream = bufferedInputStream;
            // detect a gzip-compressed guide by its magic bytes
            bufferedInputStream.mark(4);
            // Bytes 31 and 139 open a gzip stream; reset rewinds past them so the parser, direct
            // or through GZIPInputStream, starts at the first byte. An empty body reads -1 twice
            // and is parsed as plain XML.
            int first = bufferedInputStream.read();
            int second = bufferedInputStream.read();
            bufferedInputStream.reset();
            if (first == 31 && second == 139) {
                filterInputStream = new GZIPInputStream(filterInputStream, 65536);
            }
            FilterInputStream filterInputStream2 = filterInputStream;
            // Taken once so every programme in the feed is filtered against the same instant.
            long nowSec = System.currentTimeMillis() / 1000;
            // The deletes, the import and the meta write share one transaction, so if the download
            // or parse throws, everything rolls back and the previous guide stays in place.
            database.beginTransaction();
            try {
                for (String table : ArrayHelpers.listOf(new String[]{"chan", "cname", "prog"})) {
                    database.execSQL("DELETE FROM " + table + " WHERE pl=?", new String[]{playlistId});
                }
                imported = importXmltv(database, playlistId, filterInputStream2, nowSec);
                ContentValues contentValues = new ContentValues();
                contentValues.put("pl", playlistId);
                // updated is in epoch milliseconds, unlike programme times in seconds;
                // refreshGuide and guideStatus compare it with currentTimeMillis.
                contentValues.put("updated", System.currentTimeMillis());
                contentValues.put("url", url);
                contentValues.put("n", Integer.valueOf(imported));
                // An empty err marks the latest attempt as good, so guideStatus shows no error
                // line.
                contentValues.put("err", "");
                // Each playlist keeps a single meta row.
                database.insertWithOnConflict("meta", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } catch (Throwable th2) {
            Closeables.closeFinally(response, th2);
            throw th2;
        }
        Closeables.closeFinally(response, null);
        return imported;
    }

    /**
     * Parses an XMLTV stream into the chan, cname and prog tables. Only programmes near the current time
     * are stored; returns how many were stored.
     */
    public static int importXmltv(SQLiteDatabase database, String playlistId, FilterInputStream inputStream, long nowSeconds) throws IOException, XmlPullParserException {
        XmlPullParser newPullParser = Xml.newPullParser();
        // With namespace processing off, getName returns each tag name as written, so prefixed
        // tags would not match the names below.
        newPullParser.setFeature("http://xmlpull.org/v1/doc/features.html#process-namespaces", false);
        // A null encoding lets the parser work out the encoding from the stream itself.
        newPullParser.setInput(inputStream, null);
        // chan uses INSERT OR IGNORE so a channel id listed twice is stored once, unlike cname and
        // prog, which use plain INSERT.
        SQLiteStatement compileStatement = database.compileStatement("INSERT OR IGNORE INTO chan(pl, lid) VALUES(?, ?)");
        SQLiteStatement compileStatement2 = database.compileStatement("INSERT INTO cname(pl, norm, lid) VALUES(?, ?, ?)");
        SQLiteStatement compileStatement3 = database.compileStatement("INSERT INTO prog(pl, lid, st, en, title, descr) VALUES(?, ?, ?, ?, ?, ?)");
        int inserted = 0;
        // Id of the enclosing channel element, or null outside one; display-name rows are written
        // only while it is set.
        String currentChan = null;
        // Fields of the open programme, reset at each programme start tag and written out at its
        // end tag.
        String progChan = "";
        long progStart = 0;
        long progEnd = 0;
        String progTitle = "";
        String progDesc = "";
        boolean inProgramme = false;
        try {
            for (int event = newPullParser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = newPullParser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    String name = newPullParser.getName();
                    if (name == null) continue;
                    switch (name.hashCode()) {
                        case -968778980:
                            if (!name.equals("programme")) break;
                            // The channel reference is trimmed and lower-cased with Locale.ROOT,
                            // the same way channel ids are stored, so ids that differ only in case
                            // still join.
                            String channelAttr = newPullParser.getAttributeValue(null, "channel");
                            String lowercase = channelAttr != null ? StringUtils.trim(channelAttr).toString() : null;
                            if (lowercase != null) {
                                String lowerCase = lowercase.toLowerCase(Locale.ROOT);
                                Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                                progChan = lowerCase;
                            } else {
                                progChan = "";
                            }
                            // Times are epoch seconds; a programme whose start is not above 0 is
                            // never stored (see the end-tag test).
                            progStart = XmltvUtils.parseXmltvTime(newPullParser.getAttributeValue(null, "start"));
                            progEnd = XmltvUtils.parseXmltvTime(newPullParser.getAttributeValue(null, "stop"));
                            // missing or broken stop time: assume half an hour
                            if (progEnd <= progStart && progStart > 0) {
                                // E.g. a start of 1,700,000,000 with no stop gives an end of
                                // 1,700,001,800.
                                progEnd = progStart + 1800;
                            }
                            // Title and description are cleared so no values carry over from the
                            // previous programme.
                            progDesc = "";
                            progTitle = progDesc;
                            inProgramme = true;
                            continue;
                        case 3079825:
                            // Only read inside a programme; nextText consumes the element through
                            // its end tag.
                            if (!name.equals("desc") || !inProgramme) break;
                            String desc = newPullParser.nextText();
                            Intrinsics.checkNotNullExpressionValue(desc, "nextText(...)");
                            // Trimmed and cut to 400 characters; a later desc in the same
                            // programme replaces it.
                            progDesc = StringUtils.truncate(400, StringUtils.trim(desc).toString());
                            break;
                        case 110371416:
                            if (!name.equals("title")) break;
                            if (!inProgramme) break;
                            String title = newPullParser.nextText();
                            // The first title that is non-empty after trimming wins when a
                            // programme lists several.
                            if (progTitle.length() == 0) {
                                Intrinsics.checkNotNull(title);
                                progTitle = StringUtils.trim(title).toString();
                            }
                            break;
                        case 738950403:
                            if (!name.equals("channel")) break;
                            // An id that is empty after trimming leaves currentChan null, so the
                            // channel's display names are ignored.
                            String channelAttr2 = newPullParser.getAttributeValue(null, "id");
                            String text = channelAttr2 != null ? StringUtils.trim(channelAttr2).toString() : null;
                            if (text != null) {
                                String lowerCase2 = text.toLowerCase(Locale.ROOT);
                                Intrinsics.checkNotNullExpressionValue(lowerCase2, "toLowerCase(...)");
                                currentChan = lowerCase2.length() > 0 ? lowerCase2 : null;
                            } else {
                                currentChan = null;
                            }
                            if (currentChan != null) {
                                compileStatement.bindString(1, playlistId);
                                compileStatement.bindString(2, currentChan);
                                compileStatement.executeInsert();
                            }
                            continue;
                        case 1568910518:
                            if (!name.equals("display-name")) break;
                            // The text is consumed even outside a channel; names that normalize to
                            // empty are skipped, and each remaining name becomes its own cname
                            // row, so one channel can be found under several names.
                            String display = newPullParser.nextText();
                            if (currentChan != null) {
                                Intrinsics.checkNotNull(display);
                                String normalizeName = XmltvUtils.normalizeName(display);
                                if (normalizeName.length() > 0) {
                                    compileStatement2.bindString(1, playlistId);
                                    compileStatement2.bindString(2, normalizeName);
                                    compileStatement2.bindString(3, currentChan);
                                    compileStatement2.executeInsert();
                                    continue;
                                }
                            }
                            break;
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    String endName = newPullParser.getName();
                    // Leaving a channel stops later display-name tags from being attached to it.
                    if (Intrinsics.areEqual(endName, "channel")) {
                        currentChan = null;
                    } else if (Intrinsics.areEqual(endName, "programme")) {
                        // keep programmes that ended at most 2 h ago and start within the next 48 h
                        boolean future = progStart <= nowSeconds + 172800;
                        // With now = 1,000,000, an end of 992,800 is kept and 992,799 dropped; a
                        // start of 1,172,800 is kept and 1,172,801 dropped. Programmes without a
                        // channel or a start above 0 are skipped.
                        if (progChan.length() > 0 && progStart > 0 && progEnd >= nowSeconds - 7200 && future) {
                            compileStatement3.bindString(1, playlistId);
                            compileStatement3.bindString(2, progChan);
                            compileStatement3.bindLong(3, progStart);
                            compileStatement3.bindLong(4, progEnd);
                            compileStatement3.bindString(5, progTitle);
                            compileStatement3.bindString(6, progDesc);
                            compileStatement3.executeInsert();
                            inserted++;
                        }
                        // Cleared even when the programme is dropped, so title and desc tags
                        // outside a programme are ignored.
                        inProgramme = false;
                    }
                }
            }
        } catch (Throwable th) {
            // All three statements are closed on both paths, and the error is rethrown as is.
            compileStatement.close();
            compileStatement2.close();
            compileStatement3.close();
            throw th;
        }
        compileStatement.close();
        compileStatement2.close();
        compileStatement3.close();
        // Counts only stored programmes; loadGuide records this as n in meta.
        return inserted;
    }

    public static String streamUrl(Credentials c) {
        Intrinsics.checkNotNullParameter(c, "c");
        return M3uPlaylists.isM3u(c) ? StringUtils.removePrefix(c.server, "m3u://") : FileUtils.buildId(c.server, c.username);
    }

    /**
     * Resolve a channel's guide id: the id itself if the guide lists that channel, else the
     * display-name map.
     */
    public static String findChannelId(SQLiteDatabase database, String pl, String epgId, String name) {
        // The epg id is matched in stored form, trimmed and lower-cased with Locale.ROOT, and used
        // only if the guide lists it; e.g. " News.One " is looked up as news.one.
        if (!TextUtils2.isBlank(epgId)) {
            String lower = StringUtils.trim(epgId).toString().toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lower, "toLowerCase(...)");
            Cursor cursor = database.rawQuery("SELECT 1 FROM chan WHERE pl=? AND lid=?", new String[]{pl, lower});
            boolean found;
            try {
                found = cursor.moveToFirst();
            } catch (Throwable th) {
                Closeables.closeFinally(cursor, th);
                throw th;
            }
            Closeables.closeFinally(cursor, null);
            if (found) {
                return lower;
            }
        }
        // Fallback by name: the name is normalized as display names were at import; with several
        // matching rows, LIMIT 1 returns one of them with no set order.
        String normalizeName = XmltvUtils.normalizeName(name);
        // A name that normalizes to empty cannot match, since import never stores empty names.
        if (normalizeName.length() == 0) {
            return null;
        }
        Cursor cursor2 = database.rawQuery("SELECT lid FROM cname WHERE pl=? AND norm=? LIMIT 1", new String[]{pl, normalizeName});
        String lid;
        try {
            lid = !cursor2.moveToFirst() ? null : cursor2.getString(0);
        } catch (Throwable th) {
            Closeables.closeFinally(cursor2, th);
            throw th;
        }
        Closeables.closeFinally(cursor2, null);
        return lid;
    }

    /** All programmes for a channel overlapping [fromSec,toSec], in epoch seconds. */
    public final java.util.List listPrograms(long fromSec, long toSec, String pl, String epgId, String name) {
        Intrinsics.checkNotNullParameter(pl, "pl");
        Intrinsics.checkNotNullParameter(epgId, "epgId");
        Intrinsics.checkNotNullParameter(name, "name");
        SQLiteDatabase database = getDatabase();
        if (database == null) {
            return EmptyList.INSTANCE;
        }
        // Any Exception, database errors included, yields an empty list instead of propagating.
        try {
            String lid = findChannelId(database, pl, epgId, name);
            if (lid == null) {
                return EmptyList.INSTANCE;
            }
            // Overlap test with strict bounds: a programme ending exactly at fromSec or starting
            // exactly at toSec is left out.
            Cursor cursor = database.rawQuery("SELECT st, en, title, descr FROM prog WHERE pl=? AND lid=? AND en>? AND st<? ORDER BY st", new String[]{pl, lid, String.valueOf(fromSec), String.valueOf(toSec)});
            try {
                java.util.ArrayList rows = new java.util.ArrayList();
                while (cursor.moveToNext()) {
                    String title = cursor.getString(2);
                    if (title == null) {
                        title = "";
                    }
                    long start = cursor.getLong(0);
                    long stop = cursor.getLong(1);
                    String desc = cursor.getString(3);
                    // Null titles and descriptions become empty strings; times stay in epoch
                    // seconds.
                    rows.add(new ProgramEntry(title, start, stop, desc == null ? "" : desc));
                }
                Closeables.closeFinally(cursor, null);
                return rows;
            } catch (Throwable th) {
                try {
                    throw th;
                } catch (Throwable th2) {
                    Closeables.closeFinally(cursor, th);
                    throw th2;
                }
            }
        } catch (Exception e) {
            return EmptyList.INSTANCE;
        }
    }

    public final String guideStatus(Playlist e) {
        SQLiteDatabase database = getDatabase();
        if (database == null) {
            return "Guide not ready";
        }
        try {
            // Builds a one-line summary from the meta row: programme count, age of the last good
            // load, and the latest error if any.
            Cursor cursor = database.rawQuery("SELECT updated, n, err FROM meta WHERE pl=?", new String[]{e.id});
            String status;
            try {
                if (!cursor.moveToFirst()) {
                    status = "No guide loaded yet";
                } else {
                    long updated = cursor.getLong(0);
                    long minutes = (System.currentTimeMillis() - updated) / 60000;
                    // An updated of 0 means no successful load and shows never (the failure path
                    // writes 0 when no row existed); under 90 minutes shows minutes, otherwise
                    // whole hours, e.g. 89 gives "89 min ago" and 150 gives "2 h ago".
                    String updatedText = cursor.getLong(0) == 0 ? "never" : (minutes < 90 ? minutes + " min ago" : minutes / 60 + " h ago");
                    String error = cursor.getString(2);
                    if (error == null) {
                        error = "";
                    }
                    // err is emptied by each good load, so this part appears only when the latest
                    // attempt failed.
                    String errLine = error.length() > 0 ? "  (last error: " + error + ")" : "";
                    int n = cursor.getInt(1);
                    status = n + " programmes, updated " + updatedText + errLine;
                }
            } catch (Throwable th) {
                Closeables.closeFinally(cursor, th);
                throw th;
            }
            Closeables.closeFinally(cursor, null);
            return status;
        } catch (Exception e2) {
            // Read errors give a fixed message instead of throwing.
            return "Guide unavailable";
        }
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the checked exception passes through
        // unchanged; the RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
