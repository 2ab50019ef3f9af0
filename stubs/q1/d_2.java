package q1;

import V0.f_2;

/** Stand-in for Glide's object key: a key made of one value. */
public final class d_2 implements f_2 {
    public final Object value;

    public d_2(Object value) {
        this.value = value;
    }
}
