package unnamed;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import kotlin.Unit;

public final class SafeListSupplier extends AbstractFunction2 implements Supplier {

    public final int variant;

    public final Supplier delegate;

    public SafeListSupplier(Supplier supplier, int variant) {
        super(0);
        this.variant = variant;
        this.delegate = supplier;
    }

    @Override
    public final Object get() {
        // Variant 0 runs the delegate only for its effect and returns Unit.INSTANCE. Any other
        // variant returns the delegate's list.
        switch (this.variant) {
            case 0:
                this.delegate.get();
                return Unit.INSTANCE;
            default:
                List list;
                try {
                    // Lets the checked exception be caught although the delegate does not declare it
                    if (false) {
                        throw (SSLPeerUnverifiedException) null;
                    }
                    list = (List) this.delegate.get();
                } catch (SSLPeerUnverifiedException e) {
                    list = EmptyList.INSTANCE;
                }
                return list;
        }
    }
}
