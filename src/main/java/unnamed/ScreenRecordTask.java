/*
 * Turns stored recording settings, saved as display labels, into numbers on the RecordSession the
 * service keeps. It then builds a MediaProjection from the service's stored result, configures and
 * prepares a MediaRecorder, and creates a virtual display that draws the screen onto the
 * recorder's surface. Order matters: the recorder must be prepared before getSurface can feed the
 * virtual display, and start comes only after that display exists. An IOException while preparing
 * releases the session and returns early. Later failures are only printed, and the notification
 * and timer still start.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.display.DisplayManager;
import android.media.MediaRecorder;
import android.media.projection.MediaProjectionManager;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.zendevel.homebutton.R;
import com.zendevel.homebutton.service.TouchService;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;

/**
 * Prepares and starts the screen recording via {@link RecordSession}.
 *
 * <p>Reads the saved recording preferences (resolution, bitrate, frame rate, audio) from
 * {@link SharedPrefs}, configures the {@link RecordSession} and its MediaRecorder, starts
 * recording, posts the recording notification and starts the
 * {@link TouchService.TaskCountTime}.</p>
 *
 * @see RecordSession
 * @see TouchService.TaskCountTime
 */
public class ScreenRecordTask implements Runnable {

    /**
     * Gives access to the TouchService whose recorder session, projection result, screen size and
     * notification objects this task uses.
     */
    public final TouchServiceRef serviceRef;


    public ScreenRecordTask(TouchServiceRef serviceRef) {
        this.serviceRef = serviceRef;
    }

    @Override
    public void run() {

        TouchService service = serviceRef.getService();
        // Every field below is written on the session object the service itself holds, so the
        // service sees the recorder, projection and display set here.
        RecordSession record = service.screenRecorder;


        record.context = service;
        SharedPreferences pref = SharedPrefs.getInstance(service).preferences;
        String sResolution = pref.getString("KEY_SHARE_RESOLUTION", "");
        // The stored value is the label ShareOptionListener saved, so these case strings must
        // match it exactly; for example "720p (HD)" gives 720 by 1280. Any other value, including
        // the empty default, falls back to the service's screen size. Width is the smaller number
        // in every listed case.
        switch (sResolution) {
            case "4K (Ultra HD)":
                record.videoWidth = 2160;
                record.videoHeight = 4096;
                break;
            case "1080p (Full HD)":
                record.videoWidth = 1080;
                record.videoHeight = 1920;
                break;
            case "720p (HD)":
                record.videoWidth = 720;
                record.videoHeight = 1280;
                break;
            case "480p (SD)":
                record.videoWidth = 480;
                record.videoHeight = 720;
                break;
            default:
                record.videoWidth = service.screenWidth;
                record.videoHeight = service.screenHeight;
                break;
        }

        // Recordings go to a folder named after the app at the root of external storage. mkdirs
        // also creates any missing parent folders.
        record.saveDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + record.context.getString(R.string.app_name);
        File folder = new File(record.saveDirectory);
        if (!folder.exists()) folder.mkdirs();

        // ProjectionCallback is an inner class, so it is created through this session instance. A
        // null handler in registerCallback delivers its callbacks on the calling thread's looper.
        record.projectionCallback = record.new ProjectionCallback();
        MediaProjectionManager projectionManager = (MediaProjectionManager) service.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        // The service's result code and Intent are what the screen-capture consent request
        // returned; getMediaProjection turns them into a live projection.
        record.mediaProjection = projectionManager.getMediaProjection(service.resultCode, service.resultData);
        record.mediaProjection.registerCallback(record.projectionCallback, null);

        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) record.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        // densityDpi is passed to createVirtualDisplay, so mirrored content renders at the real
        // screen density.
        record.densityDpi = metrics.densityDpi;

        try {
            record.mediaRecorder = new MediaRecorder();
            record.mediaRecorder.reset();

            boolean isShareAudio = SharedPrefs.getInstance(record.context).preferences.getBoolean("KEY_SHARE_AUDIO", false);
            String sBitrate = SharedPrefs.getInstance(record.context).preferences.getString("KEY_SHARE_BITRATE", "");

            // MediaRecorder needs sources set before the output format and encoders after it. That
            // is why the audio check appears twice, once on each side of setOutputFormat.
            if(isShareAudio) {
                record.mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            }
            record.mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
            record.mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            record.mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.DEFAULT);
            if(isShareAudio) {
                record.mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            }

            // Bitrate labels map to bits per second; for example "6.8 Mbps (Good)" becomes
            // 6800000. Any other label sets no bitrate and leaves the recorder's default.
            switch (sBitrate){
                case "3.5 Mbps (Low)":
                    record.mediaRecorder.setVideoEncodingBitRate(3500000);
                    break;
                case "6.8 Mbps (Good)":
                    record.mediaRecorder.setVideoEncodingBitRate(6800000);
                    break;
                case "12 Mbps (Excellent)":
                    record.mediaRecorder.setVideoEncodingBitRate(12000000);
                    break;
            }
            record.mediaRecorder.setVideoSize(record.videoWidth, record.videoHeight);

            // The stored frame-rate label must parse as a decimal integer.
            int frameRate = Integer.parseInt(SharedPrefs.getInstance(record.context).preferences.getString("KEY_SHARE_FRAME_RATE", ""));
            record.mediaRecorder.setVideoFrameRate(frameRate);

            if(isShareAudio) {
                // Audio is sampled at 44.1 kHz and encoded as AAC at 128 kbit/s.
                record.mediaRecorder.setAudioSamplingRate(44100);
                record.mediaRecorder.setAudioEncodingBitRate(128000);
            }

            // The current time in milliseconds goes into the name, giving
            // video_record_<millis>.mp4, so each recording gets its own file.
            record.outputFilePath = record.saveDirectory + "/" + "video_record_" + Calendar.getInstance().getTimeInMillis() + ".mp4";
            record.mediaRecorder.setOutputFile(record.outputFilePath);

            int rotation = ((WindowManager) service.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
            // getRotation returns one of the Surface.ROTATION_* values, 0 to 3, so the lookup key
            // is 90 to 93. Whatever ORIENTATIONS holds there becomes the orientation hint written
            // into the file.
            int orientation = RecordSession.ORIENTATIONS.get(rotation + 90);
            record.mediaRecorder.setOrientationHint(orientation);
            // prepare must follow every setter above and precede getSurface, which the virtual
            // display below needs.
            record.mediaRecorder.prepare();
        } catch (IOException e) {
            // An unprepared recorder has no surface to record: give everything back and start
            // neither the notification nor the timer.
            e.printStackTrace();
            record.stop();
            return;
        }

        // AUTO_MIRROR makes the virtual display mirror the default display when it has no content
        // of its own, which is what puts the screen into the recording.
        int flags = DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR;

        // The display renders into the recorder's input surface at the chosen video size. Without
        // a projection no display is created and nothing reaches that surface.
        record.virtualDisplay = record.mediaProjection != null
                ? record.mediaProjection.createVirtualDisplay("record", record.videoWidth, record.videoHeight, record.densityDpi, flags, record.mediaRecorder.getSurface(), null, null)
                : null;

        // A start failure is only printed, so recording stays false while the notification and
        // timer below still start.
        if (record.mediaRecorder != null) {
            try {
                record.mediaRecorder.start();
                record.recording = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        service.notificationHelper.notify(222, service.recordNotificationBuilder.build());
        try {
            service.countTimeTask = service.new TaskCountTime();
            // The timer loops until stopRecording, so it gets a pool thread of its own: on the
            // serial executor it would hold back every other AsyncTask, such as SavePhotoTask.
            service.countTimeTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
