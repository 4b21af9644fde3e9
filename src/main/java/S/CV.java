package S;

import java.awt.Container;
import java.awt.Graphics;
import java.awt.Graphics2D;

import O.PZ;

// The canvas that shows the drawing on its group, the Swing container of form-control widgets.
public class CV {
    private final Container m_group;
    private final I_2 m_adapter = new I_2();
    private final AB m_shapePainter = new AB();
    private final E_2 m_clientController;
    private final SL m_selection = new SL();
    public PZ m_rcInvalid; // the area waiting to be repainted, null when none

    public CV(Container group) {
        m_group = group;
        m_clientController = new E_2(group);
    }

    public I_2 getAdapter() {
        return m_adapter;
    }

    public void invalidate(PZ rc) {
        if (m_rcInvalid == null) {
            m_rcInvalid = new PZ();
            m_rcInvalid.copy(rc);
        } else
            m_rcInvalid.set(Math.min(m_rcInvalid.left, rc.left), Math.min(m_rcInvalid.top, rc.top),
                Math.max(m_rcInvalid.right, rc.right), Math.max(m_rcInvalid.bottom, rc.bottom));
    }

    public AB getShapePainter(JB shape) {
        return m_shapePainter;
    }

    // a context on the group's Graphics, null when the group is not on screen
    public P_2 getDC() {
        Graphics g = m_group.getGraphics();
        return g == null ? null : new P_2((Graphics2D) g);
    }

    public void release(O.L_2 dc) {
        dc.m_graphics.dispose();
    }

    public Container getGroup() {
        return m_group;
    }

    public E_2 getClientController() {
        return m_clientController;
    }

    public SL getSelection() {
        return m_selection;
    }
}
