package unnamed;

/**
 * Makes a row view of the catch-up screen from a Context: kind 0 a channel row, kind 1 a
 * programme row (both the screen's card-styled text cell).
 */
public final class HeaderBinder implements RecordMapper {
    public final CatchUpScreen screen;
    public final int kind;

    public HeaderBinder(CatchUpScreen screen, int kind) {
        this.screen = screen;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object context) {
        switch (kind) {
            case 0:
            case 1:
                return CatchUpScreen.createChannelCell(screen, (android.content.Context) context);
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
