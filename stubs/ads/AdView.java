/** Stand-in for the ads SDK's banner view: a plain coloured placeholder showing "Ad" that records its calls. */
package ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
    public AdSize adSize;
    public String adUnitId;
    public AdRequestWrapper request;
    public boolean loaded, paused, destroyed;

    public AdView(Context context) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.GRAY);
    }

    public void setAdSize(AdSize size) {
        adSize = size;
        setMinimumHeight(size.getHeight(getContext()));
    }

    public void setAdUnitId(String id) { adUnitId = id; }

    /**
     * Only records the request and sets loaded; the real banner fetches and shows an ad.
     */
    public void loadAd(AdRequestWrapper r) {
        request = r;
        loaded = true;
    }

    public void pause() { paused = true; }

    public void resume() { paused = false; }

    public void destroy() { destroyed = true; }
}
