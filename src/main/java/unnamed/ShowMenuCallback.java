package unnamed;

import android.view.View;

import com.zendevel.homebutton.service.TouchService;

/**
 * Runs between the halves of switchPanel when the favourites open: the menu grid goes and the
 * favourites grid takes its place.
 */
public final class ShowMenuCallback implements TouchService.AnimationEndCallback {
    public final TouchService service;

    public ShowMenuCallback(TouchService service) {
        this.service = service;
    }

    @Override
    public void onFinished() {
        // The menu is only hidden, so its adapter and scroll position are still there when it is
        // shown again.
        service.binding.menuList.setVisibility(View.INVISIBLE);
        service.binding.favoriteList.setVisibility(View.VISIBLE);
    }
}
