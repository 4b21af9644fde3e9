package S;

import O.PZ;

// A group shape.
public class DZ extends JB {
    private final PZ m_rcSpace; // the coordinate space of its children's anchors

    public DZ(DG dg, PZ rcSpace) {
        super(dg, 0);
        m_rcSpace = rcSpace;
    }

    public PZ getCoordinateSpaceReadOnly() {
        return m_rcSpace;
    }
}
