package V0;

/** Stand-in for Glide's cache key. */
public interface f_2 {
}
