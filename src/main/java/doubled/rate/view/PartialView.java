/*
 * A single rating star built from two stacked ImageViews whose drawables are wrapped in
 * ClipDrawables, so an image level from 0 to 10000 sets how much of each is visible. The filled
 * image is clipped from the left and the empty one from the right, so levels that sum to 10000
 * show one star split between a filled part and an empty part.
 */
package doubled.rate.view;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class PartialView extends RelativeLayout {

    public ImageView emptyImage;

    public ImageView filledImage;

    public PartialView(Context context) {
        super(context);

        initViews();
    }

    public PartialView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    public PartialView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
    }

    public final void initViews() {
        filledImage = new ImageView(getContext());
        filledImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

        emptyImage = new ImageView(getContext());
        emptyImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // Empty is added last and so draws above filled.
        addView(filledImage);
        addView(emptyImage);
    }

    public void setEmpty() {
        filledImage.setImageLevel(0);
        emptyImage.setImageLevel(10000);
    }

    public void setEmptyDrawable(Drawable emptyDrawable) {
        ClipDrawable d = new ClipDrawable(emptyDrawable, Gravity.RIGHT, ClipDrawable.HORIZONTAL);
        emptyImage.setImageDrawable(d);
    }

    public void setFilled() {
        emptyImage.setImageLevel(0);
        filledImage.setImageLevel(10000);
    }

    public void setFilledDrawable(Drawable filledDrawable) {
        ClipDrawable d = new ClipDrawable(filledDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL);
        filledImage.setImageDrawable(d);
    }

    /**
     * Fill image partially
     *
     * @param decimal value whose fractional part sets the filled share; a whole number fills completely
     */
    public void setPartialFilled(float decimal) {
        // Keeps only the fractional part: 2.5 gives 0.5 and level 5000, so each image shows half.
        int level = (int) ((decimal % 1) * 10000);

        if (level == 0) {
            // A whole number such as 3.0 gives level 0, which is treated as a full star.
            level = 10000;
        }

        emptyImage.setImageLevel(10000 - level);
        filledImage.setImageLevel(level);
    }
}
