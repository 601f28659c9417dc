package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * A drawable that fills its bounds with one colour and keeps the shape state that UiUtils
 * adjusts.
 */
public class MaterialShapeDrawable extends Drawable {

    /**
     * One state per drawable; UiUtils changes its fields and then calls invalidateShape.
     */
    public final ShapeState shapeState = new ShapeState();

    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MaterialShapeDrawable(int fillColor) {
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(fillColor);
    }

    /**
     * The values the shape is drawn from.
     */
    public static class ShapeState {
        /** How far the shape is morphed, from 0 to 1 (the full shape). */
        public float interpolation = 1.0F;

        /** Null when the drawable has no elevation overlay. */
        public ElevationOverlayConfig elevationOverlay;

        /** Sum of the ancestors' translationZ. */
        public float parentOffset;
    }

    /**
     * Redraws the drawable after its shape state changed.
     */
    public void invalidateShape() {
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        // Only the bounds and the fill paint are drawn; the shape state does not change what
        // appears.
        canvas.drawRect(getBounds(), fillPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha is set on the paint, so it replaces the fill colour's own alpha.
        fillPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        fillPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Reported as translucent whatever the colour, so nothing assumes it hides what lies
        // behind.
        return PixelFormat.TRANSLUCENT;
    }
}
