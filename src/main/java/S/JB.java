package S;

import java.util.ArrayList;
import java.util.List;

import O.PZ;

// A shape of a drawing.
public class JB {
    public int m_eType; // 2 is a form control
    public int m_eShape; // kind: 1 rectangle, 3 ellipse, 20 line; others are rectangles
    public boolean m_bFlipH, m_bFlipV;
    public boolean m_visible = true;
    public boolean m_bFilled = true;
    public CT m_ct; // client textbox, null when none
    public DG m_dg; // the drawing that holds it
    public DZ m_parent; // the group that holds it, null when top level
    public PZ m_rcChild; // rect in the parent's coordinate space
    private A_2 m_anchor;
    final List<LB> m_views = new ArrayList<>();

    public JB(DG dg, int eShape) {
        m_dg = dg;
        m_eShape = eShape;
    }

    public boolean isTopLevel() {
        return m_parent == null;
    }

    public DZ getParentGroupShape() {
        return m_parent;
    }

    public PZ getChildAnchorReadOnly() {
        return m_rcChild;
    }

    public A_2 getClientAnchorReadOnly() {
        return m_anchor;
    }

    public void setClientAnchorDirect(A_2 anchor) {
        m_anchor = anchor;
        for (LB view : m_views)
            view.invalidateView();
    }

    public void addShapeView(LB view) {
        m_views.add(view);
    }

    public void removeShapeView(LB view) {
        m_views.remove(view);
    }

    public boolean hasClientTextbox() {
        return m_ct != null;
    }

    public boolean isHitTestAsFilled() {
        return m_bFilled;
    }

    // a form control is laid out with no flip transform
    public boolean isAllowTransform() {
        return m_eType != 2;
    }
}
