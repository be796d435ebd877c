package unnamed;

/**
 * Grab-bag of the bundled media engine's argument and state checks (and, as other callers need them, a few of the
 * app's own helpers).
 */
public abstract class Assertions {
    // Atomic updates of a future's waiters, listeners and value (AtomicReferenceUpdaters does them).
    public abstract void lazySetNext(WaiterNode node, WaiterNode next);

    public abstract void lazySetThread(WaiterNode node, Thread newValue);

    public abstract boolean casListener(FutureBase future, ListenerNode expect, ListenerNode update);

    public abstract boolean casValue(FutureBase future, Object expect, Object update);

    public abstract boolean casNext(FutureBase future, WaiterNode expect, WaiterNode update);

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static void q(boolean expression) {
        checkState(expression);
    }

    public static void check(boolean expression) {
        checkState(expression);
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static <T> T checkStateNotNull(T reference) {
        if (reference == null) {
            throw new IllegalStateException();
        }
        return reference;
    }

    public static <T> T checkStateNotNull(T reference, String message) {
        if (reference == null) {
            throw new IllegalStateException(message);
        }
        return reference;
    }

    /** A byte count as people read it: 512 B, 1.5 KB, 730.2 MB, 2.1 GB. */
    public static String formatBytes(long bytes) {
        if (bytes < 1024L) {
            return bytes + " B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = bytes / 1024.0;
        int unit = 0;
        while (value >= 1024.0 && unit < units.length - 1) {
            value /= 1024.0;
            unit++;
        }
        return String.format(java.util.Locale.US, "%.1f %s", value, units[unit]);
    }

    private static final java.util.regex.Pattern BANDWIDTH = java.util.regex.Pattern.compile("[:,]BANDWIDTH=(\\d+)");

    /**
     * Parses the HLS playlist fetched from url. A master playlist gives the variant with the
     * highest BANDWIDTH; a media playlist its segments numbered from #EXT-X-MEDIA-SEQUENCE. Relative
     * URIs are resolved against url. Encrypted segments can't be recorded as they come.
     */
    public static ParsedPlaylist parsePlaylist(String text, String url) {
        java.util.List segments = new java.util.ArrayList();
        String[] lines = text.split("\r?\n");
        if (!lines[0].trim().startsWith("#EXTM3U")) {
            return new ParsedPlaylist("Not an HLS playlist", false, null, segments, false, 0);
        }
        long sequence = 0L;
        int targetDuration = 0;
        boolean closed = false;
        boolean variantNext = false;
        long bandwidth = 0L;
        long bestBandwidth = -1L;
        String bestVariant = null;
        for (String raw : lines) {
            String line = raw.trim();
            if (line.startsWith("#EXT-X-STREAM-INF:")) {
                variantNext = true;
                java.util.regex.Matcher m = BANDWIDTH.matcher(line);
                bandwidth = m.find() ? Long.parseLong(m.group(1)) : 0L;
            } else if (line.startsWith("#EXT-X-MEDIA-SEQUENCE:")) {
                sequence = Long.parseLong(line.substring(22).trim());
            } else if (line.startsWith("#EXT-X-TARGETDURATION:")) {
                targetDuration = (int) Double.parseDouble(line.substring(22).trim());
            } else if (line.startsWith("#EXT-X-ENDLIST")) {
                closed = true;
            } else if (line.startsWith("#EXT-X-KEY:") && !line.contains("METHOD=NONE")) {
                return new ParsedPlaylist("Encrypted stream - it can't be recorded", false, null, segments, false, 0);
            } else if (!line.isEmpty() && !line.startsWith("#")) {
                String uri;
                try {
                    uri = new java.net.URL(new java.net.URL(url), line).toString();
                } catch (java.net.MalformedURLException e) {
                    uri = line;
                }
                if (variantNext) {
                    if (bandwidth > bestBandwidth) {
                        bestBandwidth = bandwidth;
                        bestVariant = uri;
                    }
                    variantNext = false;
                } else {
                    segments.add(new Pair2(sequence + segments.size(), uri));
                }
            }
        }
        if (bestVariant != null) {
            return new ParsedPlaylist(null, true, bestVariant, segments, false, targetDuration);
        }
        return new ParsedPlaylist(null, false, null, segments, closed, targetDuration);
    }

    /**
     * The detail page's AI row: up to 8 unwatched titles like item, then up to 4 more picks for the user (by
     * their taste, or by rating while none is known) drawn from the best 12 in an order the seed shuffles.
     */
    public static AiDetailResult buildDetailResult(Library library, LibraryItem item, ItemStatusTracker gate, TasteProfile profile, long seed) {
        long now = System.currentTimeMillis() / 1000L;
        SearchCriteria criteria = new SearchCriteria(java.util.Collections.singleton(item.kind), java.util.Collections.emptySet(),
                java.util.Collections.emptyList(), null, null, null, true, "", false);
        Recommendations similar = DorrorioTools.findSimilar(library, item, criteria, gate, now, 8, RecommendationWeights.DEFAULT);
        Recommendations forYou = DorrorioTools.buildRecommendations(library, RecommendationType.FOR_YOU, criteria, gate, profile, now, 12, RecommendationWeights.DEFAULT);
        java.util.HashSet<String> shown = new java.util.HashSet<>();
        shown.add(item.key());
        for (ChannelPick pick : similar.items) {
            shown.add(pick.item.key());
        }
        java.util.ArrayList<ChannelPick> more = new java.util.ArrayList<>();
        for (ChannelPick pick : forYou.items) {
            if (!shown.contains(pick.item.key())) {
                more.add(pick);
            }
        }
        java.util.Collections.shuffle(more, new java.util.Random(seed));
        java.util.List<ChannelPick> personal = more.subList(0, Math.min(4, more.size()));
        java.util.ArrayList<ChannelPick> cards = new java.util.ArrayList<>(similar.items);
        cards.addAll(personal);
        java.util.ArrayList<String> notes = new java.util.ArrayList<>(similar.notes);
        notes.addAll(forYou.notes);
        boolean personalised = !profile.genreScores.isEmpty() || !profile.categoryKeys.isEmpty();
        return new AiDetailResult(cards, similar.items.size(), personal.size(), personalised, notes);
    }

    /** Runs the action at once when no parental PIN is set; otherwise only after the PIN is entered. */
    public static void requireParentalPin(android.app.Activity activity, String title, Supplier action) {
        if (!new ParentalControl(activity).isPinSet()) {
            action.invoke();
            return;
        }
        AppUtils.promptPin(activity, title, action);
    }

    /**
     * Shows a folder in the storage browser (its dialog and list): dir null lists the system
     * picker and the storage roots (rootMap: label to folder); a folder lists the way up (to the
     * roots from one of rootDirs), its folders, then its files. rows gets the shown entries.
     */
    public static void showDirectory(java.util.LinkedHashMap rootMap, android.app.AlertDialog dialog, java.util.Set rootDirs, String appPath,
            kotlin.jvm.internal.Ref.ObjectRef rows, android.widget.ListView listView, android.app.Activity activity, java.io.File dir) {
        java.util.ArrayList<FileEntry> entries = new java.util.ArrayList<>();
        if (dir == null) {
            dialog.setTitle("Choose a file");
            entries.add(new FileEntry("System file picker\u2026", null, null, false, true));
            for (Object root : rootMap.entrySet()) {
                java.util.Map.Entry entry = (java.util.Map.Entry) root;
                entries.add(new FileEntry("\uD83D\uDCC1 " + entry.getKey(), null, (java.io.File) entry.getValue(), false, false));
            }
        } else {
            dialog.setTitle(dir.getPath());
            boolean isRoot = rootDirs.contains(dir.getPath()) || dir.getParentFile() == null;
            entries.add(new FileEntry("\u2B06 ..", null, isRoot ? null : dir.getParentFile(), isRoot, false));
            java.io.File[] children = dir.listFiles();
            if (children == null) {
                // Without the storage permission a folder reads as unlistable; the app's own folder always works.
                entries.add(new FileEntry("Can't read this folder - copy the file to " + appPath, null, null, false, false));
            } else {
                java.util.Arrays.sort(children, (a, b) -> a.getName().compareToIgnoreCase(b.getName()));
                for (java.io.File child : children) {
                    if (child.isDirectory() && !child.getName().startsWith(".")) {
                        entries.add(new FileEntry("\uD83D\uDCC1 " + child.getName(), null, child, false, false));
                    }
                }
                for (java.io.File child : children) {
                    if (child.isFile() && !child.getName().startsWith(".")) {
                        entries.add(new FileEntry(child.getName(), child, null, false, false));
                    }
                }
            }
        }
        rows.element = entries;
        listView.setAdapter(new android.widget.ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, entries));
    }
}
