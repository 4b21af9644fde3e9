package S;

import O.PZ;

// The DrawingPainter.
public class YZ {
    public CV m_view;
    public P_2 I; // the context it is painting with, else null
    private final CP m_clientPainter;

    public YZ(CV view, CP clientPainter) {
        m_view = view;
        m_clientPainter = clientPainter;
    }

    // the area it shows, in pixels
    public PZ Z() {
        PZ rc = new PZ();
        rc.set(0, 0, m_view.getGroup().getWidth(), m_view.getGroup().getHeight());
        return rc;
    }

    public CP getClientPainter() {
        return m_clientPainter;
    }
}
