package I3;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Stand-in for the image cropper's screen (request 203): it crops nothing and answers RESULT_OK
 * with the whole image's uri in "CROP_IMAGE_EXTRA_RESULT"; the app fits its own polygon after it.
 */
public class CropImageActivity extends Activity {
    public static void start(Activity activity, Uri uri) {
        activity.startActivityForResult(new Intent(activity, CropImageActivity.class).setData(uri), 203);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setResult(RESULT_OK, new Intent().putExtra("CROP_IMAGE_EXTRA_RESULT", new g_2(getIntent().getData())));
        finish();
    }
}
