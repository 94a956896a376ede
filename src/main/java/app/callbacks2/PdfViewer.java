/*
 * Shows a named PDF for a BaseLocationActivity. openOrDownload opens a copy already stored in app
 * storage; otherwise it starts a PdfDownloadTask through showDownloadDialog, and that task calls
 * openPdfFile once the file is saved. openPdfFile hands the file to an installed PDF app through a
 * content URI on API 24 and above, or a file URI below. When storage is not mounted, no app
 * handles PDFs or starting the download throws, openInViewer opens the Google Docs viewer on the
 * server URL from buildDownloadUrl.
 */
package app.callbacks2;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.renlario.renlario.R;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlinx.coroutines.j2_2;

import logging.CrashLogger;

import providers.ProviderRoots;

import text.Strings;

public final class PdfViewer {

    public final String fileName;
    public final Context context;

    /**
     * Directory chosen by openOrDownload; localFile stays null when that lookup returns null or
     * the name resolves outside it.
     */
    public File storageDir;
    public ProgressDialog progressDialog;
    public File localFile;
    public static final int DEFAULT_ID = 0;

    public PdfViewer(BaseLocationActivity layoutVersion, String name) {
        super();

        this.context = layoutVersion;
        this.fileName = name;

        int flag = j2_2.d;
        layoutVersion.getSharedPreferences("com.renlario.renlario_preferences", 0)
                .getString("message_img_url", "https://app.norvale.example/norvale/images/messages");
    }

    public final void openOrDownload() {
        String name = this.fileName;
        Context context = this.context;

        // Without mounted external storage no file is read or saved, and the server copy opens in
        // the online viewer. If that first attempt throws, it is logged and tried once more, and a
        // second failure reaches the caller.
        boolean externalStorageAvailable = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        if(!externalStorageAvailable) {
            try {
                String url = this.buildDownloadUrl();
                this.openInViewer(url);
            }
            catch(Exception exception2) {
                CrashLogger.getInstance().log("mf.d0: " + exception2.getMessage());
                CrashLogger.getInstance().recordException(exception2);
                String url = this.buildDownloadUrl();
                this.openInViewer(url);
            }

            return;
        }

        String folder_main = Environment.DIRECTORY_DOWNLOADS;

        // Three directories are tried in turn: the app's external Downloads folder, then internal
        // files, then the external files root. A later one is tried only when the earlier step
        // throws, so a null directory ends the search with localFile left null.
        try {
            this.storageDir = context.getExternalFilesDir(folder_main);
            if(this.storageDir != null) {
                this.localFile = resolveLocalFile(this.storageDir, name);
            }
        }
        catch(Exception exception3) {
            CrashLogger.getInstance().log("mf.d0: " + exception3.getMessage());
            CrashLogger.getInstance().recordException(exception3);
            try {
                this.storageDir = context.getFilesDir();
                if(this.storageDir != null) {
                    this.localFile = resolveLocalFile(this.storageDir, name);
                }
            }
            catch(Exception exception4) {
                CrashLogger.getInstance().log("mf.d0: " + exception4.getMessage());
                CrashLogger.getInstance().recordException(exception4);
                try {
                    this.storageDir = context.getExternalFilesDir(null);
                    if(this.storageDir != null) {
                        this.localFile = resolveLocalFile(this.storageDir, name);
                    }
                }
                catch(Exception exception5) {
                    CrashLogger.getInstance().log("mf.d0: " + exception4.getMessage());
                    CrashLogger.getInstance().recordException(exception4);
                }
            }
        }

        try {
            // A stored copy that fails to open is deleted and downloaded again.
            if(this.localFile != null && this.localFile.exists()) {
                try {
                    this.openPdfFile(this.localFile);
                    return;
                }
                catch(Exception exception) {
                    CrashLogger.getInstance().log("mf.d0: " + exception.getMessage());
                    CrashLogger.getInstance().recordException(exception);
                    this.localFile.delete();
                }
            }

            // Runs when there is no stored copy; anything it throws sends the user to the online
            // viewer instead.
            this.showDownloadDialog();
        }
        catch(Exception exception6) {
            CrashLogger.getInstance().log("mf.d0: " + exception6.getMessage());
            CrashLogger.getInstance().recordException(exception6);
            try {
                String url = this.buildDownloadUrl();
                this.openInViewer(url);
            }
            catch(Exception exception7) {
                CrashLogger.getInstance().log("mf.d0: " + exception7.getMessage());
                CrashLogger.getInstance().recordException(exception7);
            }
        }
    }

    /**
     * Returns null when the name leads outside dir: in a Download folder, "../other.pdf" resolves
     * to a canonical path without the folder prefix. The separator appended to the prefix keeps a
     * sibling such as Download2 from passing as inside Download.
     */
    private static File resolveLocalFile(File dir, String name) throws IOException {
        File file = new File(dir.getAbsolutePath() + "/" + name);
        String basePath = dir.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        if (!filePath.startsWith(prefix)) {
            return null;
        }
        return file;
    }

    public final void showDownloadDialog() {
        Context context = this.context;

        // The dialog must exist before execute, because execute runs the task's onPreExecute at
        // once on this thread and that shows it.
        this.progressDialog = new ProgressDialog(context);
        this.progressDialog.setMessage(context.getString(R.string.downloadingPdf));
        this.progressDialog.setIndeterminate(true);
        this.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        this.progressDialog.setCancelable(true);
        // execute this when the downloader must be fired
        final PdfDownloadTask downloader = new PdfDownloadTask(this, context.getApplicationContext());
        String url = this.buildDownloadUrl();
        downloader.execute(new String[]{url});

        this.progressDialog.setOnCancelListener(new DownloadCancelListener(downloader));
    }

    /**
     * Adds name and x-kon-appid=1 to the message_img_url preference, or to its default.
     * appendQueryParameter encodes values, so a name "a b.pdf" is sent as name=a%20b.pdf.
     */
    public final String buildDownloadUrl() {
        String appidStr = String.valueOf(1);
        String sharedPrefsFile = "com.renlario.renlario_preferences";
        String keyUrl = "message_img_url";
        String defaultValue = "https://app.norvale.example/norvale/images/messages";

        int flag = j2_2.d;

        String profileImageUrl = this.context.getSharedPreferences(sharedPrefsFile, 0).getString(keyUrl, defaultValue);

        return Uri.parse(profileImageUrl).buildUpon()
                .appendQueryParameter("name", this.fileName)
                .appendQueryParameter("x-kon-appid", appidStr).build().toString();
    }

    public final void openPdfFile(File pdfFile) {
        Intent target = new Intent("android.intent.action.VIEW");
        target.setType("application/pdf");
        target.addFlags(1);

        Context context = this.context;
        PackageManager packageManager = context.getPackageManager();
        List list = packageManager.queryIntentActivities(target, 65536);

        Uri uriForFile = null;
        // With no activity able to view PDFs, the file is skipped and the online viewer opens the
        // server copy.
        if (list.size() > 0) {
            String providerAuthority = context.getApplicationContext().getPackageName() + ".provider";

            buildUri: {
                // From API 24 a file URI may not be passed to another app, so a content URI is
                // built from the roots object obtained for providerAuthority.
                if(Build.VERSION.SDK_INT >= 24) {
                    ProviderRoots mStrategy = FileProvider.a(context, providerAuthority);
                    Map.Entry mapping = null;
                    String path;

                    try {
                        path = pdfFile.getCanonicalPath();
                    } catch (IOException e) {
                        throw new IllegalArgumentException("Failed to resolve canonical path for " + pdfFile);
                    }

                    // Picks the root whose path is the longest prefix of the canonical file path;
                    // a file under no root throws IllegalArgumentException, which openPdfFile does
                    // not catch.
                    for (Map.Entry entry : (Set<Map.Entry>) mStrategy.roots.entrySet()) {
                        File root = (File) entry.getValue();
                        String rootPath = root.getPath();
                        if (path.startsWith(rootPath) && (mapping == null || rootPath.length() > ((File) mapping.getValue()).getPath().length())) {
                            mapping = entry;
                        }
                    }

                    if (mapping == null) {
                        throw new IllegalArgumentException(Strings.concat("Failed to find configured root that contains ", path));
                    }

                    String name;
                    String rootPath = ((File) mapping.getValue()).getPath();
                    // Strips the root and its separator: root /r/files and file
                    // /r/files/docs/a.pdf give docs/a.pdf; a root ending in / has nothing extra to
                    // strip.
                    boolean flag = rootPath.endsWith("/");
                    int rootLen = rootPath.length();
                    if (flag) {
                        name = path.substring(rootLen);
                    } else {
                        name = path.substring(rootLen + 1);
                    }

                    // The root key and the relative path are encoded separately, keeping slashes
                    // in the path, giving a path such as key/docs/a.pdf under the roots object's
                    // authority.
                    String share = Uri.encode((String) mapping.getKey()) + '/' + Uri.encode(name, "/");
                    Uri.Builder uriBuilder = new Uri.Builder().scheme("content").authority(mStrategy.authority).encodedPath(share);
                    uriForFile = uriBuilder.build();
                    break buildUri;
                }

                uriForFile = Uri.fromFile(pdfFile);
            }

            target.setDataAndType(uriForFile, "application/pdf");
            try {
                context.startActivity(target);
                return;
            }
            catch(ActivityNotFoundException exception1) {
                CrashLogger.getInstance().log("mf.d0: " + exception1.getMessage());
                CrashLogger.getInstance().recordException(exception1);
                Toast.makeText(context, "No Application available to view PDF", Toast.LENGTH_SHORT).show();
                return;
            }
            catch(Exception e) {
                CrashLogger.getInstance().log("mf.d0: " + e.getMessage());
                CrashLogger.getInstance().recordException(e);
            }
        }

        String url = this.buildDownloadUrl();
        this.openInViewer(url);
    }

    public final void openInViewer(String fileUrl) {
        Intent intent = new Intent("android.intent.action.VIEW");
        // The whole file URL is encoded into the viewer's url parameter and opened as text/html;
        // failures to start it are not caught here.
        Uri parseFileUrl = Uri.parse("http://docs.google.com/viewer?url=" + Uri.encode(fileUrl));
        intent.setDataAndType(parseFileUrl, "text/html");
        this.context.startActivity(intent);
    }
}
