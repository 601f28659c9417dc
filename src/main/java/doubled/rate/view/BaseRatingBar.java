/*
 * Builds a row of NUM_STARS star views when it is constructed and redraws them from a float
 * rating. All three constructors chain to the last one, which calls initStars. setRating then
 * walks partialViews and makes each star full, partial or empty by comparing its id with the
 * rating rounded up.
 */
package doubled.rate.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.zendevel.homebutton.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal row of stars; each star's id is its position, from 1.
 */
public class BaseRatingBar extends LinearLayout {

    /**
     * Number of stars initStars adds on each call; their ids run from 1 to this value.
     */
    public static final int NUM_STARS = 5;

    public final List<PartialView> partialViews = new ArrayList<>();

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initStars();
    }

    /**
     * Adds the stars, all empty.
     */
    public final void initStars() {
        for (int i = 1; i <= NUM_STARS; i++) {
            PartialView partialView = new PartialView(getContext());
            // Ids start at 1 so that setRating can compare them directly with the rounded-up
            // rating.
            partialView.setId(i);
            partialView.setFilledDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_favourite));
            partialView.setEmptyDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_favourite_gray));
            partialView.setEmpty();

            addView(partialView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            partialViews.add(partialView);
        }
    }

    /**
     * Fills the stars up to the rating: stars below it full, the one it falls in partly, the
     * rest empty.
     */
    public void setRating(float rating) {
        // Example: a rating of 2.5 rounds up to 3, so stars 1 and 2 are filled, star 3 gets
        // setPartialFilled(2.5) with the whole rating, and stars 4 and 5 are empty. A rating of 0
        // or less leaves every star empty, and any rating above 5 fills them all.
        double ceil = Math.ceil(rating);
        for (PartialView partialView : partialViews) {
            int id = partialView.getId();
            if (id > ceil) {
                partialView.setEmpty();
            } else if (id == ceil) {
                partialView.setPartialFilled(rating);
            } else {
                partialView.setFilled();
            }
        }
    }
}
