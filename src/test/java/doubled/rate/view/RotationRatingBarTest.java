/*
 * Checks under Robolectric how a rotation rating bar shows a rating on its five stars. The show
 * helper sets the rating, runs 100 ms of the main looper's queued work, then reads each star's
 * filled and empty clip levels and its animation count. A fractional rating should split a star
 * without animating it, and a whole rating should fill it with one rotate animation.
 */
package doubled.rate.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.animation.RotateAnimation;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RotationRatingBarTest {
    // Each star's filled/empty clip levels, and how many animations it was given.
    static String show(RotationRatingBar bar, float rating) {
        bar.setRating(rating);
        // Fills land only after queued work runs, so the levels are read after idling.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        StringBuilder s = new StringBuilder();
        for (PartialView p : bar.partialViews) {
            s.append(p.filledImage.getDrawable().getLevel()).append('/').append(p.emptyImage.getDrawable().getLevel())
                    .append('/').append(shadowOf(p).getAnimations().size()).append(' ');
        }
        return s.toString().trim();
    }

    @Test
    public void halfRatingHalfFillsThirdStarAndWholeRatingRotatesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RotationRatingBar bar = new RotationRatingBar(activity);
        activity.setContentView(bar);
        assertEquals("10000/0/0 10000/0/0 5000/5000/0 0/10000/0 0/10000/0", show(bar, 2.5f));
        assertEquals("10000/0/0 10000/0/0 10000/0/1 0/10000/0 0/10000/0", show(bar, 3));
        assertTrue(shadowOf(bar.partialViews.get(2)).getAnimations().get(0) instanceof RotateAnimation);
        // Another bar's rating leaves this bar's queued fills in place.
        bar.setRating(5);
        // Both bars are rated before idling, so the two bars' work is queued together.
        new RotationRatingBar(activity).setRating(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(10000, bar.partialViews.get(4).filledImage.getDrawable().getLevel());
    }
}
