/*
 * Interpolates float animation values with FloatEvaluator, then replaces any result below 0.1 with
 * zero.
 */
package unnamed;

import android.animation.FloatEvaluator;
import android.animation.TypeEvaluator;

public class ThresholdFloatEvaluator implements TypeEvaluator {
    public FloatEvaluator floatEvaluator = new FloatEvaluator();

    /**
     * The owner argument is ignored.
     */
    public ThresholdFloatEvaluator(AnimationOwner owner) {}

    // Values below 0.1 snap to zero
    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        Float startFloat = (Float) startValue;
        Float endFloat = (Float) endValue;
        float result = floatEvaluator.evaluate(fraction, startFloat, endFloat);
        // Animating from 1 to 0 at fraction 0.95 gives 0.05, which returns 0. Negative results
        // also return 0.
        return result < 0.1f ? 0.0f : result;
    }
}
