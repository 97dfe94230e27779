/*
 * Shows an update prompt for a VersionData and, once the user confirms, downloads the new package
 * to a local file, checks it against this app's package name and signing certificates, then hands
 * it to the system installer. The static show method is the entry point; it dismisses earlier
 * dialogs kept in a shared static list before showing a new one that can't be cancelled.
 * Confirming swaps the info panel for a progress panel and starts a background download. When the
 * download completes, a second background task runs the certificate check, and only success leads
 * to installApk. One interceptFlag, set by the progress cancel button, is read by the download
 * loop and by each completion step, so cancelling stops the whole chain.
 */
package com.torbelor.cusumers.ui.ordinary.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.ordinary.user.SettingActivity;
import com.torbelor.cusumers.ui.ordinary.user.been.VersionData;
import com.torbelor.cusumers.utils.ClickUtil;
import com.torbelor.cusumers.utils.LocalCacheUtil;
import com.torbelor.cusumers.utils.StringFormatUtil;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

public class UpdateDialog extends Dialog implements View.OnClickListener{
    Context context;
    VersionData version;
    TextView titleView;
    ScrollView contentScrooll;
    View lineView;
    TextView contentView;
    LinearLayout updateInfoLayout;
    LinearLayout updateProgressLayout;
    ProgressBar progressBar;
    private String newApkName;
    /**
     * Shared by every instance: show empties it and adds the new dialog, and onDetachedFromWindow
     * removes a dialog once it leaves the window.
     */
    static List<Dialog> dialogList = new ArrayList<>();

    /**
     * Set only from the progress cancel button. The download loop reads it after each chunk, and
     * both onPostExecute steps and installApk read it before going on.
     */
    private boolean interceptFlag = false;

    public UpdateDialog(Context context,VersionData version){
        super(context, R.style.NobackDialog);
        this.context = context;
        this.version = version;
        // The target file path comes from the version number, so the download task writes here and
        // installApk later reads the same path.
        newApkName = LocalCacheUtil.getTempApkName(context,version.appUploadVersion);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update);
        titleView = (TextView)findViewById(R.id.version_pop_title_text);
        titleView.setText("溯源到底v"+version.appUploadVersion+"版本");
        contentScrooll = (ScrollView)findViewById(R.id.content_scroll_view);
        contentView = (TextView)findViewById(R.id.version_pop_update_info_content_text);
        lineView = findViewById(R.id.line_view);
        // With no release notes, the whole scroll area is hidden rather than showing an empty box.
        if (StringFormatUtil.isStringEmpty(version.context)){
            contentScrooll.setVisibility(View.GONE);
        } else {
            contentScrooll.setVisibility(View.VISIBLE);
            contentView.setText(Html.fromHtml(version.context));
        }
        updateInfoLayout = (LinearLayout)findViewById(R.id.version_pop_update_info_layout);
        findViewById(R.id.version_pop_update_info_cancel_button).setOnClickListener(this);
        findViewById(R.id.version_pop_update_info_comfirm_button).setOnClickListener(this);
        updateProgressLayout = (LinearLayout)findViewById(R.id.version_pop_update_progress_layout);
        progressBar = (ProgressBar)findViewById(R.id.version_pop_update_progress);
        findViewById(R.id.version_pop_update_progress_cancel_button).setOnClickListener(this);
    };

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        dialogList.remove(this);
    }

    /**
     * Closing is best effort: a null argument is skipped and an IOException from close is dropped,
     * so the finally block can release every stream whatever state it is in.
     */
    private static void closeQuietly(Closeable c){
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * Dismisses and forgets any earlier update dialogs first, so at most one stays tracked. A
     * Throwable from show is swallowed, and the dialog is still returned.
     */
    public static UpdateDialog show(Context context,VersionData version){
        for (int i = 0;i<dialogList.size();i++){
            dialogList.get(i).dismiss();
        }
        dialogList.clear();

        UpdateDialog dialog = new UpdateDialog(context,version);
        dialogList.add(dialog);;
        // Neither back nor an outside touch closes the dialog, so it can only be left through its
        // buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        try {
            dialog.show();
        }catch (Throwable e){

        }
        return dialog;
    }

    @Override
    public void onClick(View v) {
        // A click is handled only when ClickUtil.isFastClick returns true; other clicks are
        // ignored.
        if (!ClickUtil.isFastClick()){
            return;
        }
        switch (v.getId()){
            case R.id.version_pop_update_info_cancel_button:
                // A non-mandatory update is simply dismissed, and so is any update shown from
                // SettingActivity.
                if (context instanceof SettingActivity || !version.is_mandatory){
                    dismiss();
                }
                // A mandatory update ends the process when declined, even after the dismiss above.
                if (version.is_mandatory){
                    System.exit(0);
                }
                break;
            case R.id.version_pop_update_info_comfirm_button:
                downloadfile();
                break;
            case R.id.version_pop_update_progress_cancel_button:
                // Stops the running download after its current chunk and blocks the later steps
                // from installing.
                interceptFlag = true;
                dismiss();
                if (version.is_mandatory){
                    System.exit(0);
                }
                break;
        }
    }

    /**
     * Hides the info panel and divider, shows a determinate 0 to 100 progress bar, then downloads
     * appUploadPath into newApkName on a background thread.
     */
    private void downloadfile(){
        updateInfoLayout.setVisibility(View.GONE);
        lineView.setVisibility(View.GONE);
        updateProgressLayout.setVisibility(View.VISIBLE);
        progressBar.setIndeterminate(false);
        progressBar.setMax(100);
        progressBar.setProgress(0);
        new AsyncTask<String,Integer,String>(){

            @Override
            protected void onProgressUpdate(Integer... values) {
                progressBar.setProgress(values[0]);
            }

            @Override
            protected String doInBackground(String... params) {
                ResponseBody body = null;
                InputStream is = null;
                FileOutputStream fos = null;
                try {
                    OkHttpClient client = new OkHttpClient.Builder().build();
                    Request request = new Request.Builder().url(version.appUploadPath).get().build();
                    body = client.newCall(request).execute().body();
                    is = body.byteStream();
                    long contentLength = body.contentLength();
                    File file = new File(params[0]);
                    // An existing file is deleted; otherwise its parent folders and the file are
                    // created. FileOutputStream then creates or truncates the file either way.
                    if (file.exists()) {
                        file.delete();
                    }else{
                        file.getParentFile().mkdirs();
                        file.createNewFile();
                    }
                    fos = new FileOutputStream(file);
                    byte[] buf = new byte[8192];
                    int len = 0;
                    int progress = 0;
                    // Copies in 8192-byte chunks. The loop ends when read returns zero or less, or
                    // when interceptFlag is set.
                    do {
                        len = is.read(buf);
                        progress = progress + len;
                        // Percent comes from the bytes counted against the declared length. For
                        // example, 61 chunks is 499712 bytes of 1000000, which gives 49.97, cast
                        // to 49.
                        publishProgress((int) (((float) progress / contentLength)*100f));
                        if (len <= 0) {
                            break;
                        }
                        fos.write(buf, 0, len);
                    } while (!interceptFlag);
                    fos.flush();
                    is.close();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Runs on both success and failure, so the streams and the response body are
                    // released even when the copy throws.
                    closeQuietly(is);
                    closeQuietly(fos);
                    closeQuietly(body);
                }
                // The path is returned even after an IOException, so the next step always gets a
                // non-empty path, and the certificate check decides what happens with a partial
                // file.
                return params[0];
            }

            @Override
            protected void onPostExecute(String s) {
                // The check starts only if the user hasn't cancelled while the download ran.
                if (!interceptFlag&& !TextUtils.isEmpty(s)){
                    MD5(s);
                }
            }
        }.execute(newApkName);
    }

    private void MD5(String result){
        updateInfoLayout.setVisibility(View.GONE);
        updateProgressLayout.setVisibility(View.VISIBLE);
        // Switches to an indeterminate bar because the certificate check reports no progress.
        progressBar.setIndeterminate(true);
        new AsyncTask<String,Integer,Boolean>(){
            // The downloaded archive is accepted only if it is this app, signed with the same certificates.
            @Override
            protected Boolean doInBackground(String... params) {
                return isSignedLikeThisApp(params[0]);
            }
            @Override
            protected void onPostExecute(Boolean aBoolean) {
                // On success the package goes to the installer. On failure the info panel comes
                // back, so the user can press confirm again to download anew.
                if (!interceptFlag&& aBoolean){
                    installApk();
                } else if (!interceptFlag){
                    progressBar.setIndeterminate(false);
                    updateProgressLayout.setVisibility(View.GONE);
                    lineView.setVisibility(View.VISIBLE);
                    updateInfoLayout.setVisibility(View.VISIBLE);
                }
            }
        }.execute(result);
    }

    private boolean isSignedLikeThisApp(String apkPath){
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
            // Rejects a package that can't be parsed, carries no signatures or declares a package
            // name other than this app's.
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !context.getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            // Compares the two signature lists as sets, so order and repeats don't matter. For
            // example, {A,B} matches {B,A}, but {A} doesn't match {A,B}.
            return new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Dismisses first, so the dialog closes even if nothing is installed. It then checks for
     * cancellation and a missing file before building the install intent.
     */
    private void installApk(){
        dismiss();
        if (interceptFlag){
            return;
        }
        File file = new File(newApkName);
        if (!file.exists()) {
            return;
        }
        try {
            // Sets the file to read-write for the owner and read-only for everyone else.
            Runtime.getRuntime().exec("chmod 644 " + newApkName);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // From Android N on, the package is shared through a FileProvider content URI with a
            // read grant. The authority string must match a provider the app declares.
            if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.N){
                Uri uri = FileProvider.getUriForFile(context, "com.torbelor.cusumers.provider", file);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
            }else{
                // Older versions pass a plain file URI to the installer.
                intent.setDataAndType(Uri.parse("file://" + file.toString()),"application/vnd.android.package-archive");
            }
            context.startActivity(intent);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
