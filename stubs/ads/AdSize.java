/** Stand-in for the ads SDK's banner size: width and height in dp (-1 width is full width). */
package ads;

import android.content.Context;

public class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize ADAPTIVE = new AdSize(-1, 0);

    public final int width, height;
    public boolean isInline;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getHeight(Context context) {
        return Math.round(height * context.getResources().getDisplayMetrics().density);
    }
}
