package unnamed;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Media engine piece: a node of a parsed TTML subtitle document: its tag ("p", "div", "span", "br",
 * "metadata"; null for a text node), its timing, its region (root; "" inherits the parent's), an
 * image id, a style id and its children. The collect methods gather what is shown at a time.
 */
public final class OverlayBuilder {
    // -9223372036854775807L marks an unset time.
    public static final long UNSET = -9223372036854775807L;

    public final String tag;
    public final String text;
    public final long startTimeUs;
    public final long endTimeUs;
    public final String root;
    public final String imageId;
    public final String styleId;
    public final List<OverlayBuilder> children = new ArrayList<>();
    // Where this node's text starts and ends in each region's text, found by collectSpans.
    private final HashMap<String, Integer> startsByRegion = new HashMap<>();
    private final HashMap<String, Integer> endsByRegion = new HashMap<>();

    public OverlayBuilder(String tag, String text, long startTimeUs, long endTimeUs, String root, String imageId, String styleId) {
        this.tag = tag;
        this.text = text;
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
        this.root = root;
        this.imageId = imageId;
        this.styleId = styleId;
    }

    public boolean isActive(long timeUs) {
        return (startTimeUs == UNSET || startTimeUs <= timeUs) && (endTimeUs == UNSET || timeUs < endTimeUs);
    }

    /** Adds the start and end times of every paragraph (and image division) and of what is inside one. */
    public void collectKeys(TreeSet<Long> out, boolean inParagraph) {
        boolean paragraph = "p".equals(tag);
        if (inParagraph || paragraph || ("div".equals(tag) && imageId != null)) {
            if (startTimeUs != UNSET) {
                out.add(startTimeUs);
            }
            if (endTimeUs != UNSET) {
                out.add(endTimeUs);
            }
        }
        for (OverlayBuilder child : children) {
            child.collectKeys(out, inParagraph || paragraph);
        }
    }

    /** Adds (region, image id) for each image division shown at timeUs. */
    public void collectImages(long timeUs, String inheritedRegion, List<Pair<String, String>> out) {
        String region = root == null || root.isEmpty() ? inheritedRegion : root;
        if (isActive(timeUs) && "div".equals(tag) && imageId != null) {
            out.add(new Pair<>(region, imageId));
            return;
        }
        for (OverlayBuilder child : children) {
            child.collectImages(timeUs, region, out);
        }
    }

    /** Appends the text shown at timeUs to its region's cue, a line break after each paragraph. */
    public void collectSpans(long timeUs, boolean inParagraph, String inheritedRegion, TreeMap<String, CaptionBuilder> out) {
        startsByRegion.clear();
        endsByRegion.clear();
        if ("metadata".equals(tag)) {
            return;
        }
        String region = root == null || root.isEmpty() ? inheritedRegion : root;
        if (tag == null && inParagraph) {
            textOf(region, out).append(text);
        } else if ("br".equals(tag) && inParagraph) {
            textOf(region, out).append('\n');
        } else if (isActive(timeUs)) {
            for (Map.Entry<String, CaptionBuilder> entry : out.entrySet()) {
                startsByRegion.put(entry.getKey(), entry.getValue().text.length());
            }
            boolean paragraph = "p".equals(tag);
            for (OverlayBuilder child : children) {
                child.collectSpans(timeUs, inParagraph || paragraph, region, out);
            }
            if (paragraph) {
                SpannableStringBuilder builder = textOf(region, out);
                if (builder.length() > 0 && builder.charAt(builder.length() - 1) != '\n') {
                    builder.append('\n');
                }
            }
            for (Map.Entry<String, CaptionBuilder> entry : out.entrySet()) {
                endsByRegion.put(entry.getKey(), entry.getValue().text.length());
            }
        }
    }

    /**
     * Lays the styles over the text that collectSpans gathered: a node with a style id puts that
     * style (a span object) over its own text in each region.
     */
    public void collectStyles(long timeUs, Map<String, ?> styles, Map<String, OverlayStyle> regions, String inheritedRegion,
            TreeMap<String, CaptionBuilder> out) {
        if (!isActive(timeUs)) {
            return;
        }
        String region = root == null || root.isEmpty() ? inheritedRegion : root;
        Object style = styleId == null ? null : styles.get(styleId);
        if (style != null) {
            for (Map.Entry<String, Integer> entry : endsByRegion.entrySet()) {
                Integer start = startsByRegion.get(entry.getKey());
                CaptionBuilder builder = out.get(entry.getKey());
                if (start != null && builder != null && start < entry.getValue()) {
                    ((SpannableStringBuilder) builder.text).setSpan(style, start, entry.getValue(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        for (OverlayBuilder child : children) {
            child.collectStyles(timeUs, styles, regions, region, out);
        }
    }

    private static SpannableStringBuilder textOf(String region, TreeMap<String, CaptionBuilder> out) {
        CaptionBuilder builder = out.get(region);
        if (builder == null) {
            builder = new CaptionBuilder();
            builder.text = new SpannableStringBuilder();
            out.put(region, builder);
        }
        return (SpannableStringBuilder) builder.text;
    }
}
