/*
 * Checks helper classes under Robolectric, using the application context and a real Activity. The
 * first test covers pure number helpers: corner distance, linear interpolation, tint mode codes,
 * edge treatment choice and a threshold evaluator. The second parses framework interpolator
 * resources into interpolator objects and expects a clear error for any other tag. The third
 * covers animator grouping, the search for a running layout change, a calendar mode toggle,
 * ancestor elevation offsets, the root content lookup and attribute resolution errors.
 */
package unnamed;

import static org.junit.Assert.*;

import android.R.interpolator;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.LayoutTransition;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff.Mode;
import android.view.View;
import android.view.animation.*;
import android.widget.FrameLayout;

import androidx.vectordrawable.graphics.drawable.PathInterpolatorCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UiHelpersTest {
    final Context c = RuntimeEnvironment.getApplication();

    @Test
    public void numberHelpersGiveTheirCommentedResults() {
        // From each corner of a 3 by 4 rectangle the farthest corner is 5 away.
        float[][] origins = {{0, 0}, {3, 0}, {3, 4}, {0, 4}};
        // The origin's x and y come first, then the rectangle 0,0 to 3,4.
        for (float[] o : origins) assertEquals(5f, UiUtils.maxCornerDistance(o[0], o[1], 0, 0, 3, 4), 1e-5f);
        // 10 + (20 - 10) * 0.25 = 12.5 is exact in float, so the delta is 0.
        assertEquals(12.5f, UiUtils.lerp(10, 20, 0.25f), 0);
        Mode[] modes = {Mode.SRC_OVER, Mode.SRC_IN, Mode.SRC_ATOP, Mode.MULTIPLY, Mode.SCREEN, Mode.ADD, Mode.XOR};
        // Codes pair with modes by index, e.g. 3 gives SRC_OVER and 16 gives ADD; XOR is also the
        // fallback argument.
        int[] values = {3, 5, 9, 14, 15, 16, 7};
        for (int i = 0; i < values.length; i++) assertEquals(modes[i], UiUtils.parseTintMode(values[i], Mode.XOR));
        // Only 1 gives a rounded edge; 0 and 2 both give a cut corner.
        assertTrue(UiUtils.createEdgeTreatment(1) instanceof RoundedEdgeTreatment);
        assertTrue(UiUtils.createEdgeTreatment(0) instanceof CutCornerTreatment);
        assertTrue(UiUtils.createEdgeTreatment(2) instanceof CutCornerTreatment);
        ThresholdFloatEvaluator evaluator = new ThresholdFloatEvaluator(null);
        // At 0.95 the result snaps to the end value 0 rather than 0.05.
        assertEquals(0f, evaluator.evaluate(0.95f, 1f, 0f));
        // At 0.5 it is the plain interpolation 1 + (0 - 1) * 0.5.
        assertEquals(0.5f, evaluator.evaluate(0.5f, 1f, 0f));
    }

    @Test
    public void parseInterpolatorBuildsEachNamedTagAndRejectsOthers() throws Exception {
        int[] ids = {interpolator.linear, interpolator.accelerate_cubic, interpolator.decelerate_cubic,
                interpolator.accelerate_decelerate, interpolator.cycle, interpolator.anticipate,
                interpolator.overshoot, interpolator.anticipate_overshoot, interpolator.bounce,
                interpolator.fast_out_slow_in};
        // Paired with ids by index, so fast_out_slow_in must give PathInterpolatorCompat.
        List<Class<?>> kinds = Arrays.asList(LinearInterpolator.class, AccelerateInterpolator.class, DecelerateInterpolator.class,
                AccelerateDecelerateInterpolator.class, CycleInterpolator.class, AnticipateInterpolator.class, OvershootInterpolator.class,
                AnticipateOvershootInterpolator.class, BounceInterpolator.class, PathInterpolatorCompat.class);
        for (int i = 0; i < ids.length; i++) {
            // The exact class is compared, so a subclass would fail.
            assertEquals(kinds.get(i), UiUtils.parseInterpolator(c, c.getResources().getAnimation(ids[i])).getClass());
        }
        // accelerate_cubic's factor 1.5 reaches the interpolator: 0.5 ^ 3.
        assertEquals(0.125f, UiUtils.parseInterpolator(c, c.getResources().getAnimation(interpolator.accelerate_cubic)).getInterpolation(0.5f), 1e-5f);
        try {
            // fade_in's root tag is alpha, which is no interpolator, so parsing throws naming that
            // tag.
            UiUtils.parseInterpolator(c, c.getResources().getAnimation(android.R.anim.fade_in));
            fail();
        } catch (RuntimeException e) {
            assertEquals("Unknown interpolator name: alpha", e.getMessage());
        }
    }

    @Test
    public void viewAndAnimatorHelpers() {
        Animator late = ValueAnimator.ofInt(0, 1).setDuration(300);
        late.setStartDelay(100);
        // The list is read again after the call to see what the helper left in it.
        List<Animator> animators = new ArrayList<>(Arrays.asList(late, ValueAnimator.ofInt(0, 1).setDuration(200)));
        AnimatorSet set = new AnimatorSet();
        // The set lasts as long as its latest-ending child: 100 + 300 ms.
        UiUtils.playTogetherWithDelay(set, animators);
        // Three children, one more than passed, and element 0 now reports 400 ms.
        assertEquals(3, set.getChildAnimations().size());
        assertEquals(400, animators.get(0).getDuration());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout outer = new FrameLayout(activity);
        FrameLayout inner = new FrameLayout(activity);
        inner.addView(new View(activity));
        outer.addView(inner);
        activity.setContentView(outer);
        // Neither group has a transition.
        assertFalse(LayoutUtils.hasChangingLayout(outer));
        inner.setLayoutTransition(new LayoutTransition());
        // A transition that is not mid-change does not count.
        assertFalse(LayoutUtils.hasChangingLayout(outer));
        // As while a change animation runs.
        inner.setLayoutTransition(new LayoutTransition() {
            @Override
            public boolean isChangingLayout() {
                return true;
            }
        });
        // The search descends from outer into its child group inner.
        assertTrue(LayoutUtils.hasChangingLayout(outer));

        CalendarPicker picker = new CalendarPicker(CalendarPicker.DisplayMode.YEAR);
        ViewModeToggleListener toggle = new ViewModeToggleListener(picker);
        // The click ignores its view, so null works; it flips YEAR to DAY and back.
        toggle.onClick(null);
        assertEquals(CalendarPicker.DisplayMode.DAY, picker.displayMode);
        toggle.onClick(null);
        assertEquals(CalendarPicker.DisplayMode.YEAR, picker.displayMode);

        // Parents at translationZ 2 and 4 give 6, applied only with the elevation overlay on.
        outer.setTranslationZ(2);
        inner.setTranslationZ(4);
        View leaf = inner.getChildAt(0);
        MaterialShapeDrawable shape = new MaterialShapeDrawable(0);
        UiUtils.applyParentOffset(leaf, shape);
        // With no overlay config set, the ancestors' translationZ is not applied.
        assertEquals(0f, shape.shapeState.parentOffset, 0);
        shape.shapeState.elevationOverlay = new ElevationOverlayConfig(true);
        UiUtils.applyParentOffset(leaf, shape);
        assertEquals(6f, shape.shapeState.parentOffset, 0);
        // Climbs from leaf to the activity's content frame; a detached view has none.
        assertSame(activity.findViewById(android.R.id.content), UiUtils.findRootContentGroup(leaf));
        assertNull(UiUtils.findRootContentGroup(new View(activity)));
        try {
            // The theme holds no value for layout_width, so resolving throws with the caller's
            // name first.
            UiUtils.resolveAttributeOrThrow(activity, android.R.attr.layout_width, "X");
            fail();
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage().startsWith("X requires a value for the android:attr/layout_width attribute"));
        }
    }
}
