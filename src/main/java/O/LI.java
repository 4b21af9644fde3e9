package O;

// A long rectangle by its edges.
public class LI {
    public long left, top, right, bottom;

    public void set(long l, long t, long r, long b) {
        left = l;
        top = t;
        right = r;
        bottom = b;
    }
}
