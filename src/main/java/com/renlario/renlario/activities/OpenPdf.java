/*
 * Opens a named PDF for the user. doIt looks for a local copy under the app's external downloads
 * folder, or under the internal files folder if that lookup throws, and opens it in an installed
 * PDF viewer. If there is no local copy, a background DownloadTask writes the PDF to that same
 * path and opens it when finished. The fields dir and file are set by doIt and read by
 * DownloadTask and showPdf, so doIt must run before any download. When storage is unmounted or
 * local handling fails, showPdf(String) hands the server URL to a web document viewer instead.
 */
package com.renlario.renlario.activities;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.PowerManager;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.renlario.renlario.R;
import com.renlario.renlario.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class OpenPdf {

    private static final String TAG = OpenPdf.class.getCanonicalName();
    Context context;
    /**
     * Used both as the local file name inside dir and as the name query parameter sent to the
     * server.
     */
    String nameFile;
    /**
     * Folder chosen by doIt; it is set only when external storage is mounted.
     */
    File dir;
    /**
     * Local PDF path inside dir; DownloadTask writes here and onPostExecute opens it, so it must
     * be set before download runs.
     */
    File file;
    String dirServer;
    /**
     * Created in download; DownloadTask shows it, updates its progress and dismisses it on the UI
     * thread.
     */
    ProgressDialog mProgressDialog;

    public OpenPdf(Context context, String nameFile) {
        this.context = context;
        this.nameFile = nameFile;
        dirServer= Utils.getMessagesImageURL(context);
    }

    public void doIt(){

        // A local copy is tried only when external storage is mounted; otherwise the PDF goes
        // straight to the web viewer.
        if (externalStorageAvailable()) {
            try {
                dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);

                if (dir != null) {
                    // Get a file.
                    file = fileInDir(dir);
                }

            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().log(TAG+": "+e.getMessage());
                FirebaseCrashlytics.getInstance().recordException(e);
                Log.e(TAG, "Error: ",e);
                // If resolving the external folder or the name throws (for example, fileInDir
                // rejecting a name that leaves the folder), internal storage is tried with the
                // same name.
                try {
                    dir = context.getFilesDir();

                    if (dir != null) {
                        // Get a file.
                        file = fileInDir(dir);
                    }
                } catch (Exception ex) {
                    FirebaseCrashlytics.getInstance().log(TAG+": "+ex.getMessage());
                    FirebaseCrashlytics.getInstance().recordException(ex);
                    Log.e(TAG, "Error: ",ex);
                }
            }
            try {
                // An existing copy is opened directly; a missing one is fetched.
                if (file != null && file.exists()) {
                    try {
                        showPdf(file);
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().log(TAG+": "+e.getMessage());
                        FirebaseCrashlytics.getInstance().recordException(e);
                        Log.e(TAG, "Error: ",e);
                        // A copy that fails to open is deleted so that the download writes a fresh
                        // file in its place.
                        file.delete();
                        download();
                    }
                } else {
                    download();
                }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().log(TAG+": "+e.getMessage());
                FirebaseCrashlytics.getInstance().recordException(e);
                Log.e(TAG, "Error: ",e);
                try {
                    // If the local path fails entirely, the server URL is sent to the web viewer.
                    showPdf(getUrlPDF());
                } catch (Exception ex) {
                    FirebaseCrashlytics.getInstance().log(TAG+": "+ex.getMessage());
                    FirebaseCrashlytics.getInstance().recordException(ex);
                    Log.e(TAG, "Error: ",ex);
                }
            }
        } else {
            try {
                showPdf(getUrlPDF());
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().log(TAG+": "+e.getMessage());
                FirebaseCrashlytics.getInstance().recordException(e);
                Log.e(TAG, "Error: ",e);
                // This second attempt is the same call, and an exception from it is not caught
                // here.
                showPdf(getUrlPDF());
            }
        }

    }
    /**
     * Prepares the dialog, starts the task with the server URL, and lets cancelling the dialog
     * cancel the task; onPreExecute shows the dialog, so it must exist before execute.
     */
    private void download() {

        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setMessage(context.getString(R.string.downloadingPdf));
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setCancelable(true);
        // execute this when the downloader must be fired
        final DownloadTask downloadTask = new DownloadTask(context.getApplicationContext());
        downloadTask.execute(getUrlPDF());

        mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                // cancel(true) interrupts the worker, and doInBackground also checks isCancelled
                // after each read, deletes the partial file and returns null; onCancelled then
                // releases the wake lock.
                downloadTask.cancel(true);

            }
        });
    }
    /**
     * Streams the URL into file on a worker thread, publishes percentage progress, and returns
     * "OK" or an error text that onPostExecute shows in a toast.
     */
    private class DownloadTask extends AsyncTask<String, Integer, String> {

        /**
         * The application context, used for the power service and the toasts; the dialog and the
         * viewer launch use the outer context.
         */
        private Context context;
        private PowerManager.WakeLock mWakeLock;

        public DownloadTask(Context context) {
            this.context = context;
        }

        @Override
        protected String doInBackground(String... sUrl) {
            InputStream input = null;
            OutputStream output = null;
            HttpURLConnection connection = null;
            // a failure while closing the streams only replaces the result of a finished or failed download
            boolean reportCloseError = false;
            try {
                // Only the first argument is used.
                URL url = new URL(sUrl[0]);
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();

                // expect HTTP 200 OK, so we don't mistakenly save error report
                // instead of the file
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    // For example, a 404 reply yields "Server returned HTTP 404 Not Found", and
                    // nothing is written.
                    return "Server returned HTTP " + connection.getResponseCode()
                            + " " + connection.getResponseMessage();
                }

                // this will be useful to display download percentage
                // might be -1: server did not report the length
                int fileLength = connection.getContentLength();

                // download the file
                input = connection.getInputStream();
                // Writes to the path chosen by doIt, overwriting any earlier copy.
                output = new FileOutputStream(file);

                byte data[] = new byte[4096];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    // allow canceling with back button
                    if (isCancelled()) {
                        input.close();
                        file.delete();
                        return null;
                    }
                    // total is a long, so total * 100 cannot overflow; with fileLength 200000 and
                    // total 50000 the progress is 50000 * 100 / 200000 = 25.
                    total += count;
                    // publishing the progress....
                    if (fileLength > 0) // only if total length is known
                        publishProgress((int) (total * 100 / fileLength));
                    output.write(data, 0, count);
                }
                // Set only once the stream has ended, so that a later close failure may replace
                // "OK".
                reportCloseError = true;
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().log(TAG+": "+e.getMessage());
                FirebaseCrashlytics.getInstance().recordException(e);
                Log.e(TAG, "Error: ",e);
                reportCloseError = true;
                // The partial file is deleted only if it had been opened for writing.
                if (output != null)
                    file.delete();
                // The exception's class name and message become the text shown after the error
                // string.
                return e.toString();
            } finally {
                // Runs on every exit, including the HTTP-status and cancellation returns; the
                // output stream is closed before the input stream.
                String closeError = null;
                try {
                    if (output != null)
                        output.close();
                    if (input != null)
                        input.close();
                } catch (IOException ex) {
                    FirebaseCrashlytics.getInstance().log(TAG+": "+ex.getMessage());
                    FirebaseCrashlytics.getInstance().recordException(ex);
                    Log.e(TAG, "Error: ",ex);
                    closeError = ex.toString();
                }

                if (connection != null)
                    connection.disconnect();
                // A return in finally overrides the earlier result, so a close error replaces "OK"
                // or the exception text; after the HTTP-status or cancellation return,
                // reportCloseError is false and that result stands.
                if (reportCloseError && closeError != null)
                    return closeError;
            }
            return "OK";
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // take CPU lock to prevent CPU from going off if the user
            // presses the power button during download
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // PARTIAL_WAKE_LOCK keeps the CPU running while the screen may turn off; its tag is
            // this class's name.
            mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                    getClass().getName());
            mWakeLock.acquire();
            mProgressDialog.show();
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            // if we get here, length is known, now set indeterminate to false
            mProgressDialog.setIndeterminate(false);
            // Progress values are percentages, so the maximum is 100.
            mProgressDialog.setMax(100);
            mProgressDialog.setProgress(progress[0]);
        }

        @Override
        protected void onCancelled(String result) {
            super.onCancelled(result);
            // onPostExecute is not called after cancellation, so the lock is released here
            // instead.
            if (mWakeLock != null && mWakeLock.isHeld()) mWakeLock.release();
        }

        @Override
        protected void onPostExecute(String result) {
            mWakeLock.release();
            try {
                // A failure while dismissing is logged so that the result handling below still
                // runs.
                if (mProgressDialog != null && mProgressDialog.isShowing()) mProgressDialog.dismiss();
            } catch(Exception e){
                FirebaseCrashlytics.getInstance().log(TAG+": "+e.getMessage());
                FirebaseCrashlytics.getInstance().recordException(e);
                Log.e(TAG, "Error: ",e);
            }
            try {
                // Any result other than "OK" is appended to the error string; only "OK" opens the
                // downloaded file.
                if (result != null && !result.equals("OK"))
                    Toast.makeText(context, OpenPdf.this.context.getString(R.string.downloadError) + result, Toast.LENGTH_LONG).show();
                else if (result.equals("OK")) {
                    Toast.makeText(context, OpenPdf.this.context.getString(R.string.downloadCompleted), Toast.LENGTH_SHORT).show();
                    showPdf(file);
                }

            }catch(Exception e){
                FirebaseCrashlytics.getInstance().log(TAG+": "+e.getMessage());
                FirebaseCrashlytics.getInstance().recordException(e);
                Log.e(TAG, "Error: ",e);
            }
        }

    }
    public String getUrlPDF(){
        // Query parameters are encoded by the builder, so a nameFile of "a b.pdf" is sent as
        // name=a%20b.pdf, followed by x-kon-appid=1.
        Uri uri = Uri.parse(Utils.getMessagesImageURL(context)).buildUpon()
                .appendQueryParameter("name", nameFile)
                .appendQueryParameter("x-kon-appid", String.valueOf(1)).build();
        return uri.toString();
    }

    /**
     * Opens the file in an app that handles application/pdf and grants it read access; with no
     * such app, or on an unexpected launch failure, it falls back to the web viewer with the
     * server URL.
     */
    public void showPdf(File file) {
        Intent target = new Intent(Intent.ACTION_VIEW);
        target.setType("application/pdf");
        target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> resInfos = pm.queryIntentActivities(target, PackageManager.MATCH_DEFAULT_ONLY);
        // Viewers are looked up first, so the web fallback is taken without trying a launch.
        if(resInfos.size()>0) {
            Uri u;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                u = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", file);
            }
            else {
                u = Uri.fromFile(file);
            }
            target.setDataAndType(u,"application/pdf" );

            try {
                context.startActivity(target);
            }  catch (ActivityNotFoundException e) {
                FirebaseCrashlytics.getInstance().log(TAG+": "+e.getMessage());
                FirebaseCrashlytics.getInstance().recordException(e);
                Log.e(TAG, "Error: ",e);
                Toast.makeText(context,
                        "No Application available to view PDF", Toast.LENGTH_SHORT).show();
            }
            catch(Exception e){
                FirebaseCrashlytics.getInstance().log(TAG+": "+e.getMessage());
                FirebaseCrashlytics.getInstance().recordException(e);
                Log.e(TAG, "Error: ",e);
                showPdf(getUrlPDF());
            }
        } else {
            showPdf(getUrlPDF());
        }
    }
    /**
     * Opens a web document viewer page in the browser, with url as that page's url parameter.
     */
    public void showPdf(String url) {

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The full URL is encoded, so its own query string stays inside the viewer's url value.
        intent.setDataAndType(Uri.parse("http://docs.google.com/viewer?url=" + Uri.encode(url)), "text/html");
        context.startActivity(intent);
    }
    private boolean externalStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Resolves nameFile inside base and throws IOException when its canonical path leaves base;
     * for example, with base /data/x and nameFile "../y.pdf", the path /data/y.pdf is rejected.
     */
    private File fileInDir(File base) throws IOException {
        File candidate = new File(base.getAbsolutePath() + "/" + nameFile);
        // The trailing separator keeps a sibling such as /data/xy from passing as a path inside
        // /data/x.
        String basePath = base.getCanonicalPath() + File.separator;
        if (!candidate.getCanonicalPath().startsWith(basePath)) {
            throw new IOException("Invalid file name: " + nameFile);
        }
        return candidate;
    }

}
