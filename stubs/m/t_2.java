package m;

/** Stand-in for AppCompat's menu popup: whether it shows the items' icons. */
public final class t_2 {
    public boolean forceShowIcon;

    public void o(boolean forceShowIcon) {
        this.forceShowIcon = forceShowIcon;
    }
}
