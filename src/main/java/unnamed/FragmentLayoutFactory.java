/*
 * Lets a LayoutInflater build fragment hosts from layout XML. A FragmentContainerView tag becomes
 * a new container bound to fragmentManager. A fragment tag resolves a class name from the class
 * attribute or the styled attributes and returns null unless that class loads and extends
 * Fragment. Any other tag returns null, leaving the view to the inflater's default handling. The
 * three-argument overload delegates with no parent view.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

public final class FragmentLayoutFactory implements LayoutInflater.Factory2 {

    public final FragmentManager fragmentManager;

    public FragmentLayoutFactory(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override // android.view.LayoutInflater.Factory2
    public final View onCreateView(View view, String str, Context context, AttributeSet attributeSet) {
        boolean isContainerView = FragmentContainerView.class.getName().equals(str);
        FragmentManager manager = this.fragmentManager;
        if (isContainerView) {
            return new FragmentContainerView(context, attributeSet, manager);
        }
        if (!"fragment".equals(str)) {
            return null;
        }
        // The plain class attribute wins; index 0 of the styled attributes is only used when it is
        // absent.
        String attributeValue = attributeSet.getAttributeValue(null, "class");
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, FragmentStyleable.attrs);
        if (attributeValue == null) {
            attributeValue = obtainStyledAttributes.getString(0);
        }
        int resourceId = obtainStyledAttributes.getResourceId(1, -1);
        String string = obtainStyledAttributes.getString(2);
        // The typed array is recycled right after its three values are copied out, before any of
        // the early returns.
        obtainStyledAttributes.recycle();
        if (attributeValue == null) {
            return null;
        }
        ClassLoader classLoader = context.getClassLoader();
        boolean isFragment = false;
        // A class that cannot be found is treated like a non-fragment and gives null instead of an
        // error.
        try {
            isFragment = Fragment.class.isAssignableFrom(FragmentFactory.loadClass(classLoader, attributeValue));
        } catch (ClassNotFoundException unused) {
        }
        if (!isFragment) {
            return null;
        }
        // With no parent the id is 0, so the check below only throws when a parent's id is -1 and
        // the tag has neither an id nor a tag.
        int id = view != null ? view.getId() : 0;
        if (id == -1 && resourceId == -1 && string == null) {
            throw new IllegalArgumentException(attributeSet.getPositionDescription() + ": Must specify unique android:id, android:tag, or have a parent with an id for " + attributeValue);
        }
        if (resourceId != -1) {
            manager.findFragment();
        }
        // With a tag set, the store's added list is visited from last to first, then every active
        // entry.
        if (string != null) {
            AssistantState assistantState = manager.store;
            ArrayList arrayList = (ArrayList) assistantState.added;
            for (int size = arrayList.size() - 1; size >= 0; size--) {
                LayoutFactory.visit(arrayList.get(size));
            }
            for (Object obj : ((HashMap) assistantState.active).values()) {
                LayoutFactory.visit(obj);
            }
        }
        if (id != -1) {
            manager.findFragment();
        }
        FragmentFactory factory = manager.fragmentFactory;
        context.getClassLoader();
        factory.instantiate(attributeValue);
        throw null;
    }

    @Override // android.view.LayoutInflater.Factory2
    public final View onCreateView(String str, Context context, AttributeSet attributeSet) {
        return onCreateView(null, str, context, attributeSet);
    }
}
