/*
 * Cancels the PDF download task, allowing its thread to be interrupted, whenever the dialog it
 * listens to is cancelled.
 */
package app.callbacks2;

import android.content.DialogInterface;

public final class DownloadCancelListener implements DialogInterface.OnCancelListener {

    public final PdfDownloadTask task;

    public DownloadCancelListener(PdfDownloadTask task) {
        super();
        this.task = task;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        this.task.cancel(true);
    }

}
