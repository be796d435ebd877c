/*
 * One click listener serves four screens: the kind given at construction decides which target it
 * casts and what it does with the stored position. Kind and target must therefore be passed as
 * matching pairs, or the cast in onClick throws.
 */
package unnamed;

import android.view.View;

import com.dorrorio.lite.ui.DetailActivity;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final int position;

    /**
     * The parameter order (position, kind, target) differs from the field order, so callers must
     * pass position first.
     */
    public ClickDispatcher(int position, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int position = this.position;
        Object target = this.target;
        // Kind 0 switches an assistant tab and rebuilds it, 1 picks a season, 2 applies a settings
        // option, and any other value selects a category.
        switch (this.kind) {
            case 0: {
                AssistantScreen screen = (AssistantScreen) target;
                Intrinsics.checkNotNullParameter(screen, "this$0");
                screen.selectedTab = position;
                screen.rebuildContent();
                return;
            }
            case 1: {
                int defaultIndex = DetailActivity.defaultIndex;
                DetailActivity activity = (DetailActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.selectSeason(position);
                return;
            }
            case 2: {
                SettingsOptionAdapter adapter = (SettingsOptionAdapter) target;
                int selected = adapter.selectedIndex;
                ControllerState owner = adapter.owner;
                // Re-picking the option that is already selected skips the select call, but the
                // dialog is dismissed in both cases.
                if (position != selected) {
                    ControllerState.select(owner, adapter.values[position]);
                }
                owner.dialog.dismiss();
                return;
            }
            default: {
                CategoryScreen screen = (CategoryScreen) target;
                Intrinsics.checkNotNullParameter(screen, "this$0");
                screen.selectCategory(position);
                return;
            }
        }
    }
}
