package app.premium;

import android.content.DialogInterface;

import com.meldatia.game.sudoku.ScanInputActivity;

/**
 * Kind 1: the scan's source dialog was cancelled, so the scan ends unless digits were entered.
 */
public final class OnCancelListener implements DialogInterface.OnCancelListener {
    public final ScanInputActivity activity;
    public final int kind;

    public OnCancelListener(ScanInputActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Dropped before confirmDiscard, as the cancelled dialog is no longer showing.
        activity.scanDialog = null;
        activity.confirmDiscard();
    }
}
