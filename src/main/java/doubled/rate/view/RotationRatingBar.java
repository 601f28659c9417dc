/*
 * Rating bar that animates filling: each setRating cancels this bar's pending fills, empties stars
 * above the rounded-up rating at once and posts delayed fills for the rest. Each star's view id is
 * compared with the rating, so ids act as star positions.
 */
package doubled.rate.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.zendevel.homebutton.R;

import java.util.Iterator;

public class RotationRatingBar extends BaseRatingBar {

    /**
     * This bar's own queue of star fills, so clearing it cancels only this bar's pending fills.
     */
    public Handler handler = new Handler();

    public RotationRatingBar(Context context) {
        super(context);
    }

    public RotationRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RotationRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setRating(final float rating) {
        handler.removeCallbacksAndMessages(null);
        int index = 0;
        Iterator<PartialView> iterator = partialViews.iterator();
        while (iterator.hasNext()) {
            final PartialView partialView = iterator.next();
            final int id = partialView.getId();
            // For rating 2.5 the ceiling is 3: stars 1 and 2 fill at 15 and 30 ms, star 3 fills
            // half at 45 ms, and no star rotates.
            final double ceil = Math.ceil(rating);

            if (id > ceil) {
                partialView.setEmpty();
            } else {
                // Each filled star starts 15 ms after the previous one
                index += 15;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (id == ceil) {
                            partialView.setPartialFilled(rating);
                        } else {
                            partialView.setFilled();
                        }

                        // Only an exact whole rating rotates a star, the one at that position; for
                        // example, rating 3 rotates star 3.
                        if (id == rating) {
                            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.rotation);
                            partialView.startAnimation(animation);
                        }
                    }
                }, index);
            }
        }
    }
}
