/*
 * Wraps one platform AlertDialog, built through a fluent Builder that forwards each setting to
 * AlertDialog.Builder. The Builder is filled first, then build() creates the dialog, and show()
 * and dismiss() pass straight through to it.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * An alert dialog made by its Builder; show() and dismiss() act on it.
 */
public class AlertDialogFragment {
    public final AlertDialog dialog;

    /**
     * Takes a dialog that is already created; the wrapper does not configure it further.
     */
    public AlertDialogFragment(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Collects the dialog's content; build() makes a new dialog from it on each call.
     */
    public static class Builder {
        /**
         * Every setter forwards to this builder and returns the wrapper Builder, so calls can be
         * chained.
         */
        public final AlertDialog.Builder builder;

        public Builder(Context context) {
            this.builder = new AlertDialog.Builder(context);
        }

        public Builder setView(View view) {
            builder.setView(view);
            return this;
        }

        public Builder setTitle(CharSequence title) {
            builder.setTitle(title);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            builder.setMessage(message);
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(text, listener);
            return this;
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(text, listener);
            return this;
        }

        public AlertDialogFragment build() {
            // Creating the dialog does not show it; the caller calls show() on the returned
            // wrapper.
            return new AlertDialogFragment(builder.create());
        }
    }
}
