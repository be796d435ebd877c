/*
 * Answers layout measurements along one axis of a LayoutManager: orientation 0 uses the left and
 * right edges, and any other value uses top and bottom. Decorated start and end widen a child's
 * bounds by its decoration insets and margins. This requires the child's layout params to be
 * SizeLayoutParams.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public final class OrientationHelper {
    public final int orientation;
    public final LayoutManager layoutManager;

    public OrientationHelper(LayoutManager layoutManager, int i) {
        this.orientation = i;
        this.layoutManager = layoutManager;
    }

    /**
     * Both branches call u with the same index, so orientation does not change the child returned.
     */
    public final View getChild(int i) {
        switch (this.orientation) {
            case 0:
                return this.layoutManager.u(i);
            default:
                return this.layoutManager.u(i);
        }
    }

    /**
     * Adds the end-side inset and margin, so a child with right 300, inset 4 and margin 8 ends at
     * 312.
     */
    public final int getDecoratedEnd(View view) {
        switch (this.orientation) {
            case 0: {
                ViewGroup.MarginLayoutParams layoutParams = (SizeLayoutParams) view.getLayoutParams();
                this.layoutManager.getClass();
                return view.getRight() + ((SizeLayoutParams) view.getLayoutParams()).decorInsets.right + layoutParams.rightMargin;
            }
            default: {
                ViewGroup.MarginLayoutParams layoutParams = (SizeLayoutParams) view.getLayoutParams();
                this.layoutManager.getClass();
                return view.getBottom() + ((SizeLayoutParams) view.getLayoutParams()).decorInsets.bottom + layoutParams.bottomMargin;
            }
        }
    }

    /**
     * Subtracts the start-side inset and margin: left 100, inset 4 and margin 8 give 88.
     */
    public final int getDecoratedStart(View view) {
        switch (this.orientation) {
            case 0: {
                ViewGroup.MarginLayoutParams layoutParams = (SizeLayoutParams) view.getLayoutParams();
                this.layoutManager.getClass();
                return (view.getLeft() - ((SizeLayoutParams) view.getLayoutParams()).decorInsets.left) - layoutParams.leftMargin;
            }
            default: {
                ViewGroup.MarginLayoutParams layoutParams = (SizeLayoutParams) view.getLayoutParams();
                this.layoutManager.getClass();
                return (view.getTop() - ((SizeLayoutParams) view.getLayoutParams()).decorInsets.top) - layoutParams.topMargin;
            }
        }
    }

    public final int getEndAfterPadding() {
        switch (this.orientation) {
            case 0: {
                LayoutManager layoutManager2 = this.layoutManager;
                return layoutManager2.n - layoutManager2.B();
            }
            default: {
                LayoutManager layoutManager2 = this.layoutManager;
                return layoutManager2.o - layoutManager2.z();
            }
        }
    }

    public final int getStartAfterPadding() {
        switch (this.orientation) {
            case 0:
                return this.layoutManager.A();
            default:
                return this.layoutManager.C();
        }
    }
}
