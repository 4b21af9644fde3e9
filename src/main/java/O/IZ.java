package O;

// An int point.
public class IZ extends java.awt.Point {
    public void set(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
