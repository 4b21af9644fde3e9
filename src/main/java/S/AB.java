package S;

import java.awt.FontMetrics;
import java.awt.Shape;

import O.IZ;
import O.PZ;
import O.XZ;

// The DrawingShapePainter.
public class AB {
    private final PZ m_rcText = new PZ(); // the last laid-out text box

    // draws the outline of kind eShape, a form control as its rectangle
    public void I(P_2 dc, int x, int y, int w, int h, int eType, int eShape, boolean b, XZ t) {
        YC geometry = new YC(eType == 2 ? 1 : eShape);
        geometry.set(x, y, w, h);
        Shape s = geometry.getGeometry();
        dc.m_graphics.draw(t == null ? s : t.createTransformedShape(s));
    }

    // places the sizing grips clockwise from top middle
    public void I(LB view) {
        PZ rc = view.getRC();
        IZ[] sizers = view.getSizers();
        int xMid = rc.left + rc.getWidth() / 2;
        int yMid = rc.top + rc.getHeight() / 2;
        sizers[1].set(xMid, rc.top);
        sizers[2].set(rc.right, rc.top);
        sizers[3].set(rc.right, yMid);
        sizers[4].set(rc.right, rc.bottom);
        sizers[5].set(xMid, rc.bottom);
        sizers[6].set(rc.left, rc.bottom);
        sizers[7].set(rc.left, yMid);
        sizers[8].set(rc.left, rc.top);
    }

    // lays out the client textbox: its text in dc's font, centred in the view's rect
    public void B(P_2 dc, LB view) {
        FontMetrics fm = dc.m_graphics.getFontMetrics();
        String[] lines = view.getShape().m_ct.m_text.split("\n");
        int w = 0;
        for (String line : lines)
            w = Math.max(w, fm.stringWidth(line));
        int h = lines.length * fm.getHeight();
        PZ rc = view.getRC();
        int left = rc.left + (rc.getWidth() - w) / 2;
        int top = rc.top + (rc.getHeight() - h) / 2;
        m_rcText.set(left, top, left + w, top + h);
        view.m_rcTextRect.copy(m_rcText);
    }

    // the text runs out across the left and right sides
    public boolean I(PZ rc) {
        return m_rcText.getWidth() > rc.getWidth();
    }

    // the text runs out across the top and bottom
    public boolean Z(PZ rc) {
        return m_rcText.getHeight() > rc.getHeight();
    }
}
