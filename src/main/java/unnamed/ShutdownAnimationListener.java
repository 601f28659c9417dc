package unnamed;

import android.view.animation.Animation;

import com.zendevel.homebutton.service.TouchService;

/**
 * Runs the callback once the panel's zoom-out has ended. It is posted to the service's handler, so
 * it runs after the draw pass that ended the animation rather than inside it.
 */
public final class ShutdownAnimationListener implements Animation.AnimationListener {
    public final TouchService service;
    public final TouchService.AnimationEndCallback callback;

    public ShutdownAnimationListener(TouchService service, TouchService.AnimationEndCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // callback::onFinished reads callback here, so a null callback fails when the animation
        // ends, not when the listener is built.
        service.handler.post(callback::onFinished);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
