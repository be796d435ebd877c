package unnamed;

import java.util.Arrays;

/**
 * Media engine piece: changes the speed, pitch and sample rate of 16-bit PCM by finding pitch periods and
 * skipping or repeating them (overlap-add), then resampling. Frames are interleaved shorts of all channels.
 */
public final class Sonic {
    private static final int MINIMUM_PITCH = 65;
    private static final int MAXIMUM_PITCH = 400;
    // Pitch is searched on input down-sampled to about this rate.
    private static final int AMDF_FREQUENCY = 4000;

    public final int inputSampleRate;
    public final int channels;
    public final float speed;
    public final float pitch;
    public final float rate;
    public final int minPeriod;
    public final int maxPeriod;
    // Frames needed to search a pitch period; also the silence padding added at the end of the stream.
    public final int paddingFrames;
    private final short[] downSampleBuffer;
    private short[] pitchBuffer;

    public short[] inputShorts;
    public int inputFrames;
    public short[] outputShorts;
    public int outputFrames;
    // Frames waiting in the pitch buffer to be resampled.
    public int remainderFrames;
    // Resampling positions in the old and the new rate.
    public int carryFrames;
    public int pendingBytes;
    // Input frames still to be copied as they are after a pitch period was skipped or inserted.
    public int outputCursor;
    // The previous pitch period and its difference, and the smallest and largest differences of the last search.
    public int lastSample;
    public int lastCount;
    public int tailSamples;
    public int tailCount;

    public Sonic(int inputSampleRate, int channels, float speed, float pitch, int outputSampleRate) {
        this.inputSampleRate = inputSampleRate;
        this.channels = channels;
        this.speed = speed;
        this.pitch = pitch;
        this.rate = (float) inputSampleRate / outputSampleRate;
        this.minPeriod = inputSampleRate / MAXIMUM_PITCH;
        this.maxPeriod = inputSampleRate / MINIMUM_PITCH;
        this.paddingFrames = 2 * maxPeriod;
        this.downSampleBuffer = new short[paddingFrames];
        this.inputShorts = new short[paddingFrames * channels];
        this.outputShorts = new short[paddingFrames * channels];
        this.pitchBuffer = new short[paddingFrames * channels];
    }

    /** Returns buffer, or a copy grown by half plus the additional frames when frameCount + additionalFrames don't fit. */
    public short[] growBuffer(short[] buffer, int frameCount, int additionalFrames) {
        int capacityFrames = buffer.length / channels;
        if (frameCount + additionalFrames <= capacityFrames) {
            return buffer;
        }
        return Arrays.copyOf(buffer, (3 * capacityFrames / 2 + additionalFrames) * channels);
    }

    /** Processes as much buffered input as possible into the output. */
    public void processFrames() {
        int originalOutputFrames = outputFrames;
        double s = speed / pitch;
        float r = rate * pitch;
        if (s > 1.00001 || s < 0.99999) {
            changeSpeed(s);
        } else {
            copyToOutput(inputShorts, 0, inputFrames);
            inputFrames = 0;
        }
        if (r != 1.0f) {
            adjustRate(r, originalOutputFrames);
        }
    }

    private void changeSpeed(double s) {
        if (inputFrames < paddingFrames) {
            return;
        }
        int frameCount = inputFrames;
        int position = 0;
        do {
            if (outputCursor > 0) {
                position += copyInputToOutput(position);
            } else {
                int period = findPitchPeriod(inputShorts, position);
                if (s > 1.0) {
                    position += period + skipPitchPeriod(inputShorts, position, s, period);
                } else {
                    position += insertPitchPeriod(inputShorts, position, s, period);
                }
            }
        } while (position + paddingFrames <= frameCount);
        int remaining = inputFrames - position;
        System.arraycopy(inputShorts, position * channels, inputShorts, 0, remaining * channels);
        inputFrames = remaining;
    }

    private void copyToOutput(short[] samples, int position, int frameCount) {
        outputShorts = growBuffer(outputShorts, outputFrames, frameCount);
        System.arraycopy(samples, position * channels, outputShorts, outputFrames * channels, frameCount * channels);
        outputFrames += frameCount;
    }

    private int copyInputToOutput(int position) {
        int frameCount = Math.min(paddingFrames, outputCursor);
        copyToOutput(inputShorts, position, frameCount);
        outputCursor -= frameCount;
        return frameCount;
    }

    /** Averages skip frames (all channels mixed) into each value of the down-sample buffer. */
    private void downSampleInput(short[] samples, int position, int skip) {
        int frameCount = paddingFrames / skip;
        int samplesPerValue = channels * skip;
        position *= channels;
        for (int i = 0; i < frameCount; i++) {
            int value = 0;
            for (int j = 0; j < samplesPerValue; j++) {
                value += samples[position + i * samplesPerValue + j];
            }
            downSampleBuffer[i] = (short) (value / samplesPerValue);
        }
    }

    /** The period in [minP, maxP] whose average magnitude difference is smallest. */
    private int findPitchPeriodInRange(short[] samples, int position, int minP, int maxP) {
        int bestPeriod = 0;
        int worstPeriod = 255;
        int minDiff = 1;
        int maxDiff = 0;
        position *= channels;
        for (int period = minP; period <= maxP; period++) {
            int diff = 0;
            for (int i = 0; i < period; i++) {
                diff += Math.abs(samples[position + i] - samples[position + period + i]);
            }
            if (diff * bestPeriod < minDiff * period) {
                minDiff = diff;
                bestPeriod = period;
            }
            if (diff * worstPeriod > maxDiff * period) {
                maxDiff = diff;
                worstPeriod = period;
            }
        }
        tailSamples = minDiff / bestPeriod;
        tailCount = maxDiff / worstPeriod;
        return bestPeriod;
    }

    private int findPitchPeriod(short[] samples, int position) {
        int period;
        int skip = inputSampleRate > AMDF_FREQUENCY ? inputSampleRate / AMDF_FREQUENCY : 1;
        if (channels == 1 && skip == 1) {
            period = findPitchPeriodInRange(samples, position, minPeriod, maxPeriod);
        } else {
            downSampleInput(samples, position, skip);
            period = findPitchPeriodInRange(downSampleBuffer, 0, minPeriod / skip, maxPeriod / skip);
            if (skip != 1) {
                // Refines the coarse period on the full-rate input.
                period *= skip;
                int minP = Math.max(period - skip * 4, minPeriod);
                int maxP = Math.min(period + skip * 4, maxPeriod);
                if (channels == 1) {
                    period = findPitchPeriodInRange(samples, position, minP, maxP);
                } else {
                    downSampleInput(samples, position, 1);
                    period = findPitchPeriodInRange(downSampleBuffer, 0, minP, maxP);
                }
            }
        }
        // The previous period is kept when this match is poor and much worse than the last one.
        boolean previousBetter = tailSamples != 0 && lastSample != 0 && tailCount <= tailSamples * 3
                && tailSamples * 2 > lastCount * 3;
        int result = previousBetter ? lastSample : period;
        lastCount = tailSamples;
        lastSample = period;
        return result;
    }

    private int skipPitchPeriod(short[] samples, int position, double s, int period) {
        int newFrameCount;
        if (s >= 2.0f) {
            newFrameCount = (int) (period / (s - 1.0f));
        } else {
            newFrameCount = period;
            outputCursor = (int) (period * (2.0f - s) / (s - 1.0f));
        }
        outputShorts = growBuffer(outputShorts, outputFrames, newFrameCount);
        overlapAdd(newFrameCount, outputShorts, outputFrames, samples, position, samples, position + period);
        outputFrames += newFrameCount;
        return newFrameCount;
    }

    private int insertPitchPeriod(short[] samples, int position, double s, int period) {
        int newFrameCount;
        if (s < 0.5f) {
            newFrameCount = (int) (period * s / (1.0f - s));
        } else {
            newFrameCount = period;
            outputCursor = (int) (period * (2.0f * s - 1.0f) / (1.0f - s));
        }
        outputShorts = growBuffer(outputShorts, outputFrames, period + newFrameCount);
        System.arraycopy(samples, position * channels, outputShorts, outputFrames * channels, period * channels);
        overlapAdd(newFrameCount, outputShorts, outputFrames + period, samples, position + period, samples, position);
        outputFrames += period + newFrameCount;
        return newFrameCount;
    }

    /** Fades rampDown out while rampUp fades in, over frameCount frames. */
    private void overlapAdd(int frameCount, short[] out, int outPosition, short[] rampDown, int rampDownPosition,
            short[] rampUp, int rampUpPosition) {
        for (int i = 0; i < channels; i++) {
            int o = outPosition * channels + i;
            int u = rampUpPosition * channels + i;
            int d = rampDownPosition * channels + i;
            for (int t = 0; t < frameCount; t++) {
                out[o] = (short) ((rampDown[d] * (frameCount - t) + rampUp[u] * t) / frameCount);
                o += channels;
                d += channels;
                u += channels;
            }
        }
    }

    /** Resamples the output written since originalOutputFrames by the factor r, through the pitch buffer. */
    private void adjustRate(float r, int originalOutputFrames) {
        if (outputFrames == originalOutputFrames) {
            return;
        }
        int newSampleRate = (int) (inputSampleRate / r);
        int oldSampleRate = inputSampleRate;
        // Smaller rates keep the integer math below from overflowing.
        while (newSampleRate > (1 << 14) || oldSampleRate > (1 << 14)) {
            newSampleRate /= 2;
            oldSampleRate /= 2;
        }
        int frameCount = outputFrames - originalOutputFrames;
        pitchBuffer = growBuffer(pitchBuffer, remainderFrames, frameCount);
        System.arraycopy(outputShorts, originalOutputFrames * channels, pitchBuffer, remainderFrames * channels,
                frameCount * channels);
        outputFrames = originalOutputFrames;
        remainderFrames += frameCount;
        // At least one frame stays in the pitch buffer for the next interpolation.
        for (int position = 0; position < remainderFrames - 1; position++) {
            while ((carryFrames + 1) * newSampleRate > pendingBytes * oldSampleRate) {
                outputShorts = growBuffer(outputShorts, outputFrames, 1);
                for (int i = 0; i < channels; i++) {
                    outputShorts[outputFrames * channels + i] =
                            interpolate(pitchBuffer, position * channels + i, oldSampleRate, newSampleRate);
                }
                pendingBytes++;
                outputFrames++;
            }
            carryFrames++;
            if (carryFrames == oldSampleRate) {
                carryFrames = 0;
                Assertions.checkState(pendingBytes == newSampleRate);
                pendingBytes = 0;
            }
        }
        int removed = remainderFrames - 1;
        if (removed > 0) {
            System.arraycopy(pitchBuffer, removed * channels, pitchBuffer, 0, (remainderFrames - removed) * channels);
            remainderFrames -= removed;
        }
    }

    private short interpolate(short[] in, int inPosition, int oldSampleRate, int newSampleRate) {
        short left = in[inPosition];
        short right = in[inPosition + channels];
        int position = pendingBytes * oldSampleRate;
        int leftPosition = carryFrames * newSampleRate;
        int rightPosition = (carryFrames + 1) * newSampleRate;
        int ratio = rightPosition - position;
        int width = rightPosition - leftPosition;
        return (short) ((ratio * left + (width - ratio) * right) / width);
    }
}
