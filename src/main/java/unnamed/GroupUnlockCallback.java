package unnamed;

import kotlin.Unit;

/** Runs once the parental PIN for a locked Live TV group was entered: opens that group. */
public final class GroupUnlockCallback implements Supplier {
    public final LiveTvPage page;
    public final int index;
    public final boolean focusChannels;

    public GroupUnlockCallback(LiveTvPage page, int index, boolean focusChannels) {
        this.page = page;
        this.index = index;
        this.focusChannels = focusChannels;
    }

    @Override
    public Object invoke() {
        page.selectGroup(index, focusChannels);
        return Unit.INSTANCE;
    }
}
