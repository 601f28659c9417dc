package unnamed;

/**
 * Whether a shape tints itself by its elevation.
 */
public class ElevationOverlayConfig {
    /**
     * Fixed once built; a shape with no overlay holds null instead.
     */
    public final boolean enabled;

    public ElevationOverlayConfig(boolean enabled) {
        this.enabled = enabled;
    }
}
