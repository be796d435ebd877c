package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;
import kotlin.jvm.functions.Function1;

public class ItemAdapter extends RecyclerView.Adapter<ViewHolder> {
   public final AdapterObservers observers = new AdapterObservers();
   public final int viewTypeCount;
   // The list form the screens build directly: creator makes a row view from a Context, binder fills
   // it with the item at its position.
   public Function1<Object, Object> creator;
   public Binder binder;
   public List items = Collections.emptyList();

   public ItemAdapter() {
      // Always 1, matching getItemViewType, which returns 0 unless a subclass overrides it.
      viewTypeCount = 1;
   }

   public ItemAdapter(Function1<Object, Object> creator, Binder binder) {
      this();
      this.creator = creator;
      this.binder = binder;
   }

   public void submitItems(List items) {
      this.items = items;
      notifyDataSetChanged();
   }

   // The list widget's own observers also hear the changes announced through observers.
   @Override
   public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
      super.registerAdapterDataObserver(observer);
      observers.registerObserver(observer);
   }

   @Override
   public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
      super.unregisterAdapterDataObserver(observer);
      observers.unregisterObserver(observer);
   }

public int getItemCount() {
      return items.size();
   }
public void onBindViewHolder(ViewHolder holder, int position) {
      binder.bind(holder.itemView, items.get(position), position);
   }
public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new ViewHolder((View) creator.invoke(parent.getContext())) {
      };
   }
public int getItemViewType(int position) {
      return 0;
   }
}
