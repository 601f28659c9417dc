package unnamed;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

/**
 * A fragment that can put up a two-button alert.
 */
public class BaseFragment extends Fragment {

    /**
     * Shows an alert with a title, a message and two buttons, and returns it so it can be
     * dismissed later.
     */
    public AlertDialogFragment showAlertDialog(String title, String message, String positive, String negative,
                                               DialogInterface.OnClickListener positiveListener,
                                               DialogInterface.OnClickListener negativeListener) {
        // getContext() returns null while the fragment is not attached, so call this only while it
        // is attached.
        AlertDialogFragment dialog = new AlertDialogFragment.Builder(getContext())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positive, positiveListener)
                .setNegativeButton(negative, negativeListener)
                .build();
        // Shown before returning, so the caller gets a dialog that is already up.
        dialog.show();
        return dialog;
    }
}
