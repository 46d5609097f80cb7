package com.renlera.lib.listener;

/**
 * The answer of a dialog: confirm is true for the confirm button and false for cancel; obj carries
 * whatever else the dialog has to report (null when it has nothing).
 */
public interface DialogConfirmListener {

    void onDialogConfirm(boolean confirm, Object obj);
}
