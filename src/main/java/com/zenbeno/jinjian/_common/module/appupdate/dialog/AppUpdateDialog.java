/*
 * Shows an app-update prompt, then downloads and installs the new APK. The caller must supply the
 * parsed version info and the host activity through setUpdateInfo and setActivity before the view
 * is built, because initViews reads the info and the update button uses the activity.
 * startDownload switches the view to progress mode and runs an AsyncTask that streams the APK into
 * the cache directory. The downloadActive flag is shared by the cancel button, the background loop
 * and onPostExecute, so a cancel stops the download at the next chunk and suppresses the install.
 */
package com.zenbeno.jinjian._common.module.appupdate.dialog;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenbeno.baselib.BaseApplication;
import com.zenbeno.baselib.utils.Logg;
import com.zenbeno.baselib.utils.ToastUtils;
import com.zenbeno.baselib.view.PromptDialogFragment;
import com.zenbeno.jinjian.MainTabActivity;
import com.zenbeno.jinjian.R;
import com.zenbeno.jinjian._common.module.appupdate.bean.UpdataJson;
import com.zenbeno.jinjian._common.module.keepalive.utils.FileUtils;
import com.zenbeno.jinjian._common.utils.CacheUtils;
import com.zenbeno.jinjian._common.utils.UpdateFileProvider;
import com.zhy.m.permission.MPermissions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class AppUpdateDialog extends PromptDialogFragment {

    private TextView versionText;
    private Button cancelButton;
    private TextView sizeText;
    private Button updateButton;
    private LinearLayout notesLayout;
    private ProgressBar progressBar;
    private TextView progressText;
    private UpdataJson updateInfo;
    /**
     * Cleared by the cancel button and set again by startDownload; the background loop checks it
     * before writing each chunk, and onPostExecute checks it before launching the installer.
     */
    private boolean downloadActive = true;
    private boolean pendingInstall = false;
    private MainTabActivity activity;

    @Override
    public void initViews(View view) {
        versionText = (TextView) view.findViewById(R.id.tv_newapp_code);
        sizeText = (TextView) view.findViewById(R.id.tv_newapp_size);
        updateButton = (Button) view.findViewById(R.id.btn_app_updata);
        cancelButton = (Button) view.findViewById(R.id.btn_app_cancel);
        progressText = (TextView) view.findViewById(R.id.tv_pg_pgress);
        progressBar = (ProgressBar) view.findViewById(R.id.pg_app_updata);
        notesLayout = (LinearLayout) view.findViewById(R.id.ll_new_character);

        // Adds one inflated row per release note, in list order; updateInfo is dereferenced
        // without a null check, so setUpdateInfo must run first.
        for (int i = 0; i < updateInfo.getData().getNotes().size(); i++) {
            View noteView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_new_list, null);
            TextView textView = (TextView) noteView.findViewById(R.id.tv_app_updata);
            textView.setTextSize(13);
            textView.setText(updateInfo.getData().getNotes().get(i));
            notesLayout.addView(noteView);
        }

        versionText.setText("最新版本:v" + updateInfo.getData().getDisplayVersion());
        sizeText.setText("最新版本大小:" + updateInfo.getData().getSize());


        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only requests WRITE_EXTERNAL_STORAGE on the activity given to setActivity, with
                // request code 2; the download itself is begun by startDownload, not here.
                MPermissions.requestPermissions(activity,
                        2,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the flag makes the running task stop after its current chunk and skip
                // the install, and the views go back to notes plus update button with progress
                // reset to 0%.
                downloadActive = false;
                progressText.setText("0%");
                progressBar.setProgress(0);
                notesLayout.setVisibility(View.VISIBLE);
                updateButton.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                progressText.setVisibility(View.GONE);
                cancelButton.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Resetting the flag first lets a download run again after an earlier cancel; the APK is saved
     * as huizhongdai.apk under the cache path.
     */
    public void startDownload() {
        downloadActive = true;
        notesLayout.setVisibility(View.GONE);
        updateButton.setVisibility(View.GONE);
        progressText.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        cancelButton.setVisibility(View.VISIBLE);
        downloadApk(updateInfo.getData().getDlurl(), CacheUtils.getCachePath(), "huizhongdai.apk");
    }

    /**
     * 下载apk
     */
    private void downloadApk(final String url, String savePath, String saveName) {
        new UpDateAsyncTask(url, savePath, saveName).execute();
    }

    public void setUpdateInfo(UpdataJson updateInfo) {
        this.updateInfo = updateInfo;
    }

    /**
     * Returns 1 when the stream was read to its end or stopped by cancel, and 0 on a URL or I/O
     * error; progress is published as percentage strings.
     */
    private class UpDateAsyncTask extends AsyncTask<String, String, Integer> {
        String downloadUrl;
        String saveDir;
        String fileName;

        public UpDateAsyncTask(String downloadUrl, String saveDir, String fileName) {
            this.downloadUrl = downloadUrl;
            this.fileName = fileName;
            this.saveDir = saveDir;
        }

        @Override
        protected Integer doInBackground(String... params) {
            InputStream is = null;
            FileOutputStream fos = null;
            int len = 0;
            // 申请一个字节数组当做缓冲
            byte[] buf = null;
            try {
                URL url = new URL(downloadUrl);
                HttpURLConnection conn = (HttpURLConnection) url
                        .openConnection();
                conn.setRequestMethod("GET");
                conn.setConnectTimeout(10 * 1000);
                conn.setReadTimeout(10 * 1000);
                conn.connect();
                // 获取到文件的大小
                int total = conn.getContentLength();
                is = conn.getInputStream();
                fos = new FileOutputStream(new File(saveDir + "/", fileName));
                // Each read fills up to 1 MiB, and progress is published once per read.
                buf = new byte[1024 * 1024];
                // 当前进度
                int process = 0;
                // 当前指针
                int count = 0;
                // read returns -1 at end of stream, which ends the loop; on cancel the loop breaks
                // without writing the chunk just read.
                while ((len = is.read(buf)) > 0) {
                    if (downloadActive) {
                        // The 100L makes the product long so it cannot overflow an int for large
                        // files; for example, count 3,000,000 of total 12,000,000 gives
                        // 300,000,000 / 12,000,000 = 25.
                        count += len;
                        // 无Content-Length（分块传输）时total为-1，进度保持0
                        process = total > 0 ? (int) (count * 100L / total) : 0;
                        publishProgress("" + process);
                        fos.write(buf, 0, len);
                    } else {
                        break;
                    }
                }
                fos.flush();
                // Also returned after a cancel, so onPostExecute relies on downloadActive to tell
                // a finished download from a stopped one.
                return 1;
            } catch (MalformedURLException e) {
                Logg.log("dowmloadapk MalformedURLException:" + e.getMessage());
                e.printStackTrace();
                return 0;
            } catch (IOException e) {
                Logg.log("dowmloadapk IOException:" + e.getMessage());
                e.printStackTrace();
                return 0;
            } finally {
                FileUtils.closeQuietly(is, fos);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            // Both checks are needed because a cancelled download also returns 1 and leaves a
            // partial file, which this branch does not install.
            if (downloadActive && result == 1) {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Intent.ACTION_VIEW);
                File file = new File(saveDir + "/" + fileName);
                Uri uri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = UpdateFileProvider.getUriForFile(BaseApplication.getAppContext(), "com.zenbeno.app.jinjian.updatefileprovider", file);
                } else {
                    uri = Uri.fromFile(file);
                }
                // Lets the installer read the content URI; the NEW_TASK flag added above starts it
                // in its own task.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                startActivity(intent);
            } else if (result == 0) {
                ToastUtils.showToast("下载失败，请重试！");
            }
        }

        @Override
        protected void onProgressUpdate(String... values) {
            progressText.setText(values[0] + "%");
            progressBar.setProgress(Integer.valueOf(values[0]));
        }
    }

    public void setActivity(MainTabActivity activity) {
        this.activity = activity;
    }

}
