/*
 * Dismisses the fragment's confirmDialog and writes no preference, unlike
 * ScreenRecordPositiveListener.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Declines setting up screen recording: closes the confirmation dialog.
 */
public final class ScreenRecordNegativeListener implements DialogInterface.OnClickListener {
    public final MainMenuFragment fragment;

    public ScreenRecordNegativeListener(MainMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismisses through the fragment's field rather than the dialog argument.
        fragment.confirmDialog.dismiss();
    }
}
