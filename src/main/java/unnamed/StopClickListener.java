package unnamed;

import android.view.View;

import com.zendevel.homebutton.service.TouchService;

/**
 * The panel's stop button: ends a running screen recording, as a second press of the record
 * action does, and closes the panel.
 */
public final class StopClickListener implements View.OnClickListener {
    public final TouchService service;

    public StopClickListener(TouchService service) {
        this.service = service;
    }

    @Override
    public void onClick(View view) {
        // With no recording there is no timer or recorder to stop.
        if (service.screenRecorder.recording) {
            service.stopRecording();
        }
        // The panel closes whether or not a recording was running.
        service.hidePanel();
    }
}
