package unnamed;

/**
 * Something that holds a view overlay to draw on.
 */
public interface OverlayHolder {
}
