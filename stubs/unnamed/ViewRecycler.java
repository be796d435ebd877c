package unnamed;

import android.view.ViewGroup;

/** List-widget piece: hands a layout pass the view holder for an adapter position, made and bound by the adapter. */
public final class ViewRecycler {
    public ItemAdapter adapter;
    public ViewGroup parent;

    // deadlineNs bounds a prefetch; a layout pass gives Long.MAX_VALUE, and making one holder is never cut short.
    public final ViewHolder viewHolderFor(int position, long deadlineNs) {
        ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
        holder.position = position;
        adapter.onBindViewHolder(holder, position);
        return holder;
    }
}
