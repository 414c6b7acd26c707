/*
 * Packs app data into ZIP archives under a "/zbw/ipad/" folder on external storage, using zip4j.
 * encryptedData archives every top-level entry of the app's private data directory into one
 * password-protected archive named after that directory. dataSDtoZip then archives the export
 * folder itself without a password and deletes "<package>.zip" from it. Both methods resolve the
 * export folder the same way and hand the actual work to zipFile.
 */
package com.lorrelin.repast.zbwrepast.ipad.Utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.lorrelin.mylibrary.utils.TimeUtil;
import com.lorrelin.repast.zbwrepast.ipad.Application.MyApplication;

import java.io.File;
import java.util.Objects;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.CompressionLevel;
import net.lingala.zip4j.model.enums.CompressionMethod;
import net.lingala.zip4j.model.enums.EncryptionMethod;

/*导出数据的*/
public class ExportDataUtil {
    /**
     * Appended directly to a storage root path, so it needs its leading and trailing slashes.
     */
    private static final String zipPath = "/zbw/ipad/";


    /**
     * 将应用的数据目录加密压缩并导出到SD卡
     */
    public static void encryptedData() throws Exception {
        /*获取目录*/
        Context context = MyApplication.getContext();
        // The parent of the files directory is the app's private data root, so the archive holds
        // every folder in it, not just files/.
        String sourcePath = context.getFilesDir().getParent();
        if (TextUtils.isEmpty(sourcePath)) {
            throw new Exception("需压缩的目标文件路径无效");
        }
        /*获取外置SD卡路径*/
        String destDirPath;
        // From API 29 the app-specific external directory is used instead of the shared storage
        // root; requireNonNull throws when that directory is unavailable, for example when
        // external storage is not mounted.
        if (Build.VERSION.SDK_INT >= 29) {
            destDirPath = Objects.requireNonNull(context.getExternalFilesDir(null)).getPath() + zipPath;
        } else {
            destDirPath = Environment.getExternalStorageDirectory().getPath() + zipPath;
        }
        /*加密时的密码方案*/
        char[] psd = ("ZBW" + TimeUtil.getTime("yyyyMMdd") + "android").toCharArray();
        // The archive is written to the export folder as the data directory's name plus ".zip".
        zipFile(sourcePath, destDirPath, psd);
    }

    /*将SD卡内的存取的数据压缩*/
    public static void dataSDtoZip() throws ZipException {
        Context context = MyApplication.getContext();
        String destDirPath;
        if (Build.VERSION.SDK_INT >= 29) {
            destDirPath = Objects.requireNonNull(context.getExternalFilesDir(null)).getPath() + zipPath;
        } else {
            destDirPath = Environment.getExternalStorageDirectory().getPath() + zipPath;
        }
        // Source and destination are the same folder, so ".../zbw/ipad/" yields
        // ".../zbw/ipad/ipad.zip" inside the folder being archived.
        zipFile(destDirPath, destDirPath, null);
        /*删除内部的zip文件*/
        String newZIpFilePath = destDirPath + context.getPackageName() + ".zip";
        // Only "<package>.zip" is removed; "ipad.zip" and the other files stay in the folder.
        File newFile = new File(newZIpFilePath);
        if (newFile.exists()) {
            boolean delete = newFile.delete();
        }
    }


    /**
     * 用ZIP4J类库对文件夹压缩
     *
     * @param sourcePath 压缩的目标文件夹路径
     * @param destPath   压缩后的文件夹存放路径
     * @param password   不为空则加密
     * @throws ZipException
     */
    private static void zipFile(String sourcePath, String destPath, final char[] password) throws ZipException {
        File zipF = new File(sourcePath);
        // The archive name comes from the last path element, so "/a/b/" becomes "/a/b/" + "b" +
        // ".zip".
        destPath = destPath + zipF.getName() + ".zip";
        File newFile = new File(destPath);
        // Creates the export folder on first use; a failure here surfaces later when zip4j writes.
        newFile.getParentFile().mkdirs();
        // The old archive is deleted before the source is listed, so a stale copy is neither
        // appended to nor included in the new one.
        if (newFile.exists()) {
            boolean delete = newFile.delete();
        }
        ZipFile zipFile = null;
        ZipParameters parameters = new ZipParameters();
        // Only a non-null password turns on standard ZIP encryption; that same password is given
        // to the ZipFile.
        if (password == null) {
            zipFile = new ZipFile(destPath);
        } else {
            zipFile = new ZipFile(destPath, password);
            parameters.setEncryptFiles(true);
            parameters.setEncryptionMethod(EncryptionMethod.ZIP_STANDARD);
        }
        parameters.setCompressionMethod(CompressionMethod.DEFLATE); // 压缩方式
        parameters.setCompressionLevel(CompressionLevel.NORMAL); // 压缩级别
        final File destFiles = new File(sourcePath);
        File[] files = destFiles.listFiles();
        // listFiles returns null when the source is missing or unreadable; then nothing is added
        // and the method returns quietly.
        if (files != null) {
            for (File f : files) {
                // Only the immediate children are visited, so each subfolder becomes a top-level
                // entry under its own name and the source folder name itself is not stored.
                if (f.isDirectory()) {
                    zipFile.addFolder(new File(f.getPath()), parameters);
                } else {
                    zipFile.addFile(f, parameters);
                }
            }
        }
    }

}
