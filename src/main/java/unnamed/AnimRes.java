package unnamed;

import com.zendevel.homebutton.R;

/**
 * Animation resources used outside the app package.
 */
public final class AnimRes {
    public static final int rotation = R.anim.rotation;
}
