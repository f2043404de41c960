package com.lanneno.util;

/**
 * Answer of Utilities.checkPermission and checkPermissioncamera.
 */
public interface OnPermissonResult {

    /**
     * True when every permission asked for is already granted.
     */
    void onPermissionResult(boolean isGranted);
}
