package unnamed;

import android.view.View;

import java.util.Collections;

/**
 * One click listener for several screens, chosen by kind; the target must be of the kind's type. 1: a Home card;
 * 3: a track menu's "auto" row (drops the overrides of its groups); 5: its "none" row (overrides them with no
 * track); 7: a settings row.
 */
public final class ClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 3:
            case 5: {
                TrackSelectionAdapter adapter = (TrackSelectionAdapter) target;
                ControllerState controls = adapter.playerUi;
                if (controls.player != null) {
                    SelectionOverrides overrides = ((ExoPlayerHandle) controls.player).getOverrides();
                    for (int i = 0; i < adapter.items.size(); i++) {
                        TrackGroupKey group = ((TrackItem) adapter.items.get(i)).group.trackGroup;
                        if (kind == 3) {
                            overrides.map.remove(group);
                        } else {
                            overrides.map.put(group, Collections.emptyList());
                        }
                    }
                }
                if (controls.dialog != null) {
                    controls.dialog.dismiss();
                }
                return;
            }
            case 1:
                // A Home card: its click action.
                ((ChannelItem2) target).action.a();
                return;
            case 7: {
                // A settings row: its action, when it has one.
                Supplier action = ((Row) target).action;
                if (action != null) {
                    action.invoke();
                }
                return;
            }
            default:
                throw new IllegalStateException("Unknown click kind " + kind);
        }
    }
}
