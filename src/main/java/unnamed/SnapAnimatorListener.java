package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import com.zendevel.homebutton.service.TouchService;

/**
 * Settles the button window when a snap ends, also one cut short: with stayAtEdge it keeps the
 * animation's last "X" and "Y", otherwise it goes back to where the snap began (lastX, lastY).
 */
public final class SnapAnimatorListener extends AnimatorListenerAdapter {
    public final TouchService service;
    public final boolean stayAtEdge;

    public SnapAnimatorListener(TouchService service, boolean stayAtEdge) {
        this.service = service;
        this.stayAtEdge = stayAtEdge;
    }

    /**
     * onAnimationEnd also runs after cancel, so this one path settles both finished and cut-short
     * snaps.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        if (stayAtEdge) {
            // The cast assumes the listener is only added to a ValueAnimator with int "X" and "Y"
            // values.
            ValueAnimator animator = (ValueAnimator) animation;
            service.buttonParams.x = (Integer) animator.getAnimatedValue("X");
            service.buttonParams.y = (Integer) animator.getAnimatedValue("Y");
        } else {
            // lastX and lastY are read when the snap ends, so they must still hold the starting
            // position then.
            service.buttonParams.x = service.lastX;
            service.buttonParams.y = service.lastY;
        }
        service.windowManager.updateViewLayout(service.floatingButton, service.buttonParams);
    }
}
