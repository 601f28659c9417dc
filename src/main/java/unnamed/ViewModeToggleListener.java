/*
 * Click handler that flips a CalendarPicker between its YEAR and DAY display modes, reading the
 * picker's current mode on every click.
 */
package unnamed;

import android.view.View;

public class ViewModeToggleListener implements View.OnClickListener {
    public final CalendarPicker picker;

    public ViewModeToggleListener(CalendarPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        CalendarPicker.DisplayMode currentMode = picker.displayMode;
        // Any other mode is left unchanged, and the click does nothing.
        if (currentMode == CalendarPicker.DisplayMode.YEAR) {
            picker.setDisplayMode(CalendarPicker.DisplayMode.DAY);
        } else if (currentMode == CalendarPicker.DisplayMode.DAY) {
            picker.setDisplayMode(CalendarPicker.DisplayMode.YEAR);
        }
    }
}
