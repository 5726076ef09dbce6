/*
 * Opens a file in whichever app handles its MIME type, and deletes files or whole directory trees
 * recursively.
 */
package com.pridatec.mclibrary.utils.currency;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.StrictMode;
import android.webkit.MimeTypeMap;

import java.io.File;

public class FileUtils {

    /**
     * 用系统程序打开文件（apk即安装）
     */
    public static void openFile(Context context, File file) {
        String name = file.getName();
        // The extension is the text after the last dot, lower-cased. A name with no dot uses the
        // whole name as the extension.
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        String type = "apk".equals(ext) ? "application/vnd.android.package-archive" : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        // 允许把 file:// 地址交给其他程序（Android 7 起默认禁止）
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets a non-activity context start the activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(file), type == null ? "*/*" : type);
        context.startActivity(intent);
    }

    /**
     * 删除文件或整个目录
     */
    public static void deleteFile(File file) {
        // listFiles returns null for a plain file, so the recursion stops there. Children are
        // deleted first because a directory can only be removed once it is empty.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children)
                deleteFile(child);
        }
        file.delete();
    }
}
