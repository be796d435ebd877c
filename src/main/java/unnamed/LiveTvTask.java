package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Live TV's deferred steps, by kind: 1 focuses the selected group (the page is shown), 2 loads the
 * groups on the page's loader thread and opens the first one, 3 moves focus into the channel list.
 */
public final class LiveTvTask implements Runnable {
    public final LiveTvPage page;
    public final int kind;

    public LiveTvTask(LiveTvPage page, int kind) {
        this.page = page;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                page.focusChannelList();
                return;
            case 2: {
                List<Category> loaded;
                try {
                    loaded = DorrorioTools.getLiveCategories(page.credentials);
                } catch (Throwable error) {
                    page.handler.post(() -> page.statusText.setText("Could not load channel groups. Check your connection."));
                    return;
                }
                page.handler.post(() -> showGroups(loaded));
                return;
            }
            default:
                page.scrollToChannel(Math.max(page.playingIndex, 0));
        }
    }

    /**
     * The Favorites group and "All channels" come before the provider's groups. The group and
     * channel last opened full screen are opened again, else "All channels".
     */
    private void showGroups(List<Category> loaded) {
        ArrayList<Category> groups = new ArrayList<>();
        groups.add(new Category("__fav", "\u2605 Favorites"));
        groups.add(new Category("", "All channels"));
        groups.addAll(loaded);
        page.groups = groups;
        page.groupAdapter.submitItems(groups);
        int start = 1;
        String last = LaunchState.fullscreenCategoryName;
        for (int i = 0; last != null && i < groups.size(); i++) {
            if (groups.get(i).id.equals(last) && (i != 0 || page.isPremium())) {
                start = i;
                page.pendingChannelId = LaunchState.fullscreenChannelId;
                break;
            }
        }
        page.selectGroup(start, false);
    }
}
