package unnamed;

/**
 * A calendar picker that shows either the days of a month or a list of years.
 */
public class CalendarPicker {

    public enum DisplayMode {
        DAY,
        YEAR
    }

    public DisplayMode displayMode;

    public CalendarPicker(DisplayMode displayMode) {
        this.displayMode = displayMode;
    }

    /**
     * This only stores the mode; nothing is redrawn here.
     */
    public void setDisplayMode(DisplayMode displayMode) {
        this.displayMode = displayMode;
    }
}
