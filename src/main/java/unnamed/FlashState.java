package unnamed;

/**
 * Whether the torch is on, as last set by UiUtils.toggleFlashlight.
 */
public final class FlashState {
    public static boolean torchOn;
}
