package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

/**
 * A cancelled animator still gets onAnimationEnd, so every start increment is followed by the end
 * call.
 */
public class BottomAppBarAnimListener extends AnimatorListenerAdapter {
    public final BottomAppBar bottomAppBar;
    public BottomAppBarAnimListener(BottomAppBar bottomAppBar) {
        this.bottomAppBar = bottomAppBar;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        bottomAppBar.d0++;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        BottomAppBar.v(bottomAppBar);
    }
}
