/*
 * Callback receiving a request code together with the permission names and their grant results.
 */
package com.ralderel.sdk.core.internal.ui.utils;

public interface PermissionResultListener {
    void onPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
