/*
 * Scrolls the player's list so the row at the activity's groupIndex sits near the vertical middle,
 * then asks the activity to restyle its rows. Both values of kind run the same steps.
 */
package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorio.lite.ui.PlayerActivity;

public final class ScrollToPositionTask implements Runnable {

    /**
     * Selects the switch branch in run; 0 and every other value do identical work.
     */
    public final int kind;

    public final RecyclerView recyclerView;

    public final PlayerActivity activity;

    public ScrollToPositionTask(RecyclerView recyclerView, PlayerActivity activity, int kind) {
        this.kind = kind;
        this.recyclerView = recyclerView;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int n2 = 0;
        LinearLayoutManager linearLayoutManager = null;
        PlayerActivity playerActivity = this.activity;
        RecyclerView recyclerView = this.recyclerView;
        switch (this.kind) {
            case 0: {
                int n3 = PlayerActivity.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(recyclerView, "$rv");
                Intrinsics.checkNotNullParameter(playerActivity, "this$0");
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Only a LinearLayoutManager offers scrollToPositionWithOffset. With any other
                // manager, or none, the scroll is skipped, but the row restyle below still runs.
                if (layoutManager instanceof LinearLayoutManager) {
                    linearLayoutManager = (LinearLayoutManager) layoutManager;
                }
                if (linearLayoutManager != null) {
                    int n4 = playerActivity.groupIndex;
                    // Offset that places a 48dp row in the middle of the list.
                    int n6 = (recyclerView.getHeight() - (int) (48 * playerActivity.getResources().getDisplayMetrics().density)) / 2;
                    // The row height is 48dp converted to pixels. For example, a 1000px list at
                    // density 2.0 gives (1000 - 96) / 2 = 452. A list shorter than one row gives a
                    // negative offset, which is clamped to 0.
                    linearLayoutManager.scrollToPositionWithOffset(n4, n6 >= 0 ? n6 : n2);
                }
                playerActivity.refreshRowStyles();
                return;
            }
            // Reached for any kind other than 0; repeats the kind 0 steps exactly.
            default: {
                int n3 = PlayerActivity.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(recyclerView, "$rv");
                Intrinsics.checkNotNullParameter(playerActivity, "this$0");
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    linearLayoutManager = (LinearLayoutManager) layoutManager;
                }
                if (linearLayoutManager != null) {
                    int n4 = playerActivity.groupIndex;
                    // Offset that places a 48dp row in the middle of the list.
                    int n6 = (recyclerView.getHeight() - (int) (48 * playerActivity.getResources().getDisplayMetrics().density)) / 2;
                    linearLayoutManager.scrollToPositionWithOffset(n4, n6 >= 0 ? n6 : n2);
                }
                playerActivity.refreshRowStyles();
                return;
            }
        }
    }
}
