package com.lanneno.util;

/**
 * The two buttons of Utilities.dialogConfirm.
 */
public interface OnDialogConfirmListener {

    void onYes();

    void onNo();
}
