/*
 * Writes each image onto white as a PNG and reads it with the external tesseract program, digits
 * only, as one character. A single worker thread does this, and the returned task completes with
 * the trimmed text or the exception.
 */
package F3;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import C3.a_2;
import I2.n_2;
import recognition.RecognitionResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the text recognizer: each image is read off the main thread by Debian's
 * tesseract program (digits only, one character).
 */
public final class g_2 {
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    public n_2 c(a_2 image) {
        n_2 task = new n_2();
        worker.execute(() -> {
            try {
                task.complete(new RecognitionResult(read(image.bitmap)), null);
            } catch (Exception ex) {
                task.complete(null, ex);
            }
        });
        return task;
    }

    private static String read(Bitmap bitmap) throws IOException, InterruptedException {
        File png = File.createTempFile("ocr", ".png");
        try {
            // transparent parts become white paper
            Bitmap page = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(page);
            canvas.drawColor(Color.WHITE);
            canvas.drawBitmap(bitmap, 0, 0, null);
            try (FileOutputStream out = new FileOutputStream(png)) {
                page.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            Process process = new ProcessBuilder("tesseract", png.getPath(), "stdout", "--psm", "10",
                    "-c", "tessedit_char_whitelist=123456789").redirectError(ProcessBuilder.Redirect.DISCARD).start();
            String text = new String(process.getInputStream().readAllBytes()).trim();
            if (process.waitFor() != 0) {
                throw new IOException("tesseract failed");
            }
            return text;
        } finally {
            png.delete();
        }
    }
}
