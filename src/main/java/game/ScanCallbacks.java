package game;

import android.net.Uri;
import android.view.MenuItem;
import android.widget.PopupMenu;

import app.premium.ImageClickedListener;
import app.shared.TaggedHolder;

import com.meldatia.game.sudoku.R;
import com.meldatia.game.sudoku.ScanInputActivity;

import I3.CropImageActivity;

/**
 * The scan screen's callbacks: the board's taps (through GameGestureListener), the picked photo
 * and the scan menu's items.
 */
public final class ScanCallbacks implements ImageClickedListener, PopupMenu.OnMenuItemClickListener {
    public final ScanInputActivity activity;

    public ScanCallbacks(ScanInputActivity activity) {
        this.activity = activity;
    }

    /**
     * The holder carries the photo's uri, or an error message; a cancelled pick carries neither.
     */
    public void onPickResult(TaggedHolder result) {
        // A message is shown in preference to the uri when both are present.
        if (result.delegate != null) {
            f3.i_2.f(activity.rootView, (String) result.delegate).g();
        } else if (result.payload != null) {
            // A picked photo goes to the crop screen first.
            CropImageActivity.start(activity, (Uri) result.payload);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menuCamera) {
            // Items chosen from the menu reach the button handlers without a view, so those
            // handlers must not read their argument.
            activity.btnCameraClicked(null);
        } else if (id == R.id.menuPhotos) {
            activity.btnPickPhotoClicked(null);
        } else if (id == R.id.menuHelp) {
            activity.showHelpDialog();
        } else if (id == R.id.menuClose) {
            activity.confirmDiscard();
        } else {
            // Returning false leaves unknown items unhandled; true marks the item as consumed.
            return false;
        }
        return true;
    }
}
