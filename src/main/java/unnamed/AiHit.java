/*
 * Pairs a library item with the channel details it matched, with value equality over both fields
 * via null-tolerant Intrinsics.areEqual.
 */
package unnamed;

public final class AiHit {

    public final LibraryItem item;

    public final ChannelDetails match;

    public AiHit(LibraryItem libraryItem, ChannelDetails channelDetails) {
        this.item = libraryItem;
        this.match = channelDetails;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AiHit)) {
            return false;
        }
        AiHit aiHit = (AiHit) obj;
        return Intrinsics.areEqual(this.item, aiHit.item) && Intrinsics.areEqual(this.match, aiHit.match);
    }

    @Override
    public final int hashCode() {
        // Combines the item hash times 31 with the match hash, so two equal hits always share a
        // hash code.
        return this.match.hashCode() + (this.item.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "AiHit(item=" + this.item + ", match=" + this.match + ")";
    }
}
