/*
 * Runs the scan-a-puzzle screen. The user takes or picks a photo and adjusts a crop polygon. Each
 * of the 81 cells is then cut out, and a cell goes to the recognizer only if its centre holds
 * enough black pixels. The user then corrects the digits on a keypad. launchImageSource hands the
 * photo request to the imagePicker PendingAction, and onActivityResult forwards every result to it
 * and loads the URI from a crop result through Glide. btnCropClicked clears the board and runs
 * ScanRunnable on a worker thread with a main-thread Handler. detectNumbers walks cellIndex over
 * cellValues, and findCorners reads the pixels, imageWidth and imageHeight fields, which must be
 * filled first.
 */
package com.meldatia.game.sudoku;

import listeners.RecognitionSuccessListener;

import C3.a_2;

import F3.g_2;

import app.premium.BaseActivity;
import app.premium.CellAdapter;
import app.premium.DeferredUiAction;
import game.DialogClickListener;
import game.ImageLoadListener;
import app.premium.KeypadButton;
import app.premium.OnCancelListener;
import app.premium.OnNumberItemClickListener;
import app.premium.PendingAction;
import game.RecognitionFailureListener;
import game.ScanCallbacks;
import game.ScanRunnable;
import app.premium.BoardLayout;
import app.premium.Theme;
import app.premium.TransformHandler;

import app.shared.TaggedHolder;

import I2.h;
import I2.n_2;

import V0.f_2;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.FileProvider;

import com.bumptech.glide.k_2;

import g.i_2;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import m.l_2;
import m.v_2;

import n1.e;

import q1.d_2;

public class ScanInputActivity extends BaseActivity {
    /**
     * Self-reference passed wherever this activity is needed as a Context, for example to dialog
     * and menu builders.
     */
    public final ScanInputActivity activity = this;
    public static final int keypadPadding = 0;
    public ImageView visibilityIcon;
    /**
     * Source-choice dialog shown at the end of onCreate; it is nulled once dismissed, so the
     * camera and photo buttons dismiss it at most once.
     */
    public AlertDialog scanDialog = null;
    /**
     * Once non-null, back from the board view reopens the crop layer instead of asking whether to
     * discard.
     */
    public Bitmap scannedBitmap = null;
    /**
     * Only one progress dialog is kept: callers dismiss and null the old one before replacing it,
     * and detectNumbers closes it when all cells are done.
     */
    public ProgressDialog progressDialog;
    /**
     * Cursor for detectNumbers, running from 0 to 81; reaching 81 ends the walk.
     */
    public int cellIndex;
    /**
     * One entry per cell in row-major order (index = row * 9 + column); detectNumbers skips any
     * entry that is not null.
     */
    public String[] cellValues;
    public g_2 recognizer;
    public TransparentGameView gameView;
    public KeypadButton[] gridCells;
    public GridView numberGrid;
    public View rootView;
    public final ArrayList pendingCells = new ArrayList();
    public RelativeLayout cropLayout;
    public int screenSize;
    public int screenWidth;
    public int cellSize;
    public int boardSize;
    public PolygonView cropPolygon;

    /**
     * Row-major pixels of the scanned image with imageWidth pixels per row; findCorners indexes
     * them with imageWidth and imageHeight, so all three must describe the same image.
     */
    public int[] pixels;
    public int imageWidth;
    public int imageHeight;
    /**
     * Created in onCreate; launchImageSource sets its callback and photoUri, and onActivityResult
     * forwards every result to it.
     */
    public PendingAction imagePicker;

    public ScanInputActivity() {
        cellValues = new String[81];
    }

    // Finds the grid corner of one image quadrant as a fraction of the image size.
    public static PointF findEdgePoint(int[] pixels, int width, int height, int maxRun, boolean fromLeft, boolean fromTop) {
        // Candidate columns and rows cover only the half of the image on the chosen side, ordered
        // from the outer edge inward. With an odd size the middle line falls in both halves: width
        // 9 gives halfWidth 4, so the left columns are 0 to 4 and the right columns run from 8
        // down to 4.
        ArrayList columns = new ArrayList();
        ArrayList rows = new ArrayList();
        int halfWidth = width / 2;
        if (fromLeft) {
            for (int x = 0; x < width - halfWidth; x++) {
                columns.add(x);
            }
        } else {
            for (int x = width - 1; x >= halfWidth; x--) {
                columns.add(x);
            }
        }
        int halfHeight = height / 2;
        if (fromTop) {
            for (int y = 0; y < height - halfHeight; y++) {
                rows.add(y);
            }
        } else {
            for (int y = height - 1; y >= halfHeight; y--) {
                rows.add(y);
            }
        }
        Point point = new Point(-1, -1);
        // first column holding a vertical run of more than maxRun black pixels
        Iterator it = columns.iterator();
        while (it.hasNext()) {
            int column = ((Integer) it.next()).intValue();
            Iterator it2 = rows.iterator();
            boolean found = false;
            int run = 0;
            while (it2.hasNext()) {
                int index = column + ((Integer) it2.next()).intValue() * width;
                // A pixel counts toward the run if it or the pixel to its right is black, so a
                // line that shifts by one column between rows does not break the run. Only at the
                // very end of the array does the neighbour fall back to the pixel itself.
                int neighbour = index + 1;
                if (neighbour >= pixels.length) {
                    neighbour = index;
                }
                // Any non-black pair resets the run.
                if (pixels[index] != Color.BLACK && pixels[neighbour] != Color.BLACK) {
                    run = 0;
                } else if (++run > maxRun) {
                    found = true;
                    break;
                }
            }
            if (found) {
                point.x = column;
                break;
            }
        }
        // Same half-image ranges as above, built again for the horizontal scan.
        ArrayList columns2 = new ArrayList();
        ArrayList rows2 = new ArrayList();
        if (fromLeft) {
            for (int x = 0; x < width - halfWidth; x++) {
                columns2.add(x);
            }
        } else {
            for (int x = width - 1; x >= halfWidth; x--) {
                columns2.add(x);
            }
        }
        if (fromTop) {
            for (int y = 0; y < height - halfHeight; y++) {
                rows2.add(y);
            }
        } else {
            for (int y = height - 1; y >= halfHeight; y--) {
                rows2.add(y);
            }
        }
        // first row holding a horizontal run of more than maxRun black pixels
        int step = fromTop ? 1 : -1;
        Iterator it3 = rows2.iterator();
        while (it3.hasNext()) {
            int row = ((Integer) it3.next()).intValue();
            Iterator it4 = columns2.iterator();
            boolean found = false;
            int run = 0;
            while (it4.hasNext()) {
                int column = ((Integer) it4.next()).intValue();
                if (pixels[(width * row) + column] != Color.BLACK && pixels[((row + step) * width) + column] != Color.BLACK) {
                    run = 0;
                } else if (++run > maxRun) {
                    found = true;
                    break;
                }
            }
            if (found) {
                point.y = row;
                break;
            }
        }
        // A direction with no qualifying run falls back to the image edge on that side.
        if (point.x == -1) {
            point.x = fromLeft ? 0 : width - 1;
        }
        if (point.y == -1) {
            point.y = fromTop ? 0 : height - 1;
        }
        // The refinement window is a square one sixth of the shorter side. It extends from the
        // run-based corner toward the image centre and is clipped to the image; for example, a 600
        // x 900 image gives a range of 100.
        int range = Math.min(width, height) / 6;
        ArrayList nearColumns = new ArrayList();
        ArrayList nearRows = new ArrayList();
        if (fromLeft) {
            for (int x = point.x; x < point.x + range; x++) {
                if (x < width) {
                    nearColumns.add(x);
                }
            }
        } else {
            for (int x = (point.x - range) + 1; x <= point.x; x++) {
                if (x >= 0) {
                    nearColumns.add(x);
                }
            }
        }
        if (fromTop) {
            for (int y = point.y; y < point.y + range; y++) {
                if (y < height) {
                    nearRows.add(y);
                }
            }
        } else {
            for (int y = (point.y - range) + 1; y <= point.y; y++) {
                if (y >= 0) {
                    nearRows.add(y);
                }
            }
        }
        // nearest black pixel to the found corner
        Point nearest = new Point(point.x, point.y);
        double bestDistance = Integer.MAX_VALUE;
        Iterator it5 = nearRows.iterator();
        while (it5.hasNext()) {
            int y = ((Integer) it5.next()).intValue();
            Iterator it6 = nearColumns.iterator();
            while (it6.hasNext()) {
                int x = ((Integer) it6.next()).intValue();
                if (pixels[(width * y) + x] == Color.BLACK) {
                    double hypot = Math.hypot(x - point.x, y - point.y);
                    if (hypot < bestDistance) {
                        nearest = new Point(x, y);
                        bestDistance = hypot;
                    }
                }
            }
        }
        return new PointF((float) nearest.x / width, (float) nearest.y / height);
    }

    /**
     * Copies the rect area into a new ARGB_8888 bitmap of the rect's size. It maps the rect's four
     * corners onto the new bitmap's corners, which for an axis-aligned rect is a shift by (-left,
     * -top), so parts of the rect outside the source stay transparent. A null rect returns the
     * source unchanged, and any exception, such as from a zero-sized rect, returns null.
     */
    public static Bitmap cropBitmap(Bitmap bitmap, Rect rect) {
        if (rect == null) {
            return bitmap;
        }
        try {
            int width = rect.width();
            int height = rect.height();
            Bitmap cropped = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(cropped);
            Matrix matrix = new Matrix();
            matrix.setPolyToPoly(new float[]{rect.left, rect.top, rect.right, rect.top, rect.right, rect.bottom, rect.left, rect.bottom}, 0, new float[]{0.0f, 0.0f, width, 0.0f, width, height, 0.0f, height}, 0, 4);
            canvas.drawBitmap(bitmap, matrix, null);
            return cropped;
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * The view must already have layout params. A non-positive size leaves that dimension as it
     * was, and the params are set again so the view lays itself out anew.
     */
    public static void setViewSize(View view, int width, int height) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (width > 0) {
            layoutParams.width = width;
        }
        if (height > 0) {
            layoutParams.height = height;
        }
        view.setLayoutParams(layoutParams);
    }

    /**
     * The board's digit string uses 0 for empty cells, so it is non-empty after removing every 0
     * only if some digit was entered. In that case a confirmation dialog is shown; otherwise the
     * activity finishes at once with RESULT_CANCELED.
     */
    public final void confirmDiscard() {
        if (!this.gameView.gameModel.getDigits().replace("0", "").isEmpty()) {
            new AlertDialog.Builder(this.activity).setTitle("Discard Changes?").setMessage("Are you sure you want to discard the entered values?").setPositiveButton("DISCARD", new DialogClickListener(this, 1)).setNegativeButton("CANCEL", null).show();
        } else {
            setResult(RESULT_CANCELED, new Intent());
            finish();
        }
    }

    /**
     * Finds the four grid corners in the order top-left, top-right, bottom-right, bottom-left,
     * each as a fraction of the image size. The run needed is a twentieth of the width but at
     * least 8: width 1000 gives 50 and width 100 gives 8. It returns null if any corner has a
     * negative coordinate.
     */
    public final ArrayList findCorners() {
        int width = this.imageWidth;
        int height = this.imageHeight;
        int max = Math.max(8, width / 20);
        ArrayList arrayList = new ArrayList();
        arrayList.add(findEdgePoint(this.pixels, width, height, max, true, true));
        arrayList.add(findEdgePoint(this.pixels, width, height, max, false, true));
        arrayList.add(findEdgePoint(this.pixels, width, height, max, false, false));
        arrayList.add(findEdgePoint(this.pixels, width, height, max, true, false));
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            PointF pointF = (PointF) it.next();
            Log.i("jdoe", pointF.toString());
            if (pointF.x < 0.0f || pointF.y < 0.0f) {
                return null;
            }
        }
        return arrayList;
    }

    /**
     * Each id must exist in the current layout, because the view found for it is used directly.
     */
    public final void hideViews(int... ids) {
        for (int id : ids) {
            findViewById(id).setVisibility(View.GONE);
        }
    }

    /**
     * Both branches first point the picker's callback at a new ScanCallbacks, so reports for this
     * request, including the error reports below, reach this activity.
     */
    public final void launchImageSource(boolean useCamera) {
        PendingAction pendingAction = this.imagePicker;
        ScanCallbacks callbacks = new ScanCallbacks(this);
        pendingAction.callback = callbacks;
        if (useCamera) {
            i_2 host = pendingAction.activity;
            // The photo goes to a pictures folder in app-private storage; the result of mkdir is
            // ignored because it is false when the folder already exists.
            File dir = new File(host.getFilesDir(), "pictures");
            dir.mkdir();
            // The file is named by a timestamp down to the millisecond, so repeated captures get
            // distinct files.
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS").format(new Date());
            File photoFile = new File(dir, timeStamp + ".jpg");
            Uri uri;
            try {
                photoFile.createNewFile();
                // The empty file is created first so the FileProvider URI refers to an existing
                // file; deleteOnExit removes it when the VM exits normally.
                photoFile.deleteOnExit();
                uri = FileProvider.getUriForFile(host, "com.meldatia.game.sudoku.fileprovider", photoFile);
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                intent.putExtra("output", uri);
                String packageName = host.getPackageName();
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                // let every camera app write to the photo file
                for (ResolveInfo info : host.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)) {
                    host.grantUriPermission(info.activityInfo.packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                }
                host.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            } catch (Exception ex) {
                // Any failure while preparing the file, the URI or the grants leaves photoUri
                // null, and the capture step is still handed to the UI thread.
                uri = null;
            }
            pendingAction.photoUri = uri;
            try {
                host.runOnUiThread(new DeferredUiAction(pendingAction, 3));
            } catch (Exception ex) {
                // If posting to the UI thread throws, the callback gets a TaggedHolder with no
                // value, tag 4 and the picker's camera error.
                callbacks.onPickResult(new TaggedHolder(null, 4, PendingAction.cameraError));
            }
        } else {
            pendingAction.photoUri = null;
            try {
                pendingAction.picker.launch("image/*");
            } catch (Exception ex) {
                callbacks.onPickResult(new TaggedHolder(null, 4, PendingAction.galleryError));
            }
        }
    }

    /**
     * Each call either finishes, skips a cell and recurses, or hands one cell to the recognizer
     * and returns. A skipped cell already has a value or has too few black pixels. Recursion depth
     * can reach the number of cells left, at most 81.
     */
    public final void detectNumbers(Bitmap bitmap) {
        int index = this.cellIndex;
        if (index >= 81) {
            // On completion the progress dialog is closed, conflicting cells on the board are
            // marked, and a hint on rootView asks the user to correct the numbers.
            if (this.progressDialog != null) {
                this.progressDialog.dismiss();
                this.progressDialog = null;
            }
            this.gameView.gameModel.markConflicts();
            f3.i_2 snackbar = f3.i_2.f(this.rootView, "Correct any missed/wrong numbers.");
            snackbar.g();
        } else if (this.cellValues[index] != null) {
            this.cellIndex = index + 1;
            detectNumbers(bitmap);
        } else {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // Each cell is a ninth of the bitmap, and the crop adds a margin of twice 10 percent
            // of the cell width, half on each side and used on both axes. For a 900-pixel-wide
            // bitmap, cellWidth is 100 and margin 20, so cell 0 becomes the rect (-10, -10, 110,
            // 110): a 120 x 120 crop whose first 10 pixels on the top and left lie outside the
            // image.
            int cellWidth = width / 9;
            int cellHeight = height / 9;
            int row = index / 9;
            int column = index % 9;
            int margin = ((cellWidth * 10) / 100) * 2;
            Bitmap cropBitmap = cropBitmap(bitmap, new Rect((cellWidth * column) - (margin / 2), (cellHeight * row) - (margin / 2), (column * cellWidth) + cellWidth + (margin / 2), (row * cellHeight) + cellHeight + (margin / 2)));

            // only cells with enough black pixels in their centre are sent to recognition
            int cW = cropBitmap.getWidth();
            int cH = cropBitmap.getHeight();
            // The sample is the middle half of the crop in each direction: a 120 x 120 crop gives
            // an offset of (30, 30) and a 60 x 60 block.
            int cX = cW / 4;
            int cY = cH / 4;
            int sampleWidth = cX * 2;
            int sampleHeight = cY * 2;
            int[] selPixels = new int[cropBitmap.getWidth() * cropBitmap.getHeight()];

            // getPixels writes rows with a stride of the full crop width, so the loop below packs
            // each sampleWidth-long row together into centerPixels.
            cropBitmap.getPixels(selPixels, 0, cropBitmap.getWidth(), cX, cY, sampleWidth, sampleHeight);
            int[] centerPixels = new int[sampleWidth * sampleHeight];
            for (int y = 0; y < sampleHeight; y++) {
                System.arraycopy(selPixels, cropBitmap.getWidth() * y, centerPixels, y * sampleWidth, sampleWidth);
            }
            int count = 0;
            for (int i = 0; i < sampleWidth * sampleHeight; i++) {
                // Only exact opaque Color.BLACK counts, and the eleventh black pixel found is
                // enough to send the cell to recognition.
                if (centerPixels[i] == Color.BLACK) {
                    count++;
                }
                if (count > 10) {
                    // The task gets a success listener holding the cell crop and the whole bitmap,
                    // and a failure listener holding the whole bitmap; cellIndex is not advanced
                    // on this path.
                    a_2 inputImage = a_2.a(cropBitmap);
                    n_2 task = this.recognizer.c(inputImage);
                    task.c(h.a, new RecognitionSuccessListener(this, cropBitmap, bitmap, 4));
                    task.b(h.a, new RecognitionFailureListener(this, bitmap, 1));
                    return;
                }
            }
            // A cell with at most 10 black centre pixels is treated as blank and skipped without
            // recognition.
            this.cellIndex++;
            detectNumbers(bitmap);
        }
    }

    public final void showHelpDialog() {
        new AlertDialog.Builder(this.activity).setIcon(R.drawable.ic_background).setTitle("Scan a Puzzle").setMessage("Scan puzzles in newspapers or magazines and play or solve with this app.\n\nSTEPS\n\n1. Straighten and lay the puzzle page flat.\n\n2. Use the Camera option or pick a previous photo.\n\n3. Make sure the puzzle square is clear and is not cut.\n\n4. After scanning, adjust corners of the crop box if required.\n\n5. You may pinch zoom the image to align the corners better.\n\n6. After crop, auto-detection of numbers takes place.\n\n7. If any of the auto-detected (red) numbers are missing or incorrect, use the number pad to correct them.\n\n8. You may press back to adjust the cropping, if required.\n\n9. Use the load (\u2713) button to load and play the scanned puzzle.\n\n").setNegativeButton("CLOSE", null).show();
    }

    public final void showViews(int... ids) {
        for (int id : ids) {
            findViewById(id).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Back leaves one layer at a time. It hides an open crop layer; otherwise, if a scan exists,
     * it reopens the crop layer and hides the visibility toggle; otherwise it runs the discard
     * check.
     */
    public void backPressed(View view) {
        if (findViewById(R.id.layoutCrop).getVisibility() == View.VISIBLE) {
            btnCancelClicked(null);
        } else if (this.scannedBitmap != null) {
            showViews(R.id.layoutCrop);
            this.visibilityIcon.setVisibility(View.GONE);
        } else {
            confirmDiscard();
        }
    }

    public void btnCameraClicked(View view) {
        if (this.scanDialog != null) {
            this.scanDialog.dismiss();
            this.scanDialog = null;
        }
        launchImageSource(true);
    }

    public void btnCancelClicked(View view) {
        hideViews(R.id.layoutCrop);
    }

    public void btnCloseScanClicked(View view) {
        confirmDiscard();
    }

    public void btnCropClicked(View view) {
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
            this.progressDialog = null;
        }
        this.progressDialog = new ProgressDialog(this.activity);
        this.progressDialog.setTitle("Detecting numbers");
        this.progressDialog.setMessage("Please wait...");
        this.progressDialog.setIndeterminate(false);
        this.progressDialog.show();
        PolygonView polygonView = findViewById(R.id.crop);
        // Before recognition the board is deselected, reset to an all-zero digit string and its
        // image cleared, so old digits are not shown while the new ones arrive.
        this.gameView.gameModel.selectedIndex = -1;
        this.gameView.gameModel.loadFromDigits(".................................................................................".replace('.', '0'));
        this.gameView.invalidate();
        this.gameView.setImageBitmap(null);
        // ScanRunnable gets the crop polygon and a Handler on the main looper. The executor is
        // shut down right after, which lets the queued task run but accepts no more.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new ScanRunnable(this, polygonView, new Handler(Looper.getMainLooper()), 0));
        executor.shutdown();
    }

    public void btnHelpClicked(View view) {
        showHelpDialog();
    }

    /**
     * Inflates the scan popup menu in the popup style and tints each icon light gray; mutate keeps
     * the tint from changing other users of the same drawable.
     */
    public void btnMenuClicked(View view) {
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(this.activity, R.style.popupMenuStyle);
        L0.i_2 popupMenuHelper = new L0.i_2(contextThemeWrapper, findViewById(R.id.buttonMenu));
        l.i_2 menuInflaterHelper = new l.i_2(contextThemeWrapper);
        l_2 menuBuilder = (l_2) popupMenuHelper.l;
        menuInflaterHelper.inflate(R.menu.popup_menu_scan, menuBuilder);

        for (int i = 0; i < menuBuilder.p.size(); i++) {
            Drawable icon = menuBuilder.getItem(i).getIcon();
            if (icon != null) {
                icon.mutate();
                icon.setColorFilter(Color.LTGRAY, PorterDuff.Mode.SRC_ATOP);
            }
        }

        // Menu item clicks go to a ScanCallbacks for this activity.
        popupMenuHelper.o = new ScanCallbacks(this);
        v_2 menuPopupHelper = (v_2) popupMenuHelper.n;
        menuPopupHelper.h = true;
        m.t_2 menuPopup = menuPopupHelper.j;
        if (menuPopup != null) {
            menuPopup.o(true);
        }
        // The popup is shown only when not already showing, and without an anchor view it throws
        // IllegalStateException.
        if (!menuPopupHelper.b()) {
            if (menuPopupHelper.f != null) {
                menuPopupHelper.d(0, 0, false, false);
            } else {
                throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
            }
        }
    }

    public void btnPickPhotoClicked(View view) {
        if (this.scanDialog != null) {
            this.scanDialog.dismiss();
            this.scanDialog = null;
        }
        launchImageSource(false);
    }

    public void btnVisibilityClicked(View view) {
        // Toggles whether the board draws its digits and shows the matching eye icon.
        this.gameView.setNumbersShown(!this.gameView.numbersShown);
        this.visibilityIcon.setImageResource(this.gameView.numbersShown ? R.drawable.ic_visibility : R.drawable.ic_visibility_off);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Every result reaches the picker before the result code is checked, so cancellations
        // reach it too.
        this.imagePicker.onResult(requestCode, resultCode, intent);
        if (resultCode != RESULT_OK) {
            return;
        }
        // Request code 203 carries a crop result under CROP_IMAGE_EXTRA_RESULT; its URI is loaded
        // through Glide and the load is handed to an ImageLoadListener.
        if (requestCode == 203) {
            PackageInfo packageInfo = null;
            I3.g_2 resultActivityResult = intent != null ? (I3.g_2) intent.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT") : null;
            if (resultCode == RESULT_OK) {
                Uri uri = resultActivityResult.l;
                // Pan, zoom and rotation left over from the previous image are reset so the new
                // image starts untransformed.
                this.cropLayout.setScaleX(1.0f);
                this.cropLayout.setScaleY(1.0f);
                this.cropLayout.setTranslationX(0.0f);
                this.cropLayout.setTranslationY(0.0f);
                this.cropLayout.setRotation(0.0f);
                k_2 requestManager = com.bumptech.glide.b_2.a(this).o.c(this);
                com.bumptech.glide.i_2 requestBuilder = new com.bumptech.glide.i_2(requestManager.k, requestManager, requestManager.l).a(k_2.u);
                n1.a_2 options = new e();
                // The load is sized to a square of screenSize, the shorter screen side.
                int size = this.screenSize;
                com.bumptech.glide.i_2 sizedBuilder = requestBuilder.a(options.g(size, size));
                com.bumptech.glide.i_2 loadBuilder = sizedBuilder.w(uri);
                // resource uris are keyed by app version and night mode
                if (uri != null && "android.resource".equals(uri.getScheme())) {
                    Context context = sizedBuilder.K;
                    com.bumptech.glide.i_2 themedBuilder = (com.bumptech.glide.i_2) loadBuilder.n(context.getTheme());
                    String packageName = context.getPackageName();
                    ConcurrentHashMap versionKeys = q1.b_2.a;
                    f_2 versionKey = (f_2) versionKeys.get(packageName);
                    if (versionKey == null) {
                        try {
                            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                        } catch (PackageManager.NameNotFoundException notFound) {
                            Log.e("AppVersionSignature", "Cannot resolve info for" + context.getPackageName(), notFound);
                        }
                        // If the package info cannot be read, a random UUID string is used as the
                        // version instead.
                        String version = packageInfo != null ? String.valueOf(packageInfo.versionCode) : UUID.randomUUID().toString();
                        versionKey = new d_2(version);
                        // putIfAbsent keeps the key already stored for the package if another
                        // thread stored one first.
                        f_2 existingKey = (f_2) versionKeys.putIfAbsent(packageName, versionKey);
                        if (existingKey != null) {
                            versionKey = existingKey;
                        }
                    }
                    // Day and night resources are cached separately.
                    int nightMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
                    loadBuilder = (com.bumptech.glide.i_2) themedBuilder.l(new q1.a_2(nightMode, versionKey));
                }
                loadBuilder.v(new ImageLoadListener(this));
            }
        }
    }

    @Override
    public final void onBackPressed() {
        backPressed(null);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getSharedPreferences(getPackageName() + "_preferences", 0);

        setContentView(R.layout.activity_scan_input);
        setupActivity();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        this.screenWidth = displayMetrics.widthPixels;
        // screenSize is the shorter display side and sizes the keypad and the loaded image;
        // screenWidth sizes the board.
        this.screenSize = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);
        this.numberGrid = findViewById(R.id.number_buttons);
        this.cropLayout = findViewById(R.id.layoutCropImage);
        this.rootView = findViewById(R.id.main);
        this.visibilityIcon = findViewById(R.id.buttonVisibility);
        this.cropPolygon = findViewById(R.id.crop);
        this.imagePicker = new PendingAction(this);
        this.recognizer = new g_2();
        // Touches on the crop layer go to a TransformHandler for cropLayout, whose scale,
        // translation and rotation onActivityResult resets.
        findViewById(R.id.layoutCrop).setOnTouchListener(new TransformHandler(this.cropLayout));
        Theme theme = Theme.byName("WHITE");
        this.gameView = findViewById(R.id.draw_area);
        // The board is laid out for the full screen width, and the view is set to the resulting
        // square; cellSize and boardSize come from the same layout.
        BoardLayout boardLayout = new BoardLayout(this.activity, this.screenWidth);
        this.gameView.boardRenderer = boardLayout;
        int boardSide = boardLayout.boardSize;
        setViewSize(this.gameView, boardSide, boardSide);
        this.cellSize = boardLayout.cellSize;
        this.boardSize = boardLayout.boardSize;
        this.gameView.invalidate();
        this.gridCells = KeypadButton.createKeypadButtons(null, 0);
        // The keypad has 6 columns and 2 rows of square keys, each one eighth of screenSize: a
        // screenSize of 1080 gives 135-pixel keys and an 810 x 270 grid.
        this.numberGrid.setNumColumns(6);
        int keySize = this.screenSize / (6 + 2);
        setViewSize(this.numberGrid, keySize * 6, keySize * 2);
        CellAdapter clickHighlighterBaseAdapter = new CellAdapter(this.activity, this.gridCells, keySize, keySize, keypadPadding, theme, false);
        this.numberGrid.setAdapter(clickHighlighterBaseAdapter);
        this.numberGrid.setOnItemClickListener(new OnNumberItemClickListener(this, 1));
        this.gameView.setImageClickedListener(new ScanCallbacks(this));
        View inflate = View.inflate(this.activity, R.layout.layout_scan, null);
        // The source dialog opens on every creation; its CLOSE button and its cancel go to
        // DialogClickListener and OnCancelListener with codes 0 and 1.
        scanDialog = new AlertDialog.Builder(this.activity).setTitle("Scan Puzzle from").setView(inflate).setPositiveButton("CLOSE", new DialogClickListener(this, 0)).setOnCancelListener(new OnCancelListener(this, 1)).show();
    }
}
