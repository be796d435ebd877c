package unnamed;

import kotlin.Unit;

/** Image-load results (kind 2: a person card's portrait): the card counts as having a photo only when it loaded. */
public final class LoadCallbacks implements RecordMapper {
    public final int kind;
    public final PersonCard card;

    public LoadCallbacks(int kind, PersonCard card) {
        this.kind = kind;
        this.card = card;
    }

    @Override
    public Object invoke(Object loaded) {
        card.photoLoading = false;
        card.hasPhoto = Boolean.TRUE.equals(loaded);
        return Unit.INSTANCE;
    }
}
