/*
 * Forwards a click on a TV show list item to TvShowsScreen.performAction with the stored position;
 * both mode branches make the same call, so the mode value does not change the outcome.
 */
package unnamed;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final int mode;
    public final TvShowsScreen screen;
    public final int position;

    public ActionClickListener(TvShowsScreen tvShowsScreen, int position, int mode) {
        this.mode = mode;
        this.screen = tvShowsScreen;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                TvShowsScreen tvShowsScreen = this.screen;
                // Throws before performAction runs if the screen reference is null, so the action
                // never gets a null screen.
                Intrinsics.checkNotNullParameter(tvShowsScreen, "this$0");
                TvShowsScreen.performAction(tvShowsScreen, this.position);
                return;
            default:
                TvShowsScreen tvShowsScreen2 = this.screen;
                Intrinsics.checkNotNullParameter(tvShowsScreen2, "this$0");
                TvShowsScreen.performAction(tvShowsScreen2, this.position);
                return;
        }
    }
}
