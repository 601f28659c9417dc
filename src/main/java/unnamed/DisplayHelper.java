package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;

import java.io.ByteArrayOutputStream;

/**
 * Takes one picture of the screen, width by height pixels, through a MediaProjection that mirrors
 * the screen into an ImageReader, and gives it as JPEG bytes.
 */
public class DisplayHelper {
    public final int width;
    public final int height;
    public MediaProjection mediaProjection;
    public ImageReader imageReader;
    public VirtualDisplay virtualDisplay;

    public DisplayHelper(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Starts mirroring the screen with the capture consent (resultCode, resultData). The first
     * frame is turned into a JPEG, the projection is closed, and the listener gets the bytes on
     * the calling thread's looper.
     */
    public void capture(Context context, int resultCode, Intent resultData, CaptureListener listener) {
        MediaProjectionManager manager = (MediaProjectionManager) context.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        // getMediaProjection returns null unless resultCode is RESULT_OK from the capture-consent
        // intent, and the next line then throws.
        mediaProjection = manager.getMediaProjection(resultCode, resultData);
        // The platform refuses a virtual display to a projection with no callback registered.
        mediaProjection.registerCallback(new MediaProjection.Callback() {
        }, null);
        // acquireLatestImage needs room for at least two images, so that one can be read while the
        // next is written.
        imageReader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 2);
        // With a null handler the listener runs on the calling thread's looper, so capture must be
        // called on a thread that has one.
        imageReader.setOnImageAvailableListener(reader -> {
            // Frames keep coming until the capture is closed, and some may already be queued for
            // a reader that is closed: only the first one of the current reader is taken.
            if (reader != imageReader) {
                return;
            }
            byte[] jpeg = toJpeg(reader.acquireLatestImage());
            // Released before the listener runs, so the listener may start another capture with
            // this helper.
            release();
            listener.onCaptured(jpeg);
        }, null);
        // Created last, so the reader and its listener are ready before the first frame arrives.
        virtualDisplay = mediaProjection.createVirtualDisplay("screenshot", width, height,
                context.getResources().getDisplayMetrics().densityDpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, imageReader.getSurface(), null, null);
    }

    /**
     * Rows of the image may be padded past the width, so the bitmap takes the padded rows and the
     * picture is cut out of it.
     */
    public byte[] toJpeg(Image image) {
        Image.Plane plane = image.getPlanes()[0];
        // For example, a row stride of 4352 bytes at 4 bytes a pixel gives 1088 pixels per row for
        // a 1080-wide image.
        int rowPixels = plane.getRowStride() / plane.getPixelStride();
        // An ARGB_8888 bitmap stores its bytes in RGBA order, which matches the reader's RGBA_8888
        // format.
        Bitmap padded = Bitmap.createBitmap(rowPixels, height, Bitmap.Config.ARGB_8888);
        padded.copyPixelsFromBuffer(plane.getBuffer());
        // Closed once its bytes are copied, which gives the buffer back to the reader.
        image.close();
        // Cuts off the padding columns, so 1088 wide becomes 1080.
        Bitmap bitmap = Bitmap.createBitmap(padded, 0, 0, width, height);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        padded.recycle();
        bitmap.recycle();
        return out.toByteArray();
    }

    /** Ends the mirroring and gives back the display, the reader and the projection. */
    public void release() {
        // The display goes first, so nothing renders into the reader's surface after the reader
        // closes.
        virtualDisplay.release();
        imageReader.setOnImageAvailableListener(null, null);
        imageReader.close();
        // Set to null so any late callback fails the reader check in capture's listener.
        imageReader = null;
        // Call this once per capture and only after capture, since it uses all three fields.
        mediaProjection.stop();
    }

    /** Gets the screen picture once it is taken. */
    public interface CaptureListener {
        void onCaptured(byte[] jpeg);
    }
}
