/*
 * Wraps an optional TransformationMethod and passes its output through the TextShaper instance
 * while that instance reports load state 1. The delegate always runs before shaping, and focus
 * changes go straight to the delegate.
 */
package unnamed;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

public final class TransformationWrapper implements TransformationMethod {

    public final TransformationMethod delegate;

    public TransformationWrapper(TransformationMethod transformationMethod) {
        this.delegate = transformationMethod;
    }

    @Override
    public final CharSequence getTransformation(CharSequence charSequence, View view) {
        // In the layout editor, text comes back untouched, skipping both the delegate and the
        // shaper.
        if (view.isInEditMode()) {
            return charSequence;
        }
        TransformationMethod transformationMethod = this.delegate;
        if (transformationMethod != null) {
            charSequence = transformationMethod.getTransformation(charSequence, view);
        }
        // Null text, or a load state other than 1, returns the delegate's output as is; otherwise
        // the whole sequence from 0 to its length is shaped.
        if (charSequence == null || TextShaper.getInstance().getLoadState() != 1) {
            return charSequence;
        }
        TextShaper shaper = TextShaper.getInstance();
        return shaper.process(charSequence, 0, charSequence.length());
    }

    @Override
    public final void onFocusChanged(View view, CharSequence charSequence, boolean z, int i, Rect rect) {
        TransformationMethod transformationMethod = this.delegate;
        // Without a delegate, focus changes are ignored.
        if (transformationMethod != null) {
            transformationMethod.onFocusChanged(view, charSequence, z, i, rect);
        }
    }
}
