package com.maning.mndialoglibrary;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Stands in for MProgressDialog of MNProgressHUD: one progress dialog with a message, shown and
 * dismissed through static calls.
 */
public class MProgressDialog {
    private static ProgressDialog dialog;

    public static void showProgress(Context context, String msg) {
        dismissProgress();
        dialog = ProgressDialog.show(context, null, msg);
    }

    public static void dismissProgress() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
