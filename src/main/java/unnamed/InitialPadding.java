package unnamed;

/**
 * A view's relative padding as it was before window insets were applied.
 */
public class InitialPadding {
    public final int start;
    public final int top;
    public final int end;
    public final int bottom;

    /**
     * Start and end rather than left and right, so right-to-left layouts keep their sides.
     */
    public InitialPadding(int start, int top, int end, int bottom) {
        this.start = start;
        this.top = top;
        this.end = end;
        this.bottom = bottom;
    }
}
