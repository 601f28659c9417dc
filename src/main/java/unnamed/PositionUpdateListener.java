package unnamed;

import android.animation.ValueAnimator;

import com.zendevel.homebutton.service.TouchService;

/**
 * Moves the button window along the snap animation, frame by frame, with its "X" and "Y" values.
 */
public final class PositionUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final TouchService service;

    public PositionUpdateListener(TouchService service) {
        this.service = service;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must carry int values named "X" and "Y": a float fails the Integer cast,
        // and a missing name gives null, which fails unboxing.
        service.buttonParams.x = (Integer) animation.getAnimatedValue("X");
        service.buttonParams.y = (Integer) animation.getAnimatedValue("Y");
        service.windowManager.updateViewLayout(service.floatingButton, service.buttonParams);
    }
}
