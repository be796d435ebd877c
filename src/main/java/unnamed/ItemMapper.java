/*
 * Maps one input object to one output through a single switch in invoke, chosen by the kind fixed
 * at construction. Most kinds turn a Number into a two-digit hex string. Others convert catalog
 * records (MovieItem, MovieRecord and string-keyed maps) into MediaItem, ChannelItem or MovieItem,
 * build a TextView row, or pull rank values, ordering values, keys and fields from recording, list
 * and episode objects. Nothing changes after construction, so each shared constant can be reused
 * for any number of calls. Every branch except kind 30 casts obj without checking it first, so a
 * caller passing the wrong input type gets a ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Map;
import kotlin.Unit;

/**
 * Each instance applies one fixed mapping, chosen by kind; the shared constants k through N cover
 * kinds 0 to 29, IDENTITY kind 30.
 */
public final class ItemMapper extends AbstractFunction2 implements RecordMapper {
    /**
     * Each constant passes 1 to the superclass and differs only in kind, and several kinds share
     * an identical body; kinds 0 and 1, for example, both give lower-case hex.
     */
    public static final ItemMapper k = new ItemMapper(1, 0);
    public static final ItemMapper l = new ItemMapper(1, 1);
    public static final ItemMapper m = new ItemMapper(1, 2);
    public static final ItemMapper n = new ItemMapper(1, 3);
    public static final ItemMapper o = new ItemMapper(1, 4);
    public static final ItemMapper p = new ItemMapper(1, 5);
    public static final ItemMapper q = new ItemMapper(1, 6);
    public static final ItemMapper r = new ItemMapper(1, 7);
    public static final ItemMapper s = new ItemMapper(1, 8);
    public static final ItemMapper t = new ItemMapper(1, 9);
    public static final ItemMapper u = new ItemMapper(1, 10);
    public static final ItemMapper v = new ItemMapper(1, 11);
    public static final ItemMapper w = new ItemMapper(1, 12);
    public static final ItemMapper x = new ItemMapper(1, 13);
    public static final ItemMapper y = new ItemMapper(1, 14);
    public static final ItemMapper z = new ItemMapper(1, 15);
    public static final ItemMapper A = new ItemMapper(1, 16);
    public static final ItemMapper B = new ItemMapper(1, 17);
    public static final ItemMapper C = new ItemMapper(1, 18);
    public static final ItemMapper D = new ItemMapper(1, 19);
    public static final ItemMapper E = new ItemMapper(1, 20);
    public static final ItemMapper F = new ItemMapper(1, 21);
    public static final ItemMapper G = new ItemMapper(1, 22);
    public static final ItemMapper H = new ItemMapper(1, 23);
    public static final ItemMapper I = new ItemMapper(1, 24);
    public static final ItemMapper J = new ItemMapper(1, 25);
    public static final ItemMapper K = new ItemMapper(1, 26);
    public static final ItemMapper L = new ItemMapper(1, 27);
    public static final ItemMapper M = new ItemMapper(1, 28);
    public static final ItemMapper N = new ItemMapper(1, 29);
    // Kind 30 returns its argument unchanged (ClassBinding's default mapper).
    public static final ItemMapper IDENTITY = new ItemMapper(1, 30);
    /**
     * Read on every invoke call; being final, it fixes an instance's mapping for its whole life.
     */
    public final int kind;

    /**
     * i goes to the superclass untouched; i2 picks the switch branch in invoke.
     */
    public ItemMapper(int i, int i2) {
        super(i);
        this.kind = i2;
    }

    /**
     * The return type is Object, so callers cast the result to what their kind produces: a String
     * for hex kinds, a TextView for 16, an Integer for 19, a Long for 20 and Unit for 13.
     */
    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                // byteValue keeps only the low 8 bits, so 300 becomes 44 and prints as 2c. A
                // negative byte prints in its unsigned form, so -1 gives ff.
                byte byteValue = ((Number) obj).byteValue();
                String format = String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(byteValue)}, 1));
                return format;
            case 1:
                byte byteValue2 = ((Number) obj).byteValue();
                String format2 = String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(byteValue2)}, 1));
                return format2;
            case 2:
                byte byteValue3 = ((Number) obj).byteValue();
                // Kinds 2, 3 and 4 use %02X and give upper-case digits, so 171 gives AB; every
                // other hex kind gives lower case.
                String format3 = String.format("%02X", Arrays.copyOf(new Object[]{Byte.valueOf(byteValue3)}, 1));
                return format3;
            case 3:
                byte byteValue4 = ((Number) obj).byteValue();
                String format4 = String.format("%02X", Arrays.copyOf(new Object[]{Byte.valueOf(byteValue4)}, 1));
                return format4;
            case 4:
                byte byteValue5 = ((Number) obj).byteValue();
                String format5 = String.format("%02X", Arrays.copyOf(new Object[]{Byte.valueOf(byteValue5)}, 1));
                return format5;
            case 5:
                byte byteValue6 = ((Number) obj).byteValue();
                String format6 = String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(byteValue6)}, 1));
                return format6;
            case 6:
                byte byteValue7 = ((Number) obj).byteValue();
                String format7 = String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(byteValue7)}, 1));
                return format7;
            case 7:
                byte byteValue8 = ((Number) obj).byteValue();
                String format8 = String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(byteValue8)}, 1));
                return format8;
            case 8:
                byte byteValue9 = ((Number) obj).byteValue();
                String format9 = String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(byteValue9)}, 1));
                return format9;
            case 9:
                // The MediaItem gets the constant "series" first and an empty string fifth. The
                // fields then go in the constructor's order (id, name, cover, categoryId, plot,
                // year, rating), not in the order they are read.
                MovieItem movieItem = (MovieItem) obj;
                Checks.checkNotNullParameter(movieItem, "it");
                String str = movieItem.year;
                String str2 = movieItem.rating;
                String str3 = movieItem.id;
                String str4 = movieItem.name;
                String str5 = movieItem.cover;
                String str6 = movieItem.categoryId;
                String str7 = movieItem.plot;
                return new MediaItem("series", str3, str4, str5, "", str6, str7, str, str2);
            case 10:
                // Unlike kind 9, no type string is passed, and rating goes last.
                MovieRecord movieRecord = (MovieRecord) obj;
                Checks.checkNotNullParameter(movieRecord, "it");
                String str8 = movieRecord.extension;
                String str9 = movieRecord.categoryId;
                String str10 = movieRecord.id;
                String str11 = movieRecord.name;
                String str12 = movieRecord.icon;
                String str13 = movieRecord.rating;
                // Six-argument form, with extension and categoryId placed fourth and fifth.
                return new MediaItem(str10, str11, str12, str8, str9, str13);
            case 11:
                byte byteValue10 = ((Number) obj).byteValue();
                String format10 = String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(byteValue10)}, 1));
                return format10;
            case 12:
                byte byteValue11 = ((Number) obj).byteValue();
                String format11 = String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(byteValue11)}, 1));
                return format11;
            case 13:
                // The string is only checked for null; the same Unit.INSTANCE is returned for every input.
                Checks.checkNotNullParameter((String) obj, "it");
                return Unit.INSTANCE;
            case 14:
                byte byteValue12 = ((Number) obj).byteValue();
                String format12 = String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(byteValue12)}, 1));
                return format12;
            case 15:
                byte byteValue13 = ((Number) obj).byteValue();
                String format13 = String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(byteValue13)}, 1));
                return format13;
            case 16:
                Context context = (Context) obj;
                Checks.checkNotNullParameter(context, "c");
                TextView textView = new TextView(context);
                textView.setTextSize(16.0f);
                textView.setTypeface(null, Typeface.BOLD);
                float f = context.getResources().getDisplayMetrics().density;
                textView.setPadding((int) (f * 18), 0, (int) (14 * f), 0);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.setMaxLines(1);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                // Not focusable but clickable, so the row takes taps without taking focus.
                textView.setFocusable(false);
                textView.setClickable(true);
                float f2 = context.getResources().getDisplayMetrics().density;
                // The view is returned with layout params but is not attached to any parent here.
                textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * f2)));
                return textView;
            case 17:
                byte byteValue14 = ((Number) obj).byteValue();
                String format14 = String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(byteValue14)}, 1));
                return format14;
            case 18:
                byte byteValue15 = ((Number) obj).byteValue();
                String format15 = String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(byteValue15)}, 1));
                return format15;
            case 19:
                RecordingEntry recordingEntry = (RecordingEntry) obj;
                Checks.checkNotNullParameter(recordingEntry, "it");
                String str15 = recordingEntry.status;
                // Status "recording" ranks 0, "scheduled" ranks 1 and any other status ranks 2, so
                // sorting ascending puts recording entries first.
                return Checks.areEqual(str15, "recording") ? 0 : Checks.areEqual(str15, "scheduled") ? 1 : 2;
            case 20:
                RecordingEntry recordingEntry2 = (RecordingEntry) obj;
                Checks.checkNotNullParameter(recordingEntry2, "it");
                boolean areEqual = Checks.areEqual(recordingEntry2.status, "scheduled");
                long j = recordingEntry2.startMs;
                // Scheduled entries keep startMs, others negate it, so an ascending sort lists
                // scheduled ones by rising start and others by falling start; 100 and 200 become
                // -100 and -200.
                return Long.valueOf(areEqual ? j : -j);
            case 21:
                // Gives one string per list row: a header's text, or the toString of the wrapped
                // recording or reminder. Any other ListItem2 subtype reaches the throw, so a new
                // row type needs its own branch here.
                ListItem2 listItem2 = (ListItem2) obj;
                Checks.checkNotNullParameter(listItem2, "it");
                if (listItem2 instanceof HeaderItem) {
                    return ((HeaderItem) listItem2).text;
                }
                if (listItem2 instanceof RecordingItem) {
                    return ((RecordingItem) listItem2).recording.toString();
                }
                if (listItem2 instanceof ReminderHolder) {
                    return ((ReminderHolder) listItem2).reminder.toString();
                }
                throw new UnreachableException();
            case 22:
                // The scope is only checked for null, and a new InitializedModel is built on every
                // call.
                Checks.checkNotNullParameter((InitializerScope) obj, "$this$initializer");
                return new InitializedModel();
            case 23:
                byte byteValue16 = ((Number) obj).byteValue();
                String format16 = String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(byteValue16)}, 1));
                return format16;
            case 24:
                byte byteValue17 = ((Number) obj).byteValue();
                String format17 = String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(byteValue17)}, 1));
                return format17;
            case 25:
                byte byteValue18 = ((Number) obj).byteValue();
                String format18 = String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(byteValue18)}, 1));
                return format18;
            case 26:
                // Builds a ChannelItem from a string-keyed map. Its text fields come from
                // Catalog.lookupOrEmpty, and its icon from Catalog.firstNonEmpty with the single
                // key stream_icon.
                Map map = (Map) obj;
                Checks.checkNotNullParameter(map, "it");
                String lookupOrEmpty = Catalog.lookupOrEmpty("stream_id", map);
                String lookupOrEmpty2 = Catalog.lookupOrEmpty("name", map);
                String firstNonEmpty = Catalog.firstNonEmpty(map, "stream_icon");
                String lookupOrEmpty3 = Catalog.lookupOrEmpty("epg_channel_id", map);
                String lookupOrEmpty4 = Catalog.lookupOrEmpty("tv_archive", map);
                // tv_archive and tv_archive_duration fall back to 0 whenever
                // NumberParser.toIntOrNull returns null, so a value it cannot parse still yields a
                // ChannelItem.
                Integer parseIntOrNull = NumberParser.toIntOrNull(lookupOrEmpty4);
                int intValue = parseIntOrNull != null ? parseIntOrNull.intValue() : 0;
                Integer parseIntOrNull2 = NumberParser.toIntOrNull(Catalog.lookupOrEmpty("tv_archive_duration", map));
                return new ChannelItem(lookupOrEmpty, lookupOrEmpty2, firstNonEmpty, lookupOrEmpty3, intValue, parseIntOrNull2 != null ? parseIntOrNull2.intValue() : 0, Catalog.lookupOrEmpty("category_id", map));
            case 27:
                // The season is returned as stored; kind 28 does the same for episode.
                EpisodeData episodeData = (EpisodeData) obj;
                Checks.checkNotNullParameter(episodeData, "it");
                return episodeData.season;
            case 28:
                EpisodeData episodeData2 = (EpisodeData) obj;
                Checks.checkNotNullParameter(episodeData2, "it");
                return episodeData2.episode;
            case 30:
                return obj;
            // Kind 29 and any kind outside 0 to 28 and 30 land here.
            default:
                // Builds a MovieItem from a string-keyed map. The image comes from
                // Catalog.firstNonEmpty, which is given the keys cover, cover_big, backdrop_path
                // and stream_icon in that order.
                Map map2 = (Map) obj;
                Checks.checkNotNullParameter(map2, "it");
                String lookupOrEmpty5 = Catalog.lookupOrEmpty("series_id", map2);
                String lookupOrEmpty6 = Catalog.lookupOrEmpty("name", map2);
                String firstNonEmpty2 = Catalog.firstNonEmpty(map2, "cover", "cover_big", "backdrop_path", "stream_icon");
                String lookupOrEmpty7 = Catalog.lookupOrEmpty("plot", map2);
                String lookupOrEmpty8 = Catalog.lookupOrEmpty("rating", map2);
                String lookupOrEmpty9 = Catalog.lookupOrEmpty("releaseDate", map2);
                // release_date is read only when releaseDate is empty. The length call here
                // requires lookupOrEmpty to return a non-null string.
                if (lookupOrEmpty9.length() == 0) {
                    lookupOrEmpty9 = Catalog.lookupOrEmpty("release_date", map2);
                }
                // The chosen date goes through StringUtils.truncate with 4 and is passed as the
                // sixth MovieItem argument.
                String truncate = StringUtils.truncate(4, lookupOrEmpty9);
                return new MovieItem(lookupOrEmpty5, lookupOrEmpty6, firstNonEmpty2, lookupOrEmpty7, lookupOrEmpty8, truncate, Catalog.lookupOrEmpty("category_id", map2));
        }
    }
}
