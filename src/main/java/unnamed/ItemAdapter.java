package unnamed;

import android.view.ViewGroup;

public abstract class ItemAdapter {
   public final AdapterObservers observers = new AdapterObservers();
   public final int viewTypeCount;

   public ItemAdapter() {
      // Always 1, matching getItemViewType, which returns 0 unless a subclass overrides it.
      viewTypeCount = 1;
   }

public abstract int getItemCount();
public abstract void onBindViewHolder(ViewHolder holder, int position);
public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);
public int getItemViewType(int position) {
      return 0;
   }
}
