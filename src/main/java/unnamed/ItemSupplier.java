package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/** The app's lazily computed values, chosen by kind; kind 3 groups an M3U playlist's entries. */
public final class ItemSupplier implements Supplier {
    public final int kind;
    public final Object target;

    public ItemSupplier(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 3:
                // Group title to its entries, both in playlist order.
                LinkedHashMap<String, List<LiveStream>> groups = new LinkedHashMap<>();
                for (Object entry : ((ItemGroup) target).items) {
                    LiveStream stream = (LiveStream) entry;
                    List<LiveStream> list = groups.get(stream.group);
                    if (list == null) {
                        list = new ArrayList<>();
                        groups.put(stream.group, list);
                    }
                    list.add(stream);
                }
                return groups;
            default:
                throw new IllegalStateException("no value " + kind);
        }
    }
}
