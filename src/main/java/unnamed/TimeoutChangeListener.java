package unnamed;

import android.provider.Settings;
import android.widget.SeekBar;

import com.zendevel.homebutton.service.TouchService;

/**
 * Writes the timeout bar's step, 0 to 6, into screen_off_timeout and shows its label, the same
 * pairs that TouchService reads back when the brightness panel opens.
 */
public final class TimeoutChangeListener implements SeekBar.OnSeekBarChangeListener {
    /** Milliseconds for each step of the bar. */
    private static final int[] TIMEOUTS = {15000, 30000, 60000, 120000, 300000, 600000, 1800000};
    /**
     * Must match TIMEOUTS entry for entry; for example, step 3 is 120000 ms and "2 min". The bar's
     * max must be 6, since a larger step is past both arrays.
     */
    private static final String[] LABELS = {"15 sec", "30 sec", "1 min", "2 min", "5 min", "10 min", "30 min"};

    public final TouchService service;

    public TimeoutChangeListener(TouchService service) {
        this.service = service;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Writing system settings needs the WRITE_SETTINGS grant; without it putInt throws a
        // SecurityException.
        Settings.System.putInt(service.getContentResolver(), "screen_off_timeout", TIMEOUTS[progress]);
        service.binding.timeoutText.setText(LABELS[progress]);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Every step is written in onProgressChanged as the bar moves.
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Every step is written in onProgressChanged as the bar moves.
    }
}
