/*
 * Tests TouchService's screen recording and screenshot paths, including the detours through
 * RequestPermissionActivity for capture consent and storage permission. setUp starts the service
 * and builds consent, an intent that carries a fake media-projection binder, so a test can hand
 * the service an approved capture without a real consent screen. record() feeds that consent to
 * the service and starts a recording, and answerConsent() plays the consent screen for a pending
 * request. After each test, endTimer stops any running recording timer and restores the default
 * time zone, which one test changes.
 */
package com.zendevel.homebutton.service;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.*;
import android.media.projection.IMediaProjection;
import android.os.Binder;
import android.os.Environment;
import android.os.Looper;
import android.view.Surface;
import android.view.View;

import com.zendevel.homebutton.activity.RequestPermissionActivity;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.Collections;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import unnamed.DisplayHelper;
import unnamed.SharedPrefs;

@RunWith(RobolectricTestRunner.class)
public class ScreenCaptureTest {
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Read for the recording notification, which uses id 222.
     */
    final ShadowNotificationManager nm = shadowOf(app.getSystemService(NotificationManager.class));
    final Intent consent = new Intent();
    /**
     * Kept so endTimer can restore the default zone after a test replaces it.
     */
    final TimeZone zone = TimeZone.getDefault();
    TouchService s;

    @Before
    public void setUp() {
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        s = Robolectric.buildService(TouchService.class, new Intent(app, TouchService.class)).create().startCommand(0, 1).get();
        // The consent screen's answer carries a projection token, as the system's does.
        Binder token = new Binder();
        // Binder.queryLocalInterface returns this proxy for the projection descriptor; the proxy
        // answers asBinder with the token itself, boolean methods with true, int methods with 0
        // and every other method with null.
        token.attachInterface((IMediaProjection) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{IMediaProjection.class},
                (p, m, a) -> m.getName().equals("asBinder") ? token : m.getReturnType() == boolean.class ? (Object) true
                        : m.getReturnType() == int.class ? (Object) 0 : null), "android.media.projection.IMediaProjection");
        consent.putExtra("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", token);
    }

    @After
    public void endTimer() {
        // Stops the timer's loop so it does not keep ticking into the next test.
        if (s.countTimeTask != null) s.countTimeTask.running = false;
        TimeZone.setDefault(zone);
    }

    void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    void answerConsent(int result) {
        // Consumes the next started activity, which must be the consent request for recording.
        Intent request = shadowOf(app).getNextStartedActivity();
        assertEquals("REQUEST_CODE_PERMISSION_RECORD", request.getAction());
        RequestPermissionActivity a = Robolectric.buildActivity(RequestPermissionActivity.class, request).setup().get();
        // Answers the activity's own for-result request with the given result code, passing the
        // consent intent as the data.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, result, consent);
        assertTrue(a.isFinishing());
    }

    void record() {
        // -1 is Activity.RESULT_OK; the consent is delivered first, so SCREEN_RECORD can start
        // without asking for it.
        s.onStartCommand(new Intent("ACTION_SEND_DATA_SCREEN").putExtra("RESULT_CODE", -1).putExtra("RESULT_DATA", consent), 0, 2);
        s.runAction("SCREEN_RECORD", null);
        idle(50);
    }

    @Test
    public void consentReachesServiceAndRefusalGoesHome() {
        s.runAction("SCREEN_RECORD", null);
        answerConsent(0);
        assertTrue(shadowOf(app).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        s.runAction("SCREENSHOT", null);
        answerConsent(-1);
        Intent send = shadowOf(app).getNextStartedService();
        assertEquals("ACTION_SEND_DATA_SCREEN", send.getAction());
        // Robolectric only records service starts, so this one is delivered to the service by
        // hand.
        s.onStartCommand(send, 0, 2);
        assertEquals(-1, s.resultCode);
        assertNotNull(s.resultData.getIBinderExtra("android.media.projection.extra.EXTRA_MEDIA_PROJECTION"));
    }

    @Test
    public void screenshotTileWithStorageRefusedAsksForStorage() {
        shadowOf(app).denyPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        // Consent is already stored and storage is denied, so the storage permission is the only
        // step left to ask for.
        s.resultData = consent;
        SharedPrefs.getInstance(app).putList("KEY_SHARE_LIST_MAIN", Collections.singletonList("SCREENSHOT"));
        // The main menu is cut down to one SCREENSHOT item and reloaded, which makes child 0 the
        // screenshot tile.
        s.onStartCommand(new Intent("ACTION_CHANGE_MENU"), 0, 2);
        s.runAction("OPEN_MENU", null);
        idle(400);
        s.binding.menuList.getChildAt(0).performClick();
        Intent request = shadowOf(app).getNextStartedActivity();
        assertEquals("REQUEST_CODE_PERMISSION_WRITE_EXTERNAL", request.getAction());
        RequestPermissionActivity a = Robolectric.buildActivity(RequestPermissionActivity.class, request).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        assertArrayEquals(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, asked.requestedPermissions);
        // The storage request asks only for WRITE_EXTERNAL_STORAGE, with request code 123.
        assertEquals(123, asked.requestCode);
    }

    @Test
    public void recordConfiguresRecorderFromSettingsAndTicks() throws Exception {
        SharedPrefs p = SharedPrefs.getInstance(app);
        p.putString("KEY_SHARE_RESOLUTION", "1080p (Full HD)");
        p.putString("KEY_SHARE_BITRATE", "12 Mbps (Excellent)");
        p.putString("KEY_SHARE_FRAME_RATE", "30");
        p.preferences.edit().putBoolean("KEY_SHARE_AUDIO", true).apply();
        // A zone half an hour off UTC does not shift the recording length.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        record();
        assertEquals(View.INVISIBLE, s.panelView.getVisibility());
        ShadowMediaRecorder r = shadowOf(s.screenRecorder.mediaRecorder);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, r.getState());
        assertEquals(1080 * 1920, r.getVideoWidth() * r.getVideoHeight());
        assertEquals(12000000, r.getVideoEncodingBitRate());
        assertEquals(30, r.getVideoFrameRate());
        assertEquals(MediaRecorder.AudioSource.MIC, r.getAudioSource());
        assertTrue(r.getOutputPath().matches(".*/Home Button/video_record_\\d+\\.mp4"));
        assertEquals("Screen recording", nm.getNotification(222).extras.getString("android.title"));
        // Real time passes so the timer can count a second, and idle(0) runs any update waiting on
        // the main looper; the regex allows 1 to 9 seconds so a slow run still matches.
        Thread.sleep(1100);
        idle(0);
        assertTrue(nm.getNotification(222).extras.getString("android.text").matches("Length: 00:0[1-9]"));
    }

    /** A recorder whose output file can't be opened, as in a folder that can't be written. */
    @Implements(MediaRecorder.class)
    public static class UnwritableRecorder extends ShadowMediaRecorder {
        @Implementation
        protected void prepare() {
            // raise lets prepare throw the checked IOException from a method that declares no
            // checked exception.
            ScreenCaptureTest.<RuntimeException>raise(new IOException("open failed: EACCES (Permission denied)"));
        }
    }

    // Throws the checked IOException that MediaRecorder.prepare declares and the shadow's doesn't.
    @SuppressWarnings("unchecked")
    static <E extends Throwable> void raise(Throwable e) throws E {
        // E is erased, so the cast does nothing at run time and the IOException is thrown
        // unchanged.
        throw (E) e;
    }

    @Test
    @Config(shadows = UnwritableRecorder.class)
    public void recordThatCannotPrepareStartsNothing() {
        SharedPrefs.getInstance(app).putString("KEY_SHARE_FRAME_RATE", "60");
        record();
        assertFalse(s.screenRecorder.recording);
        assertNull(s.screenRecorder.mediaRecorder);
        assertNull(nm.getNotification(222));
        assertNull(s.countTimeTask);
    }

    @Test
    public void recordAgainStopButtonAndNotificationStopEachEndTheRecording() throws Exception {
        SharedPrefs.getInstance(app).putString("KEY_SHARE_FRAME_RATE", "60");
        // Records three times and ends each recording a different way: running SCREEN_RECORD
        // again, pressing the panel's stop button, or firing the notification's first action.
        for (int way = 0; way < 3; way++) {
            record();
            MediaRecorder mr = s.screenRecorder.mediaRecorder;
            String path = s.screenRecorder.outputFilePath;
            if (way == 0) s.runAction("SCREEN_RECORD", null);
            if (way == 1) s.binding.stopButton.performClick();
            if (way == 2) {
                nm.getNotification(222).actions[0].actionIntent.send();
                idle(0);
                Intent stop = shadowOf(app).getNextStartedService();
                // The notification action starts the service through its pending intent, and that
                // start is delivered by hand.
                s.onStartCommand(stop, 0, 3);
            }
            // Every way ends the same: the recorder is released, notification 222 is removed, the
            // timer is stopped and a toast names the saved file.
            assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(mr).getState());
            assertNull(nm.getNotification(222));
            assertFalse(s.countTimeTask.running);
            assertEquals("Video save to: " + path, ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void screenshotSavesScreenSizedJpegOrReportsError() throws Exception {
        s.resultCode = -1;
        s.resultData = consent;
        // Rows of a mirrored frame are padded past the width.
        int w = s.screenWidth, h = s.screenHeight;
        Image frame = new Image() {
            public int getFormat() { return 1; }
            public int getWidth() { return w; }
            public int getHeight() { return h; }
            public long getTimestamp() { return 0; }
            public int getTransform() { return 0; }
            public int getScalingMode() { return 0; }
            public void close() { }
            public Plane[] getPlanes() {
                return new Plane[]{new Plane() {
                    // Each row holds w + 8 pixels of 4 bytes, so each row starts (w + 8) × 4 bytes
                    // after the previous one; stepping by w × 4 instead would drift one row
                    // further each time.
                    public int getRowStride() { return (w + 8) * 4; }
                    public int getPixelStride() { return 4; }
                    public ByteBuffer getBuffer() { return ByteBuffer.allocate((w + 8) * 4 * h); }
                }};
            }
        };
        // Robolectric's frames have no pixel planes: the padded frame stands in.
        s.displayHelper = new DisplayHelper(w, h) {
            @Override
            public byte[] toJpeg(Image image) {
                // The reader's real frame is closed before the padded one is converted, so the
                // reader gets its buffer back.
                image.close();
                return super.toJpeg(frame);
            }
        };
        File folder = new File(Environment.getExternalStorageDirectory(), "Home Button");
        // A plain file named Home Button blocks the folder from being created, so the first pass
        // must fail; deleting it after that pass lets the second pass save.
        assertTrue(folder.createNewFile());
        for (String expected : new String[]{"An error occurred.", "Save image to: .*/Home Button/Image-\\d+\\.jpg"}) {
            s.runAction("OPEN_MENU", null);
            idle(400);
            s.runAction("SCREENSHOT", null);
            idle(400);
            assertEquals(View.INVISIBLE, s.floatingButton.getVisibility());
            Surface surface = s.displayHelper.imageReader.getSurface();
            // Posting one frame to the reader's surface makes an image available to the screenshot
            // code.
            surface.unlockCanvasAndPost(surface.lockCanvas(null));
            ShadowToast.reset();
            // Polls for a toast up to 100 times, 20 ms apart, which is about two seconds of real
            // time.
            for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
                Thread.sleep(20);
                idle(0);
            }
            assertTrue(ShadowToast.getTextOfLatestToast().matches(expected));
            assertEquals(View.VISIBLE, s.floatingButton.getVisibility());
            folder.delete();
        }
        BitmapFactory.Options o = new BitmapFactory.Options();
        // 15 is the length of "Save image to: ", so what remains is the saved file's path.
        BitmapFactory.decodeFile(ShadowToast.getTextOfLatestToast().substring(15), o);
        // The decoded size equals the screen size, so the row padding did not reach the JPEG.
        assertEquals(w + "x" + h, o.outWidth + "x" + o.outHeight);
    }
}
