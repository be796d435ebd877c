/*
 * A touch listener that scrolls a ListView by itself while a finger rests near its top or bottom
 * edge. Down and move events turn the touch position into a signed target velocity per axis, based
 * on how deep the point lies in an edge band. The velocity is scaled by acceleration and content
 * size, then clamped between density-based minimum and maximum speeds. If no scroll is animating
 * and the list can still move vertically that way, a shared ClockTicker is started at once or
 * after the tap timeout. Up and cancel events record ramp-down data in scrollState, and every
 * event is passed on to the list.
 */
package unnamed;

import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.widget.ListView;

import java.util.WeakHashMap;

public final class ListAutoScroller implements View.OnTouchListener {

    /**
     * Per-axis factor multiplied by the content size to give the full target velocity.
     */
    public final float[] acceleration = {0.0f, 0.0f};

    public final View contentView;

    public ClockTicker scrollerRunnable;

    /**
     * Cleared on each ACTION_DOWN and set once a scroll starts, so a restart later in the same
     * gesture skips the activation delay.
     */
    public boolean scrollHappening;

    public final AccelerateInterpolator interpolator = new AccelerateInterpolator();

    /**
     * Fraction of the view size treated as the edge band on each axis.
     */
    public final float[] relativeEdges = {0.0f, 0.0f};

    /**
     * Pixel cap on the edge band; Float.MAX_VALUE leaves it uncapped.
     */
    public final float[] maximumEdges = {Float.MAX_VALUE, Float.MAX_VALUE};

    /**
     * Lower speed bound, set in the constructor from screen density.
     */
    public final float[] minimumVelocity = {0.0f, 0.0f};

    public final float[] maximumVelocity = {Float.MAX_VALUE, Float.MAX_VALUE};

    public static final int DEFAULT_ACTIVATION_DELAY = ViewConfiguration.getTapTimeout();

    public final int edgeType;

    /**
     * Wait in milliseconds before the first scroll of a gesture, so a quick tap near an edge does
     * not scroll.
     */
    public final int activationDelay;

    /**
     * Set when a scroll starts; while true, updateScrollState only clears animating instead of
     * recording ramp-down data.
     */
    public boolean needsReset;

    public boolean needsCancel;

    public boolean animating;

    /**
     * Starts false, and onTouch ignores every event until it is set.
     */
    public boolean enabled;

    public final ScrollState scrollState = new ScrollState();

    public final ListView list;

    public ListAutoScroller(ListView listView) {
        this.scrollState.startTime = Long.MIN_VALUE;
        this.scrollState.stopTime = -1L;
        this.scrollState.deltaTime = 0L;
        this.contentView = listView;
        float density = Resources.getSystem().getDisplayMetrics().density;
        // The speed is rounded to whole pixels per second, then divided by 1000. At density 2.0
        // the maximum is (int) 3150.5 / 1000 = 3.15 and the minimum is 630 / 1000 = 0.63.
        float maxVelocity = (int) (1575.0f * density + 0.5f) / 1000.0f;
        float[] maxVelocities = this.maximumVelocity;
        maxVelocities[0] = maxVelocity;
        maxVelocities[1] = maxVelocity;
        float minVelocity = (int) (315.0f * density + 0.5f) / 1000.0f;
        float[] minVelocities = this.minimumVelocity;
        minVelocities[0] = minVelocity;
        minVelocities[1] = minVelocity;
        // Type 1 also gives full strength to a touch outside the leading edge while a scroll is
        // animating; see constrainEdgeValue.
        this.edgeType = 1;
        this.maximumEdges[0] = Float.MAX_VALUE;
        this.maximumEdges[1] = Float.MAX_VALUE;
        this.relativeEdges[0] = 0.2f;
        this.relativeEdges[1] = 0.2f;
        this.acceleration[0] = 0.001f;
        this.acceleration[1] = 0.001f;
        this.activationDelay = DEFAULT_ACTIVATION_DELAY;
        this.scrollState.rampUpDuration = 500;
        this.scrollState.rampDownDuration = 500;
        this.list = listView;
    }

    /**
     * Checks max before min, so value is returned unchanged only when it lies within both bounds.
     */
    public static float constrain(float value, float min, float max) {
        if (value > max) {
            return max;
        }
        if (value < min) {
            return min;
        }
        return value;
    }

    /**
     * Example: a view and content both 1000 px high with a touch at y=950 give a band of 200. The
     * leading value is 0 and the trailing value is 1 - 50/200 = 0.75. The interpolator squares
     * this to 0.5625, and times 0.001 * 1000 that is 0.5625, raised to a minimum of 0.63. The
     * result is positive, meaning toward the end of the list.
     */
    public final float computeTargetVelocity(int direction, float coordinate, float srcSize, float dstSize) {
        float edgeSize = constrain(this.relativeEdges[direction] * srcSize, 0.0f, this.maximumEdges[direction]);
        float leadingValue = constrainEdgeValue(coordinate, edgeSize);
        float value = constrainEdgeValue(srcSize - coordinate, edgeSize) - leadingValue;
        float interpolated;
        if (value < 0.0f) {
            interpolated = constrain(-interpolator.getInterpolation(-value), -1.0f, 1.0f);
        } else if (!(value > 0.0f)) {
            interpolated = 0.0f;
        } else {
            interpolated = constrain(interpolator.getInterpolation(value), -1.0f, 1.0f);
        }
        if (interpolated == 0.0f) {
            return 0.0f;
        }
        float relativeVelocity = this.acceleration[direction];
        float minVelocity = this.minimumVelocity[direction];
        float maxVelocity = this.maximumVelocity[direction];
        float targetVelocity = relativeVelocity * dstSize;
        if (interpolated > 0.0f) {
            return constrain(interpolated * targetVelocity, minVelocity, maxVelocity);
        }
        return -constrain(-interpolated * targetVelocity, minVelocity, maxVelocity);
    }

    // Strength of a coordinate inside an edge region, depending on the edge type.
    public final float constrainEdgeValue(float current, float leading) {
        if (leading == 0.0f) {
            return 0.0f;
        }
        int type = this.edgeType;
        if (type != 0 && type != 1) {
            if (type == 2 && current < 0.0f) {
                return current / (-leading);
            }
        } else if (current < leading) {
            if (current >= 0.0f) {
                return 1.0f - (current / leading);
            }
            if (this.animating && type == 1) {
                return 1.0f;
            }
        }
        return 0.0f;
    }

    /**
     * Runs on up and cancel. Unless needsReset is set, the ramp-down is the time since the start
     * clamped to [0, rampDownDuration]: 200 ms gives 200, 800 ms gives 500, and a negative gap
     * gives 0.
     */
    public final void updateScrollState() {
        int elapsed = 0;
        if (this.needsReset) {
            this.animating = false;
        } else {
            ScrollState state = this.scrollState;
            long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
            int sinceStart = (int) (currentAnimationTimeMillis - state.startTime);
            int rampDown = state.rampDownDuration;
            if (sinceStart > rampDown) {
                elapsed = rampDown;
            } else if (sinceStart >= 0) {
                elapsed = sinceStart;
            }
            state.effectiveRampDown = elapsed;
            state.stopValue = state.getValueAt(currentAnimationTimeMillis);
            state.stopTime = currentAnimationTimeMillis;
        }
    }

    /**
     * Only the vertical axis is tested, and the sign of targetVelocityY sets the direction. It
     * returns true downward while items or pixels remain below the last child, true upward while
     * the first child is not fully shown, and false for an empty list or zero velocity.
     */
    public final boolean canScrollInDirection() {
        ScrollState state = this.scrollState;
        float velocityY = state.targetVelocityY;
        if (velocityY == 0.0f) {
            return false;
        }
        int direction = (int) (velocityY / Math.abs(velocityY));
        Math.abs(state.targetVelocityX);
        ListView listView = this.list;
        int count = listView.getCount();
        if (count == 0) {
            return false;
        }
        int childCount = listView.getChildCount();
        int firstVisiblePosition = listView.getFirstVisiblePosition();
        if (direction <= 0) {
            return direction < 0 && (firstVisiblePosition > 0 || listView.getChildAt(0).getTop() < 0);
        } else if (firstVisiblePosition + childCount < count || listView.getChildAt(childCount - 1).getBottom() > listView.getHeight()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (!this.enabled) {
            return false;
        }
        // ACTION_DOWN resets the per-gesture flags and then, like ACTION_MOVE, goes on to compute
        // velocities; any other action returns straight away.
        int actionMasked = motionEvent.getActionMasked();
        if (actionMasked != MotionEvent.ACTION_DOWN) {
            if (actionMasked == MotionEvent.ACTION_UP) {
                updateScrollState();
                return false;
            }
            if (actionMasked != MotionEvent.ACTION_MOVE) {
                if (actionMasked != MotionEvent.ACTION_CANCEL) {
                    return false;
                }
                updateScrollState();
                return false;
            }
        } else {
            this.needsCancel = true;
            this.scrollHappening = false;
        }
        float velocityX = computeTargetVelocity(0, motionEvent.getX(), (float) view.getWidth(), (float) this.contentView.getWidth());
        float velocityY = computeTargetVelocity(1, motionEvent.getY(), (float) view.getHeight(), (float) this.contentView.getHeight());
        ScrollState state = this.scrollState;
        state.targetVelocityX = velocityX;
        state.targetVelocityY = velocityY;
        // Nothing starts while a scroll is animating; the ClockTicker is created once and reused
        // for later starts.
        if (!this.animating && canScrollInDirection()) {
            if (this.scrollerRunnable == null) {
                this.scrollerRunnable = new ClockTicker(0, this);
            }
            this.animating = true;
            this.needsReset = true;
            if (this.scrollHappening || this.activationDelay <= 0) {
                this.scrollerRunnable.run();
            } else {
                WeakHashMap animatorMap = ViewAnimations.animatorMap;
                this.contentView.postOnAnimationDelayed(this.scrollerRunnable, (long) this.activationDelay);
            }
            this.scrollHappening = true;
        }
        // Never consumes the event, so the list keeps its normal touch handling.
        return false;
    }

}
