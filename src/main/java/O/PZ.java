/*
 * Integer rectangle kept as four edges; width and height are plain edge differences, and set,
 * copy, inflate and truncate all rewrite the edges in place.
 */
package O;

// An int rectangle by its edges; right and bottom are pixels of the rectangle.
public class PZ {
    public int left, top, right, bottom;

    public int getWidth() {
        return right - left;
    }

    public int getHeight() {
        return bottom - top;
    }

    /**
     * Inclusive on all four edges, so 10,20 - 30,40 contains both 10,20 and 30,40.
     */
    public boolean contains(int x, int y) {
        return x >= left && x <= right && y >= top && y <= bottom;
    }

    public void set(int l, int t, int r, int b) {
        left = l;
        top = t;
        right = r;
        bottom = b;
    }

    public void copy(PZ rc) {
        set(rc.left, rc.top, rc.right, rc.bottom);
    }

    public void inflate(int dx, int dy) {
        set(left - dx, top - dy, right + dx, bottom + dy);
    }

    /**
     * Casts each long edge to int.
     */
    public void truncate(LI rc) {
        set((int) rc.left, (int) rc.top, (int) rc.right, (int) rc.bottom);
    }
}
