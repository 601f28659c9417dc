package unnamed;

import android.view.View;

import com.zendevel.homebutton.service.TouchService;

/**
 * The screenshot, once the panel has zoomed out: the panel is hidden, one frame of the screen is
 * captured with the consent the service holds, its JPEG bytes go to SavePhotoTask, and the button
 * comes back. The button stays hidden until the frame is taken, so it is not in the picture.
 */
public final class ShutdownCallback implements TouchService.AnimationEndCallback, DisplayHelper.CaptureListener {
    public final TouchService service;

    public ShutdownCallback(TouchService service) {
        this.service = service;
    }

    @Override
    public void onFinished() {
        service.panelView.setVisibility(View.INVISIBLE);
        // resultCode and resultData are the capture consent the service holds; the frame comes
        // back through onCaptured on this object.
        service.displayHelper.capture(service, service.resultCode, service.resultData, this);
    }

    @Override
    public void onCaptured(byte[] jpeg) {
        // SavePhotoTask is an inner class of the service, so it is created through the service
        // instance.
        service.new SavePhotoTask().execute(jpeg);
        service.floatingButton.setVisibility(View.VISIBLE);
        // The panel opens on the main menu next time, as after hidePanel.
        if (service.binding.menuList.getVisibility() == View.VISIBLE) {
            // Already visible: putting the main menu adapter back, without recycling the current
            // views, is enough.
            service.binding.menuList.swapAdapter(service.mainMenuAdapter, false);
        } else {
            service.binding.menuList.setVisibility(View.VISIBLE);
            service.binding.favoriteList.setVisibility(View.INVISIBLE);
        }
    }
}
