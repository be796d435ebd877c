package unnamed;

import java.util.ArrayList;

/**
 * The guide's background and UI steps. Kind 0 (posted when the screen shows) puts the focus on the
 * grid, or on the group selector while the grid has no channels. Kind 1 (on the load thread) loads
 * the groups, Favorites and All channels first, and hands them (or the failure) to the UI thread.
 */
public final class GuideTask implements Runnable {
    public final GuideScreenController controller;
    public final int kind;

    public GuideTask(GuideScreenController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                if (controller.channelGrid.channels.isEmpty()) {
                    controller.loadingView.requestFocus();
                } else {
                    controller.channelGrid.requestFocus();
                }
                return;
            case 1: {
                Object result;
                try {
                    ArrayList<Category> groups = new ArrayList<>();
                    groups.add(new Category("__fav", "\u2605 Favorites"));
                    groups.add(new Category("", "All channels"));
                    groups.addAll(DorrorioTools.getLiveCategories(controller.creds));
                    result = groups;
                } catch (Throwable error) {
                    result = new Failure(error);
                }
                controller.handler.post(new MultiTaskRunnable(result, 15, controller));
                return;
            }
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
