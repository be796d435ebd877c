package unnamed;

import android.view.animation.AnimationUtils;

/**
 * UI toolkit piece: the scroller of ListAutoScroller. Its speed ramps up from the start, and after a
 * stop request it ramps down over effectiveRampDown; the velocities are in pixels per millisecond.
 */
public final class ScrollState {
    public long startTime;
    public long stopTime;
    public long deltaTime;
    public int rampUpDuration;
    public int rampDownDuration;
    public int effectiveRampDown;
    public float stopValue;
    public float targetVelocityX;
    public float targetVelocityY;
    public int deltaY;

    public void start() {
        this.startTime = AnimationUtils.currentAnimationTimeMillis();
        this.stopTime = -1L;
        this.deltaTime = this.startTime;
        this.stopValue = 0.5f;
        this.deltaY = 0;
    }

    public boolean isFinished() {
        return this.stopTime > 0 && AnimationUtils.currentAnimationTimeMillis() > this.stopTime + this.effectiveRampDown;
    }

    /** The ramp at a time: up from 0 to 0.5 over the ramp-up, then from the stop value to 1 over the ramp-down. */
    public float getValueAt(long time) {
        if (time < this.startTime) {
            return 0.0f;
        }
        if (this.stopTime < 0 || time < this.stopTime) {
            return 0.5f * ListAutoScroller.constrain((time - this.startTime) / (float) this.rampUpDuration, 0.0f, 1.0f);
        }
        return (1.0f - this.stopValue) + this.stopValue * ListAutoScroller.constrain((time - this.stopTime) / (float) this.effectiveRampDown, 0.0f, 1.0f);
    }

    /** Works out how far to scroll since the last step. */
    public void computeScrollDelta() {
        long now = AnimationUtils.currentAnimationTimeMillis();
        float value = getValueAt(now);
        float scale = -4.0f * value * value + 4.0f * value;
        long elapsed = now - this.deltaTime;
        this.deltaTime = now;
        this.deltaY = (int) (elapsed * scale * this.targetVelocityY);
    }
}
