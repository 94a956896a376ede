/*
 * Downloads a PDF in the background into the viewer's localFile while showing the viewer's
 * progress dialog. onPreExecute takes a partial wake lock and shows the dialog, so the viewer must
 * create progressDialog before execute. The lock is released in onPostExecute or, after
 * cancellation, in onCancelled. doInBackground returns "OK", an error text, or null when
 * cancelled. onPostExecute turns that into a toast and, on success, opens the file through the
 * viewer.
 */
package app.callbacks2;

import android.content.Context;
import android.os.AsyncTask;
import android.os.PowerManager;
import android.widget.Toast;

import com.renlario.renlario.R;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import logging.CrashLogger;

public final class PdfDownloadTask extends AsyncTask<String, Integer, String> {

    /**
     * Set in onPreExecute; AsyncTask calls one of onPostExecute and onCancelled afterwards, so the
     * lock is released once.
     */
    public PowerManager.WakeLock wakeLock;
    public final PdfViewer viewer;
    public final Context context;


    public PdfDownloadTask(PdfViewer pdfViewer, Context context) {
        super();
        this.viewer = pdfViewer;
        this.context = context;
    }

    @Override
    public final String doInBackground(String... urls) {
        PdfViewer viewer = this.viewer;
        HttpURLConnection connection = null;
        String result = "OK";
        InputStream input = null;
        OutputStream output = null;
        try {
            // Only the first URL is used.
            URL url = new URL(urls[0]);

            connection = (HttpURLConnection)url.openConnection();
            connection.connect();

            // A non-200 status returns text such as "Server returned HTTP 404 Not Found" before
            // any file is created; the finally block still disconnects.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return "Server returned HTTP " + connection.getResponseCode()+ " " + connection.getResponseMessage();
            }
            int length = connection.getContentLength();

            input = connection.getInputStream();

            output = new FileOutputStream(viewer.localFile);
            byte[] data = new byte[4096];
            long total = 0;
            int count;

            while ((count = input.read(data)) != -1) {
                // Checked once per 4096-byte read; a cancelled download removes its partial file
                // and returns null.
                if (isCancelled()) {
                    input.close();
                    viewer.localFile.delete();
                    return null;
                }
                // total is a long, so total * 100 cannot overflow: 50000 of 200000 bytes publishes
                // 25. A length of -1 (unknown) publishes nothing and the dialog stays
                // indeterminate.
                total += count;
                // publishing the progress....
                if (length > 0) // only if total length is known
                    publishProgress((int) (total * 100 / length));
                output.write(data, 0, count);
            }
        }
        catch (Exception e) {
            CrashLogger.getInstance().log("mf.d0: " + e.getMessage());
            CrashLogger.getInstance().recordException(e);
            result = e.toString();
            // The partial file is deleted only when the output stream was opened, that is, after
            // the file was created.
            if (output != null)
                viewer.localFile.delete();
        }
        finally {
            try {
                if (output != null)
                    output.close();
                if (input != null)
                    input.close();
            }
            catch (IOException e) {
                CrashLogger.getInstance().log("mf.d0: " + e.getMessage());
                CrashLogger.getInstance().recordException(e);
                // A failure while closing replaces the result, so even a complete download then
                // reports an error.
                result = e.toString();
            }

            if (connection != null)
                connection.disconnect();
        }
        return result;
    }

    @Override
    public final void onPostExecute(String s) {
        PdfViewer pdfViewer = this.viewer;

        wakeLock.release();
        // Dismissal failures are logged without stopping the result toast below.
        try {
            if (pdfViewer.progressDialog != null && pdfViewer.progressDialog.isShowing())
                pdfViewer.progressDialog.dismiss();
        }
        catch (Exception ignored) {
            CrashLogger.getInstance().log("mf.d0: " + ignored.getMessage());
            CrashLogger.getInstance().recordException(ignored);
        }

        try {
            // An error result is appended to the downloadError text in a long toast.
            if (s != null && !s.equals("OK")) {
                Toast.makeText(context, pdfViewer.context.getString(R.string.downloadError) + s, Toast.LENGTH_LONG).show();
            }
            else if (s.equals("OK")) {
                Toast.makeText(context, pdfViewer.context.getString(R.string.downloadCompleted), Toast.LENGTH_SHORT).show();
                pdfViewer.openPdfFile(pdfViewer.localFile); // the file exists, so open it directly.
            }
        }
        catch (Exception ignored) {
            CrashLogger.getInstance().log("mf.d0: " + ignored.getMessage());
            CrashLogger.getInstance().recordException(ignored);
        }
    }

    @Override
    public final void onCancelled() {
        wakeLock.release();
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        // keep the CPU running while the download is in progress
        wakeLock = ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, PdfDownloadTask.class.getName());
        wakeLock.acquire();
        this.viewer.progressDialog.show();

    }

    @Override
    public final void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        // if we get here, length is known, now set indeterminate to false...
        PdfViewer viewer = this.viewer;
        viewer.progressDialog.setIndeterminate(false);
        viewer.progressDialog.setMax(100);
        viewer.progressDialog.setProgress(values[0]);
    }
}
