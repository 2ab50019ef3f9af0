package game;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.meldatia.game.sudoku.R;
import com.meldatia.game.sudoku.ScanInputActivity;

/**
 * Receives the loaded photo for the crop step: shows it in the crop layer, sized to the photo,
 * and puts the polygon's handles on the grid corners found in its black and white pixels.
 */
public final class ImageLoadListener implements com.bumptech.glide.i_2.Target {
    public final ScanInputActivity activity;

    public ImageLoadListener(ScanInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Bitmap bitmap) {
        ScanInputActivity a = this.activity;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        a.scannedBitmap = bitmap;
        a.imageWidth = width;
        a.imageHeight = height;
        // One int per pixel in rows of width entries, so pixel (x, y) sits at y * width + x.
        a.pixels = new int[width * height];
        bitmap.getPixels(a.pixels, 0, width, 0, 0, width, height);
        // Only the array turns black and white; the bitmap shown in the crop layer keeps its
        // colours, while findCorners works on the array.
        ScanRunnable.blackAndWhite(a.pixels);
        ((ImageView) a.findViewById(R.id.cropImage)).setImageBitmap(bitmap);
        // ScanRunnable scales the handle positions by photo size over polygon size, so the crop
        // layer must keep the photo's proportions.
        ScanInputActivity.setViewSize(a.cropLayout, width, height);
        a.cropPolygon.setCorners(a.findCorners());
        a.showViews(R.id.layoutCrop);
        a.visibilityIcon.setVisibility(View.GONE);
    }

    @Override
    public void onLoadFailed() {
        // Nothing else changes on failure; the crop layer is not shown and the player can pick
        // again.
        f3.i_2.f(activity.rootView, "Unable to load the photo.").g();
    }
}
