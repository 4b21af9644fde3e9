/*
 * Converts between document-unit anchors and pixels: getRect multiplies each edge by the zoom and
 * getClientAnchor divides by it, both rounding with Math.round, so halves go up.
 */
package S;

import O.LI;

// The client painter: maps anchors to pixels at its zoom (1.0 is 100%).
public class CP {
    private final double m_zoom;

    public CP(double zoom) {
        m_zoom = zoom;
    }

    public void getRect(A_2 anchor, LI rc) {
        rc.set(Math.round(anchor.left * m_zoom), Math.round(anchor.top * m_zoom),
            Math.round(anchor.right * m_zoom), Math.round(anchor.bottom * m_zoom));
    }

    /**
     * At zoom 1.5, pixels 2,3,4,5 give 1.33, 2, 2.67, 3.33, stored as 1,2,3,3.
     */
    public A_2 getClientAnchor(A_2 old, long l, long t, long r, long b) {
        A_2 anchor = new A_2();
        anchor.set(Math.round(l / m_zoom), Math.round(t / m_zoom),
            Math.round(r / m_zoom), Math.round(b / m_zoom));
        return anchor;
    }
}
