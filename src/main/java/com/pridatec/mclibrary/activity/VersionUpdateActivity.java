/*
 * Shows a download progress screen and downloads one file. It reads url, msg, path, type and the
 * "update" flag from the Intent, then starts DownloadUtil and shows each progress callback in the
 * bar and the percent label. A successful "apk" download is handed to FileUtils.openFile. Each
 * path that closes the screen (empty url, success, failure, IOException, back key) finishes with
 * RESULT_OK and an Intent that echoes the "update" flag. Write-storage permission must be granted
 * first; if it is not, updateApp asks for it and onRequestPermissionsResult calls it again once it
 * is granted.
 */
package com.pridatec.mclibrary.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.TextView;

import com.pridatec.mclibrary.R;
import com.pridatec.mclibrary.basic.BaseActivity;
import com.pridatec.mclibrary.utils.currency.FileUtils;
import com.pridatec.mclibrary.utils.okHttp.DownloadUtil;
import com.pridatec.mclibrary.views.CustomProgressBar;

import java.io.File;
import java.io.IOException;

/**
 * 文件下载弹框页面
 * 传入参数
 * url 下载链接  msg  可以为null  path 为空时使用默认下载目录
 */

public class VersionUpdateActivity extends BaseActivity {
    private CustomProgressBar customProgressBar;
    private TextView tvPercent;
    private TextView tvMsg;
    private String url;
    private String msg;
    /**
     * Folder passed to DownloadUtil; on cleanup it is resolved against the external storage
     * directory.
     */
    String path = null;
    File localFile;
    /**
     * Read from the "update" extra (default false) and only echoed back in each result Intent.
     */
    private boolean isCompulsionUpdate;
    /**
     * Only the value "apk" makes a finished download get opened.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // setOthers still runs after initView has called finish() for an empty url; its own url
        // check is what keeps the download from starting then.
        setOthers();
    }

    public void initView() {
        setContentView(R.layout.dialog_download_progress);
        customProgressBar = (CustomProgressBar) findView(R.id.jindu);
        tvPercent = (TextView) findView(R.id.baifenbi);
        tvMsg = (TextView) findView(R.id.tv_msg);
        url = getIntent().getStringExtra("url");
        msg = getIntent().getStringExtra("msg");
        path = getIntent().getStringExtra("path");
        type = getIntent().getStringExtra("type");
        isCompulsionUpdate = getIntent().getBooleanExtra("update", false);
        // With no path given, the relative folder "/<package name>/download/" is used.
        if (TextUtils.isEmpty(path)) {
            path = "/" + getPackageName() + "/download/";
        }
        if (TextUtils.isEmpty(msg)) {
            msg = "正在下载中，请稍后";
        }
        // The return only leaves initView; onCreate goes on to setOthers.
        if (TextUtils.isEmpty(url)) {
            toastMsg("文件下载地址不可为空");
            setResult(RESULT_OK, new Intent().putExtra("update", isCompulsionUpdate));
            finish();
            return;
        }
    }

    public void setOthers() {
        tvPercent.setText("0%");
        tvMsg.setText(msg);
        if (!TextUtils.isEmpty(url)) {
            updateApp();
        }
    }

    private static String[] PERMISSIONS_STORAGE = {
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private static final int REQUEST_EXTERNAL_STORAGE = 321;

    private void updateApp() {
        //检测是否有写的权限
        int permission = ContextCompat.checkSelfPermission(this,
                PERMISSIONS_STORAGE[0]);
        // The download is not started here; it resumes from onRequestPermissionsResult only if the
        // user grants the permission.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // 没有写的权限，去申请写的权限，会弹出对话框
            ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
            return;
        }

        try {
            DownloadUtil.get().download(url, null, path, "-1", new DownloadUtil.OnDownloadListener() {

                @Override
                public void onDownloadSuccess(String tag, String localFileUrl) {
                    setResult(RESULT_SCHOOL);
                    Log.e("qyh", "下载成功");
                    localFile = new File(localFileUrl);
                    if ("apk".equals(type)) {
                        try {
                            FileUtils.openFile(VersionUpdateActivity.this, localFile);
                        } catch (Exception e) {
                            try {
                                // If opening the file throws, the whole download folder under
                                // external storage is deleted, not just the file.
                                FileUtils.deleteFile(new File(Environment.getExternalStorageDirectory(), path));
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                            e.printStackTrace();
                        }
                    }
                    setResult(RESULT_OK, new Intent().putExtra("update", isCompulsionUpdate));
                    finish();
                }

                @Override
                public void onDownloading(String tag, int progress) {
                    // Progress arrives as 0 to 100 and the bar takes a fraction, so 45 becomes
                    // 0.45 and the label reads "45%".
                    customProgressBar.setPercent(progress / 100.0);
                    tvPercent.setText(progress + "%");
                }

                @Override
                public void onDownloadFailed(String tag) {
                    toastMsg("文件下载失败,请重试");
                    try {
                        // This deletes the download folder (external storage + path), for example
                        // <storage>/<package>/download/.
                        localFile = new File(Environment.getExternalStorageDirectory(), path);
                        FileUtils.deleteFile(localFile);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    setResult(RESULT_OK, new Intent().putExtra("update", isCompulsionUpdate));
                    finish();
                }

            });

        } catch (IOException e) {
            e.printStackTrace();
            toastMsg("文件下载失败,请重试");
            setResult(RESULT_OK, new Intent().putExtra("update", isCompulsionUpdate));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pauses the shared DownloadUtil instance when this screen is destroyed, whichever way it
        // closes.
        DownloadUtil.get().pause();
    }

    private static final int RESULT_SCHOOL = 1002;//返回码

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key sets the result and finishes, and the event is still passed on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK, new Intent().putExtra("update", isCompulsionUpdate));
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override//授权回调
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_EXTERNAL_STORAGE) {
            // 请求被取消时结果数组为空
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                updateApp();   //升级
            }
        }
    }

}
