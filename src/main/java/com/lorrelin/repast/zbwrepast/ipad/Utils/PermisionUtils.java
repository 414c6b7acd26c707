/*
 * On API 23 and above, checks write-storage and camera permissions and asks for all the missing
 * ones in a single request. The answer arrives in the activity's permission-result callback under
 * the request code used. Below API 23 nothing is checked or requested.
 */
package com.lorrelin.repast.zbwrepast.ipad.Utils;

import android.app.Activity;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

/*动态获取APP敏感权限*/
public class PermisionUtils {
    /**
     * Codes returned to the result callback: storage, with or without camera, comes back as 1, and
     * camera alone as 3.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static final int REQUEST_LOCATION = 2;
    private static final int REQUEST_CAMERA = 3;
    private static final int REQUEST_CALL_PHONE = 4;




    /**
     * The read permission is requested along with write, though only write is checked.
     */
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE" };

    public static void permissions(final Activity activity) {
        int permission;
        if (Build.VERSION.SDK_INT >= 23) {
            permission = ActivityCompat.checkSelfPermission(activity,
                    "android.permission.WRITE_EXTERNAL_STORAGE");
            // 0 is PackageManager.PERMISSION_GRANTED, so any other value means the permission is
            // not granted.
            boolean storageMissing = permission != 0;
            permission = ActivityCompat.checkSelfPermission(activity,
                    "android.permission.CAMERA");
            // Only one request may be pending at a time, so missing permissions are asked for together.
            if (storageMissing && permission != 0) {
                ActivityCompat.requestPermissions(activity,
                        new String[] { PERMISSIONS_STORAGE[0], PERMISSIONS_STORAGE[1],
                                "android.permission.CAMERA" },
                        REQUEST_EXTERNAL_STORAGE);
            } else if (storageMissing) {
                ActivityCompat.requestPermissions(activity,
                        PERMISSIONS_STORAGE,
                        REQUEST_EXTERNAL_STORAGE);
            } else if (permission != 0) {
                ActivityCompat.requestPermissions(activity,
                        new String[] { "android.permission.CAMERA" },
                        REQUEST_CAMERA);
            }
        }
    }

}
