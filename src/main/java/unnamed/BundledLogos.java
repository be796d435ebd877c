/*
 * Maps channel names to logo images bundled in the app's assets. loadIndex reads logos/index.tsv
 * into a LookupTable and publishes it in index. applyLogos and resolveLogo parse each name into
 * two parts, match them against a table and produce asset:logos/<id>.webp icons. readLogoBytes and
 * logoColor turn such an icon back into asset bytes and a color. The shared nameCounts map is
 * filled by applyLogos and read by both matching methods, so the six most frequent second parts
 * can steer matching.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

public abstract class BundledLogos {
   public static final CountDownLatch indexLatch = new CountDownLatch(1);
   /**
    * Set only by loadIndex, and only for a table with at least 100 keys; while null, resolveLogo
    * returns an empty string and logoColor its default.
    */
   public static volatile LookupTable index;
   /**
    * Only incremented here, so counts build up across every applyLogos call.
    */
   public static final ConcurrentHashMap<String, Integer> nameCounts;
   /**
    * While null, loadIndex returns without loading and readLogoBytes returns null.
    */
   public static volatile Context appContext;

   /**
    * Returns a new list in the same order, each channel's icon replaced by a bundled logo path or
    * an empty string; the table argument is used rather than index.
    */
   public static ArrayList<ChannelItem> applyLogos(LookupTable table, List<ChannelItem> channels) {
      int n = channels.size();
      String[] nameCountry = new String[n];
      String[] nameYear = new String[n];
      int count = 0;

      for (int k = 0; k < n; ++k) {
         Object parsed;
         // A name that fails to parse leaves both slots null, so that channel later gets an empty
         // icon.
         try {
            parsed = Normalizer2.parse(((ChannelItem) channels.get(k)).name);
         } catch (Throwable e) {
            parsed = new Failure(e);
         }

         Pair2 pair = (Pair2) (parsed instanceof Failure ? null : parsed);
         if (pair != null) {
            nameCountry[k] = (String) pair.first;
            String year = (String) (nameYear[k] = (String) pair.second);
            // Each non-null second part adds one to its count; three channels parsing to the same
            // value give it a count of 3.
            if (year != null) {
               Integer num = (Integer) MapHelpers.update(nameCounts, year, new IncrementCount());
            }
         }
      }

      // keys seen at least twice, ordered, the first six guide the lookup
      ArrayList frequent = new ArrayList();
      for (Map.Entry<String, Integer> entry : nameCounts.entrySet()) {
         Integer value = entry.getValue();
         Intrinsics.checkNotNullExpressionValue(value, "<get-value>(...)");
         if (value.intValue() >= 2) {
            frequent.add(entry);
         }
      }
      List sorted = ListUtils.sortedWith(frequent, new Comparators(14));
      ArrayList<String> keys = new ArrayList<>(IterableUtils.collectionSizeOrDefault(sorted));
      for (Object item : sorted) {
         keys.add((String) ((Map.Entry) item).getKey());
      }
      // At most six keys with a count of 2 or more, in comparator order, steer every lookup below.
      List topYears = ListUtils.take(keys, 6);

      ArrayList<ChannelItem> result = new ArrayList<>(IterableUtils.collectionSizeOrDefault(channels));
      Iterator<ChannelItem> iterator = channels.iterator();
      int position = 0;

      while (iterator.hasNext()) {
         Object next = iterator.next();
         int i = position++;
         // Guards the running position against int overflow before it is used as an array index.
         if (i < 0) {
            ArrayHelpers.throwIndexOverflow();
            throw null;
         }

         ChannelItem ch = (ChannelItem) next;
         String name = nameCountry[i];
         ChannelItem updated;
         if (name != null) {
            // pickBest on the parsed first part comes first; only when it finds nothing is the
            // whole normalized name looked up, and an exception there counts as no match.
            MatchResult match = table.pickBest(name, nameYear[i], topYears);
            if (match == null) {
               Object found;
               try {
                  found = table.lookup(Normalizer2.normalize(ch.name), nameYear[i], topYears);
               } catch (Throwable e) {
                  found = new Failure(e);
               }
               if (found instanceof Failure) {
                  found = null;
               }
               match = (MatchResult) found;
            }

            if (match != null) {
               String logoId = match.id;
               Intrinsics.checkNotNullParameter(logoId, "id");
               // An id of ab12 gives asset:logos/ab12.webp, the form extractLogoId takes apart.
               updated = ChannelItem.withIcon(ch, "asset:logos/" + logoId + ".webp");
            } else {
               updated = ChannelItem.withIcon(ch, "");
            }
         } else {
            updated = ChannelItem.withIcon(ch, "");
         }

         result.add(updated);
      }

      // Counts icons that carry a logo id, used only for the log line.
      if (!result.isEmpty()) {
         for (ChannelItem channel : result) {
            String icon = channel.icon;
            Intrinsics.checkNotNullParameter(icon, "icon");
            if (extractLogoId(icon) != null && ++count < 0) {
               throw new ArithmeticException("Count overflow has happened.");
            }
         }
      }

      log("apply: " + count + " of " + result.size() + " channels got a bundled logo");
      return result;
   }

   /**
    * Single-name counterpart of applyLogos using the loaded index; it reads nameCounts without
    * adding to it, and any exception, including a parse failure, yields an empty string.
    */
   public static String resolveLogo(String name, String icon) {
      Intrinsics.checkNotNullParameter(name, "name");
      Intrinsics.checkNotNullParameter(icon, "icon");
      if (extractLogoId(icon) != null) {
         return icon;
      }
      LookupTable table = index;
      String logo = "";
      if (table == null) {
         return "";
      }
      try {
         Pair2 pair = Normalizer2.parse(name);
         ArrayList frequent = new ArrayList();
         for (Map.Entry<String, Integer> entry : nameCounts.entrySet()) {
            Integer value = entry.getValue();
            Intrinsics.checkNotNullExpressionValue(value, "<get-value>(...)");
            if (value.intValue() >= 2) {
               frequent.add(entry);
            }
         }
         List sorted = ListUtils.sortedWith(frequent, new Comparators(15));
         ArrayList<String> keys = new ArrayList<>(IterableUtils.collectionSizeOrDefault(sorted));
         for (Object item : sorted) {
            keys.add((String) ((Map.Entry) item).getKey());
         }
         List topYears = ListUtils.take(keys, 6);

         MatchResult match = table.pickBest((String) pair.first, (String) pair.second, topYears);
         if (match == null) {
            match = table.lookup(Normalizer2.normalize(name), (String) pair.second, topYears);
         }
         if (match != null) {
            String logoId = match.id;
            Intrinsics.checkNotNullParameter(logoId, "id");
            logo = "asset:logos/" + logoId + ".webp";
         }
      } catch (Exception e) {
         // any failure leaves the channel without a bundled logo
      }
      return logo;
   }

   /**
    * Returns the text between the 12-character asset:logos/ prefix and the 5-character .webp
    * suffix, e.g. asset:logos/ab12.webp gives ab12, or null for any other icon.
    */
   public static String extractLogoId(String icon) {
      String id;
      if (TextUtils2.startsWithIgnoreCase(icon, "asset:logos/", false) && icon.endsWith(".webp")) {
         id = icon.substring(12, icon.length() - 5);
         Intrinsics.checkNotNullExpressionValue(id, "substring(...)");
      } else {
         id = null;
      }
      return id;
   }

   public static void loadIndex() throws IOException {
      Context context = appContext;
      if (context == null) {
         return;
      }
      // Throws IOException if the asset cannot be opened; the reader is closed whether or not
      // building the table fails, and a failure is rethrown.
      InputStream stream = context.getAssets().open("logos/index.tsv");
      Intrinsics.checkNotNullExpressionValue(stream, "open(...)");
      Charset charset = CharsetHolder.UTF_8;
      BufferedReader reader = new BufferedReader(new InputStreamReader(stream, charset), 8192);
      Throwable failure = null;
      LookupTable table;

      try {
         LineSequence lines = new LineSequence(new SwitchIterable(1, reader));
         table = new LookupTable(lines);
      } catch (Throwable e) {
         failure = e;
         throw e;
      } finally {
         Closeables.closeFinally(reader, failure);
      }

      // A table with fewer than 100 keys is only logged, so any earlier index stays in place.
      if (table.keyIndex.size() < 100) {
         log("bundled index has only " + table.keyIndex.size() + " names (wrong file?)");
      } else {
         index = table;
         log("bundled index loaded: " + table.keyIndex.size() + " names");
      }
   }

   public static byte[] readLogoBytes(String icon) {
      String id = extractLogoId(icon);
      byte[] bytes = null;
      if (id == null) {
         return null;
      }
      // Empty ids, ids over 64 characters, or any character outside 0-9 and a-f give null without
      // touching assets; ab12 is read but AB12 is not.
      if (id.length() != 0 && id.length() <= 64) {
         // only lowercase hex ids map to asset files
         for (int i = 0; i < id.length(); i++) {
            char ch = id.charAt(i);
            if ((ch < '0' || ch > '9') && (ch < 'a' || ch > 'f')) {
               return bytes;
            }
         }
         Context context = appContext;
         if (context == null) {
            return null;
         }

         try {
            // The whole asset is read into memory, and any exception while opening or reading
            // yields null.
            InputStream stream = context.getAssets().open("logos/" + id + ".webp");
            Throwable failure = null;
            byte[] read;
            try {
               Intrinsics.checkNotNull(stream);
               read = AbstractRecord.readBytes(stream);
            } catch (Throwable e) {
               failure = e;
               throw e;
            } finally {
               Closeables.closeFinally(stream, failure);
            }
            bytes = read;
         } catch (Exception e) {
            // a missing or unreadable asset yields no bytes
         }
      }
      return bytes;
   }

   /**
    * Returns one of two fixed color ints; the first is kept for non-bundled icons, ids missing
    * from the priorities, or when no index is loaded.
    */
   public static int logoColor(String icon) {
      Intrinsics.checkNotNullParameter(icon, "icon");
      String id = extractLogoId(icon);
      int color = -15066596;
      if (id == null) {
         return -15066596;
      }
      LookupTable table = index;
      if (table != null) {
         // a value below 85 switches to the light background
         Integer value = (Integer) table.priorities.get(id);
         if (value != null && value.intValue() < 85) {
            color = -1249292;
         }
      }
      return color;
   }

   public static void log(String m) {
      Intrinsics.checkNotNullParameter(m, "m");
      Log.w("DorroRioLogo", m);
   }

   static {
      nameCounts = new ConcurrentHashMap<>();
   }
}
