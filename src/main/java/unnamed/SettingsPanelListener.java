package unnamed;

import android.view.View;

import com.zendevel.homebutton.service.TouchService;

/**
 * Runs between the halves of switchPanel when brightness opens: the menu grid goes and the
 * brightness and timeout panel takes its place.
 */
public final class SettingsPanelListener implements TouchService.AnimationEndCallback {
    public final TouchService service;

    public SettingsPanelListener(TouchService service) {
        this.service = service;
    }

    @Override
    public void onFinished() {
        // INVISIBLE, not GONE: the menu keeps its space, so the panel's layout does not shift
        // during the switch.
        service.binding.menuList.setVisibility(View.INVISIBLE);
        service.binding.brightnessPanel.setVisibility(View.VISIBLE);
    }
}
