package unnamed;

/**
 * Whether the torch is on, as last set by UiUtils.toggleFlashlight.
 */
public final class FlashState {
    /**
     * Static and shared by every caller in the process; it is not kept across restarts.
     */
    public static boolean torchOn;

    /**
     * Below Android 6.0: the camera held open while its torch is on.
     */
    public static android.hardware.Camera camera;
}
