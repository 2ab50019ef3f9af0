package game;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.meldatia.game.sudoku.ScanInputActivity;

/**
 * Kind 0: CLOSE of the scan's source dialog. Kind 1: DISCARD of the discard question, which
 * ends the scan with no result.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final ScanInputActivity activity;
    public final int kind;

    public DialogClickListener(ScanInputActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 0) {
            // The click has already closed the source dialog, so the activity drops its reference
            // to it before the discard question is asked.
            activity.scanDialog = null;
            activity.confirmDiscard();
        } else {
            // RESULT_CANCELED with an empty intent tells the caller that no board came out of the
            // scan.
            activity.setResult(Activity.RESULT_CANCELED, new Intent());
            activity.finish();
        }
    }
}
