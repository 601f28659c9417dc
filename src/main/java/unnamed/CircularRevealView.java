package unnamed;

import android.animation.TypeEvaluator;
import android.util.Property;

/**
 * A view that can be revealed through a circle whose centre and radius are animated.
 */
public interface CircularRevealView {

    RevealInfo getRevealInfo();

    void setRevealInfo(RevealInfo revealInfo);

    /**
     * The centre and radius of the reveal circle.
     */
    class RevealInfo {
        public float centerX;
        public float centerY;
        public float radius;

        public RevealInfo(float centerX, float centerY, float radius) {
            this.centerX = centerX;
            this.centerY = centerY;
            this.radius = radius;
        }
    }

    /**
     * The reveal circle as an animatable property of the view.
     */
    class RevealProperty extends Property<CircularRevealView, RevealInfo> {
        /**
         * One shared instance serves every view; the name is what animators report for the
         * property.
         */
        public static final Property<CircularRevealView, RevealInfo> PROPERTY = new RevealProperty("circularReveal");

        public RevealProperty(String name) {
            // RevealInfo is not a number type, so an ObjectAnimator on this property needs
            // RevealEvaluator to interpolate it.
            super(RevealInfo.class, name);
        }

        @Override
        public RevealInfo get(CircularRevealView object) {
            return object.getRevealInfo();
        }

        @Override
        public void set(CircularRevealView object, RevealInfo value) {
            object.setRevealInfo(value);
        }
    }

    /**
     * Interpolates centre and radius linearly between two reveal circles.
     */
    class RevealEvaluator implements TypeEvaluator<RevealInfo> {
        /**
         * Holds no state, so one instance can serve every animator at once.
         */
        public static final TypeEvaluator<RevealInfo> EVALUATOR = new RevealEvaluator();

        @Override
        public RevealInfo evaluate(float fraction, RevealInfo startValue, RevealInfo endValue) {
            // A new object every frame leaves the start and end circles untouched. For example,
            // fraction 0.25 with a radius going from 0 to 200 gives 50.
            return new RevealInfo(
                    UiUtils.lerp(startValue.centerX, endValue.centerX, fraction),
                    UiUtils.lerp(startValue.centerY, endValue.centerY, fraction),
                    UiUtils.lerp(startValue.radius, endValue.radius, fraction));
        }
    }
}
