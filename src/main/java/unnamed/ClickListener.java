package unnamed;

import android.view.View;

import java.util.Collections;

/**
 * One click listener for several screens, chosen by kind; the target must be of the kind's type. 0: the guide's
 * group selector; 1: a Home card;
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

    /** The Movies / TV Shows hero's buttons, for the title it shows: kind 0 Watch Now, 1 My List. */
    public ClickListener(CategoryScreen screen, int kind) {
        this.kind = kind;
        this.target = screen;
    }

    @Override
    public void onClick(View view) {
        if (target instanceof CategoryScreen) {
            CategoryScreen screen = (CategoryScreen) target;
            Poster poster = (Poster) ListUtils.getOrNull(screen.focusedItemIndex, screen.visibleItems);
            if (poster == null) {
                return;
            }
            if (kind == 0) {
                screen.openDetail(poster);
            } else {
                screen.watchlistStore.addFavorite(new FavItem(screen.contentType, poster.id, poster.name, poster.image, poster.categoryId));
                screen.updateMyListButton();
            }
            return;
        }
        switch (kind) {
            case 0: {
                // The guide's group selector: the groups in a list; the chosen one opens.
                GuideScreenController guide = (GuideScreenController) target;
                String[] names = new String[guide.groups.size()];
                for (int i = 0; i < names.length; i++) {
                    names[i] = ((Category) guide.groups.get(i)).name;
                }
                if (names.length > 0) {
                    new android.app.AlertDialog.Builder(guide.activity).setTitle("Group")
                            .setItems(names, (dialog, which) -> guide.selectGroup(which)).show();
                }
                return;
            }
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
                ((ChannelItem2) target).action.invoke();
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
