package q1;

import V0.f_2;

/** Stand-in for Glide's resource signature: night mode plus app version key. */
public final class a_2 implements f_2 {
    public final int nightMode;
    public final f_2 versionKey;

    public a_2(int nightMode, f_2 versionKey) {
        this.nightMode = nightMode;
        this.versionKey = versionKey;
    }
}
