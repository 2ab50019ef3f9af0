package n1;

/** Stand-in for Glide's request options. */
public class e extends a_2 {
}
