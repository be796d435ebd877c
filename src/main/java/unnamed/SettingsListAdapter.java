package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorrorio.lite.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Row 0 is a header; rows 1 to n show items[0] to items[n-1].
 */
public abstract class SettingsListAdapter
extends Vu {
    public final at controller;
    public List items = new ArrayList();

    public SettingsListAdapter(at controller) {
        this.controller = controller;
    }

    public abstract void applyFilter(String filter);

    public void bindRow(Ws imageview, int position) {
        zs exoPlayerHandle = this.controller.p0;
        // Without a player, rows are left unbound.
        if (exoPlayerHandle == null) {
            return;
        }
        if (position == 0) {
            this.bindHeader(imageview);
            return;
        }
        // Shifted by one because row 0 is the header.
        Xs exoTrackItem = (Xs)this.items.get(position - 1);
        VA trackGroupKey = exoTrackItem.a.b;
        // Selected only when A has an entry for this group key and the item's flag at index b is
        // set.
        boolean selected = ((Nf) exoPlayerHandle).C().A.get(trackGroupKey) != null && exoTrackItem.a.e[exoTrackItem.b];
        imageview.u.setText(exoTrackItem.c);
        // 0 is VISIBLE and 4 is INVISIBLE, which keeps the marker's space so rows do not shift.
        int visibility = selected ? 0 : 4;
        imageview.v.setVisibility(visibility);
        hd clickHandler = new hd(this, exoPlayerHandle, trackGroupKey, exoTrackItem, 2);
        imageview.a.setOnClickListener(clickHandler);
    }

    public abstract void bindHeader(Ws holder);

    @Override
    public final sv d(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(this.controller.getContext())
                .inflate(R.layout.exo_styled_sub_settings_list_item, viewGroup, false);
        return new Ws(view);
    }

    @Override
    public final int a() {
        // An empty list shows no rows, not even the header; otherwise one extra row, e.g. 3 items
        // give 4 rows.
        return this.items.isEmpty() ? 0 : this.items.size() + 1;
    }

    @Override
    public void c(sv viewHolder, int position) {
        this.bindRow((Ws)viewHolder, position);
    }
}
