package app.premium;

import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResultLauncher;

import app.shared.TaggedHolder;

import game.ScanCallbacks;

import g.i_2;

/**
 * Takes a photo with the camera or picks one from the gallery for the scan screen, and hands
 * the image's uri (or the error) to the callback.
 */
public final class PendingAction {
    public static final String cameraError = "Unable to open the camera.";
    public static final String galleryError = "Unable to open the photos.";
    /**
     * Request codes; onResult tells the two launchers apart by them.
     */
    public static final int CAMERA = 1, GALLERY = 2;

    public final i_2 activity;
    public final ActivityResultLauncher cameraLauncher, galleryLauncher;
    public final Capture listener = new Capture();
    public final Picker picker = new Picker();
    /**
     * Must be set before a launch, since onResult calls it without a check.
     */
    public ScanCallbacks callback;
    // The file the camera writes the photo to.
    public Uri photoUri;

    public PendingAction(i_2 activity) {
        this.activity = activity;
        this.cameraLauncher = new ActivityResultLauncher(activity, CAMERA);
        this.galleryLauncher = new ActivityResultLauncher(activity, GALLERY);
    }

    /**
     * Called from the activity's onActivityResult; other request codes are ignored.
     */
    public void onResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick still reaches the callback, with a null uri.
        boolean ok = resultCode == i_2.RESULT_OK;
        if (requestCode == CAMERA) {
            // When an output file is given, the camera's result carries no uri, so the stored
            // photoUri is used.
            callback.onPickResult(new TaggedHolder(ok ? photoUri : null, 4, null));
        } else if (requestCode == GALLERY) {
            // data can be null even with RESULT_OK.
            callback.onPickResult(new TaggedHolder(ok && data != null ? data.getData() : null, 4, null));
        }
    }

    public final class Capture {
        public void handle(Uri uri) {
            if (uri == null) {
                // The camera needs a target file, or there would be no photo to read back.
                throw new IllegalStateException("no photo file");
            }
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE").putExtra("output", uri);
            // Without this grant, the camera app cannot write to the uri.
            cameraLauncher.launch(intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
        }
    }

    public final class Picker {
        public void launch(String type) {
            // CATEGORY_OPENABLE offers only items that can be opened as a stream.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType(type).addCategory(Intent.CATEGORY_OPENABLE);
            galleryLauncher.launch(intent);
        }
    }
}
