/*
 * Drives the whole scan flow under Robolectric. The main menu starts ScanInputActivity for a
 * result. A source dialog offers camera or gallery, and the photo is written from a drawn page.
 * The cropper answers, and the app fits its crop polygon. CROP reads the digits onto a board that
 * the number pad can correct. The helpers store the activities in main and scan, so startScan must
 * run before pickPhoto, and pickPhoto before cropAndDetect. The main looper runs posted work only
 * when idled by hand, while digit reading finishes on a worker thread, so waits pump the looper
 * and sleep in turn.
 */
package com.meldatia.game.sudoku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupMenu;

import app.premium.Handle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import I3.CropImageActivity;

/** Issue 6: SCAN from the main menu, with a printed-looking puzzle photographed for the run. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ScanTest {
    /**
     * The page draws these digits and cropAndDetect scores the read board against them; 30 cells
     * are non-zero.
     */
    static final String PUZZLE = "530070000600195000098000060800060003400803001700020006060000280000419005000080079";
    /**
     * Set by startScan; a second call replaces both activities.
     */
    MainActivity main;
    ScanInputActivity scan;

    /** The page: a white sheet with the puzzle's grid and digits at (120, 200), 72 px a cell. */
    static Bitmap page() {
        // At 72 px a cell, the grid spans x 120-768 and y 200-848 on a 900 x 1200 page.
        Bitmap page = Bitmap.createBitmap(900, 1200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(page);
        canvas.drawColor(Color.WHITE);
        Paint ink = new Paint(Paint.ANTI_ALIAS_FLAG);
        ink.setTypeface(Typeface.DEFAULT);
        ink.setTextSize(48);
        ink.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i <= 9; i++) {
            float w = i % 3 == 0 ? 3 : 1;
            // Each line runs 3 px past the grid's outer edges so the thick corners close.
            canvas.drawRect(120 + i * 72 - w, 200 - 3, 120 + i * 72 + w, 200 + 648 + 3, ink);
            canvas.drawRect(120 - 3, 200 + i * 72 - w, 120 + 648 + 3, 200 + i * 72 + w, ink);
        }
        for (int i = 0; i < 81; i++) {
            if (PUZZLE.charAt(i) != '0') {
                // Cell i sits at column i % 9 and row i / 9. The text is centred 36 px in, with
                // its baseline 53 px below the cell top. For i = 10 the text goes at (228, 325).
                canvas.drawText(PUZZLE.substring(i, i + 1), 120 + i % 9 * 72 + 36, 200 + i / 9 * 72 + 53, ink);
            }
        }
        return page;
    }

    /**
     * Gives up after 12000 rounds of at least 10 ms each, about two minutes, and then fails on the
     * assert instead of hanging. The sleeps let worker threads make progress between idles.
     */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 12000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Main menu's SCAN: MainActivity starts the scan screen for a result. */
    void startScan() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView menu = main.findViewById(R.id.menuGrid);
        // Position 2 of the menu grid is SCAN.
        menu.performItemClick(null, 2, 2);
        IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ScanInputActivity.class.getName(), started.intent.getComponent().getClassName());
        // Robolectric only records the started intent, so the scan screen is built from it here.
        scan = Robolectric.buildActivity(ScanInputActivity.class, started.intent).setup().get();
    }

    /** Picks the photo with the camera or the gallery and lets the cropper answer. */
    void pickPhoto(boolean camera) throws Exception {
        // The source dialog that the scan screen shows when it starts.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.findViewById(camera ? R.id.buttonCamera : R.id.buttonPhotos).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        IntentForResult pick = shadowOf(scan).getNextStartedActivityForResult();
        Intent answer = null;
        if (camera) {
            assertEquals("android.media.action.IMAGE_CAPTURE", pick.intent.getAction());
            // The camera intent carries the output uri under "output", and the photo must be
            // written there before the result arrives. JPEG at quality 95 keeps the lines sharp.
            Uri output = pick.intent.getParcelableExtra("output");
            try (OutputStream out = scan.getContentResolver().openOutputStream(output)) {
                page().compress(Bitmap.CompressFormat.JPEG, 95, out);
            }
        } else {
            assertEquals("image/*", pick.intent.getType());
            File file = new File(scan.getCacheDir(), "gallery.png");
            try (OutputStream out = new FileOutputStream(file)) {
                page().compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // A gallery pick answers with the file's uri as the intent data.
            answer = new Intent().setData(Uri.fromFile(file));
        }
        // On a good photo the scan screen starts the cropper next.
        shadowOf(scan).receiveResult(pick.intent, Activity.RESULT_OK, answer);
        IntentForResult crop = shadowOf(scan).getNextStartedActivityForResult();
        // 203 is the cropper's request code.
        assertEquals(203, crop.requestCode);
        // Building the cropper runs its onCreate, which sets the result; that result is handed
        // back to the scan screen by hand.
        Activity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        shadowOf(scan).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        // Waits for the crop layer to show and the polygon to be laid out, since its handles are
        // fitted to the grid only once it has a size.
        idleUntil(() -> scan.findViewById(R.id.layoutCrop).getVisibility() == View.VISIBLE && scan.cropPolygon.getWidth() > 0);
    }

    /** CROP, then waits for the digits to be read; returns how many drawn digits were read right. */
    int cropAndDetect() throws Exception {
        ((ViewGroup) scan.findViewById(R.id.cropButtons)).getChildAt(2).performClick();
        // progressDialog returns to null when reading ends. The sleep and idle give work posted
        // after that a chance to run before the board is read.
        idleUntil(() -> scan.progressDialog == null);
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        String read = scan.gameView.gameModel.getDigits();
        // right counts drawn digits read as drawn. wrong counts any read digit that differs,
        // including digits read into empty cells.
        int right = 0, drawn = 0, wrong = 0;
        for (int i = 0; i < 81; i++) {
            drawn += PUZZLE.charAt(i) != '0' ? 1 : 0;
            right += PUZZLE.charAt(i) != '0' && read.charAt(i) == PUZZLE.charAt(i) ? 1 : 0;
            wrong += read.charAt(i) != '0' && read.charAt(i) != PUZZLE.charAt(i) ? 1 : 0;
        }
        System.out.println("Scan read " + right + " of " + drawn + " digits right, " + wrong + " wrong: " + read);
        return right;
    }

    /**
     * xy holds x,y pairs, one per pointer, with ids 0..n-1. The event uses a single timestamp, no
     * meta or button state, and precision 1.
     */
    static MotionEvent event(int action, float... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /**
     * A tap is a down and an up at the same point.
     */
    static void tap(View view, float x, float y) {
        view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, x, y));
        view.dispatchTouchEvent(event(MotionEvent.ACTION_UP, x, y));
    }

    @Test
    public void sourceDialogClosesOrCancelsWithNoResult() {
        // Both the positive button and cancelling the dialog must finish the scan with
        // RESULT_CANCELED. Each round uses a fresh main and scan screen.
        startScan();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Scan Puzzle from", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(scan.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(scan).getResultCode());
        startScan();
        ShadowAlertDialog.getLatestDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(scan.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(scan).getResultCode());
    }

    @Test
    public void cameraAndGalleryPhotosGoToCropAndFailuresAreTold() throws Exception {
        startScan();
        pickPhoto(true);
        // The 900 x 1200 photo is scaled by 0.6 to 540 x 720.
        assertEquals(540, scan.scannedBitmap.getWidth());
        assertEquals(720, scan.scannedBitmap.getHeight());
        startScan();
        pickPhoto(false);
        assertNotNull(scan.scannedBitmap);
        // With this flag, starting an intent that no activity handles throws, so both buttons must
        // fall back to their failure toasts.
        shadowOf(scan.getApplication()).checkActivities(true);
        scan.btnPickPhotoClicked(null);
        assertEquals("Unable to open the photos.", ShadowToast.getTextOfLatestToast());
        scan.btnCameraClicked(null);
        assertEquals("Unable to open the camera.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cropFitsCornersDragsZoomsAndGoesBack() throws Exception {
        startScan();
        pickPhoto(true);
        PolygonView polygon = scan.cropPolygon;
        // the grid's corners in the photo scaled to 540 x 720: (72, 120) and (460.8, 508.8)
        float half = polygon.handleSize / 2f;
        // Handle x and y are the square's top-left, so half its size gives the centre. Handle 0 is
        // top-left and 2 bottom-right, with a 4 px tolerance.
        Handle topLeft = (Handle) polygon.handles.get(0), bottomRight = (Handle) polygon.handles.get(2);
        assertEquals(72, topLeft.x + half, 4);
        assertEquals(120, topLeft.y + half, 4);
        assertEquals(461, bottomRight.x + half, 4);
        assertEquals(509, bottomRight.y + half, 4);
        float x = topLeft.x;
        // Dragging from the top-left handle's centre moves it by exactly the finger's 10 px in x.
        polygon.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 72, 120));
        polygon.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 82, 125));
        polygon.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 82, 125));
        assertEquals(x + 10, topLeft.x, 0);
        // the four handles' places come back after the polygon had eight
        List<PointF> percent = polygon.getPercentPoints();
        polygon.setNumPoints(8);
        polygon.setPercentPoints(percent);
        // Setting eight points and then restoring four must rebuild the handles, so the dragged x
        // comes back within 0.01 px.
        assertEquals(4, polygon.handles.size());
        assertEquals(x + 10, ((Handle) polygon.handles.get(0)).x, 0.01);
        View layer = scan.findViewById(R.id.layoutCrop);
        // A one-finger drag away from the handles pans the layer by the finger's 40 px in x.
        layer.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 300, 300));
        layer.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 340, 320));
        layer.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 340, 320));
        // pinch: two fingers 400 px apart spread to 800 px
        layer.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 160, 320));
        // The action's pointer-index bits name pointer 1 as the finger going down.
        layer.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 160, 320, 560, 320));
        for (int i = 1; i <= 10; i++) {
            // Both fingers move out by 20 px a step, so the gap grows from 400 to 800 and the
            // midpoint stays at (360, 320). The test expects the 40 px pan to survive and the
            // scale to pass 1.5.
            layer.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 160 - 20 * i, 320, 560 + 20 * i, 320));
        }
        // Pointer 1 lifts first, then the last finger.
        layer.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), -40, 320, 760, 320));
        layer.dispatchTouchEvent(event(MotionEvent.ACTION_UP, -40, 320));
        System.out.println("Crop layer moved by " + scan.cropLayout.getTranslationX() + ", zoomed " + scan.cropLayout.getScaleX() + "x");
        assertEquals(40, scan.cropLayout.getTranslationX(), 1);
        assertTrue(scan.cropLayout.getScaleX() > 1.5);
        // Two taps 100 ms apart count as a double tap, which resets the zoom to 1 and the pan to
        // 0.
        tap(layer, 300, 300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        tap(layer, 300, 300);
        assertEquals(1, scan.cropLayout.getScaleX(), 0);
        assertEquals(0, scan.cropLayout.getTranslationX(), 0);
        // The first back hides the crop layer and the second shows it again.
        scan.onBackPressed();
        assertEquals(View.GONE, layer.getVisibility());
        scan.onBackPressed();
        assertEquals(View.VISIBLE, layer.getVisibility());
    }

    @Test
    public void cropReadsTheDigits() throws Exception {
        startScan();
        pickPhoto(true);
        // At least 24 of the 30 drawn digits, that is 80%, must be read right.
        assertTrue(cropAndDetect() >= 24);
        assertEquals("Correct any missed/wrong numbers.", ShadowToast.getTextOfLatestToast());
        assertNotNull(scan.gameView.getDrawable());
        assertEquals(View.GONE, scan.findViewById(R.id.layoutCrop).getVisibility());
        assertEquals(View.VISIBLE, scan.visibilityIcon.getVisibility());
    }

    @Test
    public void padCorrectsTheBoard() throws Exception {
        startScan();
        pickPhoto(true);
        cropAndDetect();
        GridView pad = scan.findViewById(R.id.number_buttons);
        // The tap lands in the centre of row 0, column 2, so cell 2 is selected. Idling 500 ms
        // lets delayed tap handling run first.
        int cell = scan.cellSize;
        tap(scan.gameView, 2 * cell + cell / 2, cell / 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(2, scan.gameView.gameModel.selectedIndex);
        // Pad position 3 enters a 4 and position 10 clears the cell.
        pad.performItemClick(null, 3, 3);
        assertEquals('4', scan.gameView.gameModel.getDigits().charAt(2));
        pad.performItemClick(null, 10, 10);
        assertEquals('0', scan.gameView.gameModel.getDigits().charAt(2));
        scan.findViewById(R.id.buttonVisibility).performClick();
        assertTrue(!scan.gameView.numbersShown);
        // With the numbers hidden, the test expects position 5 to ask "Discard Changes?", and its
        // positive button finishes the scan.
        pad.performItemClick(null, 5, 5);
        AlertDialog discard = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Discard Changes?", shadowOf(discard).getTitle().toString());
        discard.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(scan.isFinishing());
    }

    @Test
    public void loadPlaysTheScannedPuzzle() throws Exception {
        startScan();
        pickPhoto(false);
        cropAndDetect();
        // Replacing the read digits with the exact puzzle keeps this test independent of how well
        // digits are read.
        scan.gameView.gameModel.loadFromDigits(PUZZLE);
        ((GridView) scan.findViewById(R.id.number_buttons)).performItemClick(null, 11, 11);
        // Pad position 11 loads the board: the scan finishes with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        // The result is handed to the main screen by hand. The test expects screen 3 and
        // difficulty -1 with the scanned digits.
        shadowOf(main).receiveResult(new Intent(main, ScanInputActivity.class), Activity.RESULT_OK, shadowOf(scan).getResultIntent());
        assertEquals(3, main.screen);
        assertEquals(-1, main.difficulty);
        assertEquals(PUZZLE, main.gameView.board.getDigits());
    }

    @Test
    public void menuHelpAndDiscard() throws Exception {
        startScan();
        // Dismissing the source dialog uncovers the scan screen's buttons.
        ShadowAlertDialog.getLatestDialog().dismiss();
        scan.findViewById(R.id.buttonMenu).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertEquals(4, popup.getMenu().size());
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.menuHelp));
        assertEquals("Scan a Puzzle", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        ((ViewGroup) scan.findViewById(R.id.buttonMenu).getParent()).getChildAt(1).performClick();
        // The button at index 1 beside the menu button opens the same help dialog.
        assertEquals("Scan a Puzzle", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        scan.findViewById(R.id.buttonMenu).performClick();
        popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.menuCamera));
        assertEquals("android.media.action.IMAGE_CAPTURE", shadowOf(scan).getNextStartedActivityForResult().intent.getAction());
        // A change on the board makes closing ask first; the negative button keeps the scan screen
        // open.
        scan.gameView.gameModel.setCell(0, 5, true);
        scan.btnCloseScanClicked(null);
        AlertDialog discard = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Discard Changes?", shadowOf(discard).getTitle().toString());
        discard.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!scan.isFinishing());
    }
}
