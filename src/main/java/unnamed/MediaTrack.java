/*
 * A TimedEntry that also carries a title string and its item list, which is stored through
 * ExoMediaItemBuilder.copyOf. The short constructor fills defaults for a track with no parent,
 * samples or items.
 */
package unnamed;

import java.util.List;

public final class MediaTrack extends TimedEntry {

    public final String title2;
    public final ExoMediaItemBuilder items;

    /**
     * Forwards its arguments in a different order: codec goes to the full constructor's source
     * slot, source to its language slot and language to its codec slot. It also sets an empty
     * title2, index 0, innerIndex -1, the same sample count value TimeRange.UNSET uses, unlocked,
     * and an empty item list.
     */
    public MediaTrack(
            long durationUs,
            long sizeBytes,
            String codec,
            String source,
            String language) {
        this(
                codec,
                /* parent= */ null,
                /* id= */ "",
                /* selectedIndex= */ 0L,
                /* innerIndex= */ -1,
                /* sampleCount= */ -9223372036854775807L,
                /* samples= */ null,
                source,
                language,
                durationUs,
                sizeBytes,
                /* locked= */ false,
                /* items= */ ImmutableObjectArray.EMPTY);
    }

    public MediaTrack(
            String source,
            MediaTrack parent,
            String title2,
            long selectedIndex,
            int innerIndex,
            long sampleCount,
            Metadata samples,
            String language,
            String codec,
            long durationUs,
            long sizeBytes,
            boolean locked,
            List items) {

        super(source,
                parent,
                selectedIndex,
                innerIndex,
                sampleCount,
                samples,
                language,
                codec,
                durationUs,
                sizeBytes,
                locked);

        this.title2 = title2;
        // Stores the result of ExoMediaItemBuilder.copyOf rather than the list as passed.
        this.items = ExoMediaItemBuilder.copyOf(items);
    }
}
