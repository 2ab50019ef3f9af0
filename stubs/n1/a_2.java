package n1;

import android.content.res.Resources;

import V0.f_2;

/** Stand-in for Glide's base request options: the override size, theme and signature key. */
public class a_2 {
    public int width, height;
    public Resources.Theme theme;
    public f_2 signature;

    public a_2 g(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public a_2 n(Resources.Theme theme) {
        this.theme = theme;
        return this;
    }

    public a_2 l(f_2 signature) {
        this.signature = signature;
        return this;
    }
}
