package unnamed;

import android.content.Context;
import android.content.Intent;
import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.util.SparseIntArray;
import android.view.Surface;

import com.zendevel.homebutton.service.TouchService;

/**
 * One screen recording: what ScreenRecordTask sets up and starts, and what TouchService reads and
 * stops.
 */
public class RecordSession {
    /**
     * Orientation hints for the recorder, keyed by the display's rotation plus 90, as
     * ScreenRecordTask looks them up. The mirrored display does not turn with the screen: every
     * frame comes in upright (a turned screen is letterboxed), so no rotation needs a hint.
     */
    public static final SparseIntArray ORIENTATIONS = new SparseIntArray();

    static {
        // append suits keys added in rising order; ROTATION_0 to ROTATION_270 are 0 to 3, so the
        // keys come as 90, 91, 92 and 93.
        ORIENTATIONS.append(Surface.ROTATION_0 + 90, 0);
        ORIENTATIONS.append(Surface.ROTATION_90 + 90, 0);
        ORIENTATIONS.append(Surface.ROTATION_180 + 90, 0);
        ORIENTATIONS.append(Surface.ROTATION_270 + 90, 0);
    }

    /**
     * Filled in by ScreenRecordTask. Until setup ends, mediaRecorder, virtualDisplay and
     * mediaProjection may be null, and stop checks each of them.
     */
    public Context context;
    public int videoWidth;
    public int videoHeight;
    public int densityDpi;
    public String saveDirectory;
    public String outputFilePath;
    public MediaProjection mediaProjection;
    public ProjectionCallback projectionCallback;
    public MediaRecorder mediaRecorder;
    public VirtualDisplay virtualDisplay;
    public boolean recording;

    /**
     * Ends the recording, if one runs, and gives back the recorder, the virtual display and the
     * projection. A second call finds nothing left to give back.
     */
    public void stop() {
        // Cleared before stop, so the session is marked ended even if stop throws.
        if (recording) {
            recording = false;
            try {
                mediaRecorder.stop();
            } catch (RuntimeException e) {
                // stop throws when no frame reached the recorder; the file is then unusable.
                e.printStackTrace();
            }
        }
        // Runs whether or not a recording ran, so a session set up but never started is still
        // released.
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
        // Each field is nulled after its release, so a second stop skips it.
        if (virtualDisplay != null) {
            virtualDisplay.release();
            virtualDisplay = null;
        }
        if (mediaProjection != null) {
            // Unregistered first, so this stop does not come back through ProjectionCallback.
            mediaProjection.unregisterCallback(projectionCallback);
            mediaProjection.stop();
            mediaProjection = null;
        }
    }

    /**
     * A projection that ends from outside, such as the user revoking it, ends the recording the way
     * the notification's stop action does.
     */
    public class ProjectionCallback extends MediaProjection.Callback {
        @Override
        public void onStop() {
            context.startService(new Intent(context, TouchService.class).setAction("ACTION_STOP_RECORD"));
        }
    }
}
