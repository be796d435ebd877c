/*
 * Implements an action mode on top of an ActionBarContextView. Title, subtitle and custom view are
 * read from and written to that bar view. Prepare, item-click and destroy events go to the
 * MenuCallback. The public fields must be set before any call, because most methods read
 * actionBarView, callback or context without a null check. invalidate and invalidateMenu both run
 * the callback's prepare step against the same menu object that getMenu returns.
 */
package unnamed;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.WeakReference;

public final class ActionModeImpl extends ActionModeWrapper implements TokenCallback {

    public ActionBarContextView actionBarView;
    public MenuCallback callback;
    public Context context;
    public boolean finished;
    public WeakReference customViewRef;
    public PointerEvent menu;

    @Override
    public final void finish() {
        // The finished flag makes later calls no-ops, so onDestroyActionMode runs at most once per
        // instance.
        if (!this.finished) {
            this.finished = true;
            this.callback.onDestroyActionMode(this);
        }
    }

    @Override
    public final View getCustomView() {
        if (this.customViewRef != null) {
            // Only a weak reference is kept, so this can return null once the view has been
            // collected, even after a non-null setCustomView.
            return (View) this.customViewRef.get();
        }
        return null;
    }

    @Override
    public final PointerEvent getMenu() {
        return this.menu;
    }

    @Override
    public final MenuInflater getMenuInflater() {
        // Builds a new inflater on every call, using the bar view's context rather than the stored
        // context field.
        return new ActionMenuInflater(this.actionBarView.getContext());
    }

    @Override
    public final CharSequence getSubtitle() {
        return this.actionBarView.getSubtitle();
    }

    @Override
    public final CharSequence getTitle() {
        return this.actionBarView.getTitle();
    }

    @Override
    public final void invalidate() {
        // Reruns the callback's prepare step with the stored menu. Any visible change depends on
        // what the callback does to that menu.
        this.callback.onPrepareActionMode(this, this.menu);
    }

    @Override
    public final boolean isTitleOptional() {
        return this.actionBarView.A;
    }

    @Override
    public final void setCustomView(View view) {
        this.actionBarView.setCustomView(view);
        // Passing null clears the reference, so getCustomView then returns null as well.
        this.customViewRef = view != null ? new WeakReference(view) : null;
    }

    @Override
    public final void invalidateMenu(PointerEvent menuBuilder) {
        // Prepares the menu again first; the overflow menu is shown only when the bar view has a
        // presenter.
        invalidate();
        ViewAnchor actionMenuPresenter = this.actionBarView.l;
        if (actionMenuPresenter != null) {
            actionMenuPresenter.showOverflowMenu();
        }
    }

    @Override
    public final void setSubtitle(int i) {
        // Resolves the string resource through the stored context, then uses the CharSequence
        // overload so both paths set the bar view the same way.
        setSubtitle((CharSequence) this.context.getString(i));
    }

    @Override
    public final void setSubtitle(CharSequence charSequence) {
        this.actionBarView.setSubtitle(charSequence);
    }

    @Override
    public final void setTitle(int i) {
        setTitle((CharSequence) this.context.getString(i));
    }

    @Override
    public final boolean onMenuItemSelected(PointerEvent menuBuilder, MenuItem menuItem) {
        return this.callback.onActionItemClicked(this, menuItem);
    }

    @Override
    public final void setTitle(CharSequence charSequence) {
        this.actionBarView.setTitle(charSequence);
    }

    @Override
    public final void setTitleOptional(boolean z) {
        // Records the hint in the inherited field and also pushes it to the bar view.
        this.titleOptionalHint = z;
        this.actionBarView.setTitleOptional(z);
    }
}
