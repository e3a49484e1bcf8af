/*
 * Builds an AlertDialog through a fluent Builder: setters record content, button labels and
 * listeners, and build() creates a new dialog on each call and applies them. The positive button
 * is always set, with the default label unless replaced. The negative button is added only when a
 * label was given, and it only dismisses. The two setPositiveListener overloads share a name, but
 * the String one sets the label and the other sets the click listener.
 */
package com.symeto.libbase.component.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/** Message dialog with a positive and an optional negative button (the negative one just dismisses). */
public class MyDialog extends AlertDialog {

    protected MyDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context mContext;
        private String mContent;
        /**
         * Label for the positive button unless setPositiveListener(String) replaces it.
         */
        private String mPositiveText = "确定";
        private String mNegativeText;
        private DialogInterface.OnClickListener mPositiveListener;
        private DialogInterface.OnDismissListener mDismissListener;

        private Builder(Context context) {
            mContext = context;
        }

        public static Builder create(Context context) {
            return new Builder(context);
        }

        public Builder setContent(String content) {
            mContent = content;
            return this;
        }

        public Builder setPositiveListener(String text) {
            mPositiveText = text;
            return this;
        }

        public Builder setPositiveListener(DialogInterface.OnClickListener listener) {
            mPositiveListener = listener;
            return this;
        }

        public Builder setNegativeListener(String text) {
            mNegativeText = text;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            mDismissListener = listener;
            return this;
        }

        public MyDialog build() {
            MyDialog dialog = new MyDialog(mContext);
            dialog.setMessage(mContent);
            dialog.setButton(BUTTON_POSITIVE, mPositiveText, mPositiveListener);
            // With no negative label, no negative button is added.
            if (mNegativeText != null) {
                dialog.setButton(BUTTON_NEGATIVE, mNegativeText, (d, which) -> d.dismiss());
            }
            // A null listener leaves the dialog with none. Otherwise it fires however the dialog
            // is dismissed, including through the negative button.
            dialog.setOnDismissListener(mDismissListener);
            return dialog;
        }
    }
}
