/*
 * Exercises the shape view LB and its subclasses FC and JZ through their public calls, on a shared
 * 400 by 300 panel painted at zoom 2, so every anchor edge doubles in pixels. Each test builds
 * shapes in one drawing, shows them with init followed by validateView, and checks rects, hits,
 * grips, lists, text frames, widgets and transforms against numbers worked from the anchors. The
 * canvas collects repaint areas in m_rcInvalid across calls, so tests that check it either clear
 * it first or expect the union.
 */
package S;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

import O.IZ;
import O.PZ;
import O.XZ;

// One test for each task of a shape view, through LB as a caller uses it; the canvas is at zoom 2.
class LBTest {
    /**
     * Null layout, so widgets keep the bounds the views give them.
     */
    final JPanel group = new JPanel(null);
    final CV canvas = new CV(group);
    final YZ painter = new YZ(canvas, new CP(2.0));
    final DG dg = new DG();

    /**
     * Sets the area YZ.Z reports as shown, 0,0 - 400,300.
     */
    LBTest() {
        group.setSize(400, 300);
    }

    static PZ rect(int l, int t, int r, int b) {
        PZ rc = new PZ();
        rc.set(l, t, r, b);
        return rc;
    }

    static IZ point(int x, int y) {
        IZ p = new IZ();
        p.set(x, y);
        return p;
    }

    static void assertRect(PZ rc, int l, int t, int r, int b) {
        assertArrayEquals(new int[] { l, t, r, b }, new int[] { rc.left, rc.top, rc.right, rc.bottom });
    }

    /**
     * The anchor is set before any view exists, so no view is invalidated here.
     */
    JB shape(int eShape, long l, long t, long r, long b) {
        JB shape = new JB(dg, eShape);
        A_2 anchor = new A_2();
        anchor.set(l, t, r, b);
        shape.setClientAnchorDirect(anchor);
        return shape;
    }

    /**
     * Every view is shown by init followed by validateView, the pair a caller needs before reading
     * its rect.
     */
    LB show(LB view, JB shape, JZ parent) {
        view.init(shape, false, painter, parent);
        view.validateView();
        return view;
    }

    // a group at pixels 20,120 - 220,220 whose space 0..1000 holds a child at 250..750
    JZ showGroup() {
        DZ g = new DZ(dg, rect(0, 0, 1000, 1000));
        A_2 anchor = new A_2();
        anchor.set(10, 60, 110, 110);
        g.setClientAnchorDirect(anchor);
        JZ groupView = (JZ) show(new JZ(), g, null);
        JB child = new JB(dg, 1);
        child.m_parent = g;
        // Child edges are in the group's 0..1000 space, not in anchor units.
        child.m_rcChild = rect(250, 250, 750, 750);
        // The child's view gets the group view as parent and becomes the head of its one-element
        // child list.
        groupView.setFirstShapeView(show(new LB(), child, groupView).addToList(null, null));
        return groupView;
    }

    @Test
    void laysOutAViewFromItsAnchor() {
        // Zoom 2 doubles 10,20,60,50 to 20,40,120,100.
        JB s = shape(1, 10, 20, 60, 50);
        LB v = show(new LB(), s, null);
        assertRect(v.getRC(), 20, 40, 120, 100);
        // The repaint area is the rect grown by 24 on each side, and the canvas adopts it as its
        // first invalid area.
        assertRect(v.getRCInvalidate(), -4, 16, 144, 124);
        assertRect(canvas.m_rcInvalid, -4, 16, 144, 124);
        // Grip 3 is the right middle: x 120, y 40 + 60/2 = 70.
        assertEquals(point(120, 70), v.getSizers()[3]);
        // A point 3 pixels beyond the top-left corner is expected to hit.
        assertTrue(v.hit(17, 37));
        // Reanchoring through the shape invalidates its registered view; validateView then lays it
        // out again.
        s.setClientAnchorDirect(shape(1, 0, 0, 10, 10).getClientAnchorReadOnly());
        v.validateView();
        assertRect(v.getRC(), 0, 0, 20, 20);
        // The canvas keeps the union of old -4,16,144,124 and new -24,-24,44,44.
        assertRect(canvas.m_rcInvalid, -24, -24, 144, 124);
        // uninit detaches the view from its shape both ways.
        v.uninit();
        assertNull(v.getShape());
        assertFalse(s.m_views.contains(v));
    }

    @Test
    void hitsTheShapesGeometry() {
        // Anchor 10,10,60,60 gives pixels 20,20 - 120,120.
        LB filled = show(new LB(), shape(1, 10, 10, 60, 60), null);
        assertTrue(filled.hit(70, 70));
        // 125 is 5 pixels right of the edge, outside.
        assertFalse(filled.hit(125, 70));
        JB outlined = shape(1, 10, 10, 60, 60);
        // Unfilled shapes hit only near their outline, so the centre misses and 121 hits.
        outlined.m_bFilled = false;
        LB outline = show(new LB(), outlined, null);
        assertFalse(outline.hit(70, 70));
        assertTrue(outline.hit(121, 70));
        // 24,24 is in the bounding box's corner but outside the ellipse.
        LB ellipse = show(new LB(), shape(3, 10, 10, 60, 60), null);
        assertTrue(ellipse.hit(70, 70));
        assertFalse(ellipse.hit(24, 24));
        JB line = shape(20, 10, 10, 60, 60);
        // Flipped, the line runs from top-right 120,20 to bottom-left 20,120.
        line.m_bFlipH = true;
        LB flipped = show(new LB(), line, null);
        assertTrue(flipped.hit(118, 22));
        assertFalse(flipped.hit(22, 22));
        // Pixels 380..520 run past the panel's 400 width; hits are expected only up to that edge.
        LB cut = show(new LB(), shape(1, 190, 10, 260, 60), null);
        assertTrue(cut.hit(390, 50));
        assertFalse(cut.hit(450, 50));
    }

    @Test
    void findsGripsOfSelectedViewsOnly() {
        // Pixels 20,20 - 120,80; grip 3 sits at 120,50 and grip 8 at 20,20.
        LB v = show(new LB(), shape(1, 10, 10, 60, 40), null);
        // An unselected view reports no grip, 0.
        assertEquals(0, v.hitSizers(120, 50));
        v.setSelected(true);
        // 2 pixels off grip 3 still finds it.
        assertEquals(3, v.hitSizers(122, 52));
        assertEquals(8, v.hitSizers(17, 17));
        // 4 pixels off finds nothing.
        assertEquals(0, v.hitSizers(124, 50));
        // With no flip, logical and physical cursors equal the grip number.
        for (short n = 1; n <= 8; ++n) {
            assertEquals(n, v.getLogicalCursor(n));
            assertEquals(n, v.getPhysicalCursor(n));
        }
    }

    @Test
    void selectingAsksTheCanvasToRepaint() {
        LB v = show(new LB(), shape(1, 10, 10, 60, 40), null);
        // Cleared so only the selection's repaint is seen.
        canvas.m_rcInvalid = null;
        v.setSelected(true);
        assertTrue(v.isSelected());
        // Rect 20,20 - 120,80 grown by 24.
        assertRect(canvas.m_rcInvalid, -4, -4, 144, 104);
        canvas.m_rcInvalid = null;
        // Selecting an already selected view asks for no repaint.
        v.setSelected(true);
        assertNull(canvas.m_rcInvalid);
    }

    @Test
    void resizesByADraggedGrip() throws Exception {
        JB s = shape(1, 10, 10, 60, 40);
        LB v = show(new LB(), s, null);
        double[] factors = new double[2];
        // Dragging grip 3 from x 120 to 170 stretches width 100 to 150: factors 1.5 across, 1.0
        // down.
        v.calcScale((short) 3, v.getSizers()[3], point(170, 50), factors);
        assertArrayEquals(new double[] { 1.5, 1.0 }, factors, 1e-9);
        v.scale((short) 3, factors);
        A_2 a = s.getClientAnchorReadOnly();
        // Anchor right moves from 60 to 10 + 50 × 1.5 = 85, and the drawing is marked modified.
        assertArrayEquals(new long[] { 10, 10, 85, 40 }, new long[] { a.left, a.top, a.right, a.bottom });
        assertTrue(dg.m_bModified);
        v.validateView();
        assertRect(v.getRC(), 20, 20, 170, 80);
        // Dragging the right grip to -30, past the left edge 20, flips the shape and mirrors the
        // rect to -30..20.
        v.calcScale((short) 3, v.getSizers()[3], point(-30, 50), factors);
        v.scale((short) 3, factors);
        v.validateView();
        assertTrue(s.m_bFlipH);
        assertRect(v.getRC(), -30, 20, 20, 80);
        // After the flip, grip 3 moves the rect's right edge from 20 to 70 while left stays -30.
        v.calcScale((short) 3, v.getSizers()[3], point(70, 50), factors);
        v.scale((short) 3, factors);
        v.validateView();
        assertRect(v.getRC(), -30, 20, 70, 80);

        JB control = shape(1, 10, 100, 60, 130);
        control.m_eType = 2;
        // A form control disallows transforms, so a negative factor is expected not to flip it.
        show(new FC(), control, null).scale((short) 3, new double[] { -1, 1 });
        assertFalse(control.m_bFlipH);
    }

    @Test
    void snapsRotationsToRightAngles() {
        LB v = new LB();
        // One degree off a right angle snaps, two degrees stays, no snapping keeps the angle, and
        // 359 wraps to 0.
        assertEquals(Math.PI / 2, v.addRotation(Math.toRadians(89), true), 1e-9);
        assertEquals(Math.toRadians(88), v.addRotation(Math.toRadians(88), true), 1e-9);
        assertEquals(Math.toRadians(89), v.addRotation(Math.toRadians(89), false), 1e-9);
        assertEquals(0, v.addRotation(Math.toRadians(359), true), 1e-9);
    }

    @Test
    void keepsListsOfViews() {
        JB sa = shape(1, 0, 0, 10, 10), sb = shape(1, 0, 0, 10, 10), sc = shape(1, 0, 0, 10, 10);
        LB a = show(new LB(), sa, null), b = show(new LB(), sb, null), c = show(new LB(), sc, null);
        // Adding with no predecessor puts the view first: b then a.
        LB head = b.addToList(a.addToList(null, null), null);
        // Adding after b returns the same head and links b, c, a.
        assertSame(head, c.addToList(head, b));
        assertSame(c, b.getNext());
        assertSame(a, c.getNext());
        assertSame(c, LB.findInList(head, sc));
        // Removing the head returns the next view and clears the removed view's link.
        head = b.removeFromList(head);
        assertSame(c, head);
        assertNull(b.getNext());
        assertNull(LB.findInList(head, sb));
        a.removeFromList(head);
        assertNull(c.getNext());

        JZ g = showGroup();
        LB child = g.getFirstShapeView();
        // The group view goes in front of c.
        head = g.addToList(head, null);
        // findInList walks only the top-level list; findInNestedList also descends into group
        // children.
        assertNull(LB.findInList(head, child.getShape()));
        assertSame(child, LB.findInNestedList(head, child.getShape()));
        assertSame(c, LB.findInNestedList(head, sc));
    }

    @Test
    void laysOutAndHitsAChildThroughItsGroup() {
        JZ g = showGroup();
        LB child = g.getFirstShapeView();
        // Group anchor 10,60,110,110 doubles to 20,120,220,220.
        assertRect(g.getRC(), 20, 120, 220, 220);
        // Child 250..750 of the 0..1000 space is the middle half of 200 by 100 pixels: x 20 + 50
        // to 20 + 150, y 120 + 25 to 120 + 75.
        assertRect(child.getClientPainterRect(), 70, 145, 170, 195);
        assertTrue(child.hit(75, 150));
        // 65,150 is 5 pixels left of the child; 300,260 lies outside the group.
        assertFalse(child.hit(65, 150));
        assertFalse(child.hit(300, 260));
    }

    @Test
    void laysOutAndEditsTheTextBox() throws Exception {
        JB s = shape(1, 10, 10, 110, 60);
        // The wider line, two lines, sets the text width.
        s.m_ct = new CT("one\ntwo lines");
        // The expected box is measured in the group's font.
        group.setFont(new Font(Font.SERIF, Font.PLAIN, 20));
        LB v = show(new LB(), s, null);
        FontMetrics fm = group.getFontMetrics(group.getFont());
        int w = fm.stringWidth("two lines"), h = 2 * fm.getHeight();
        // The box is centred in the 200 by 100 pixel rect at 20,20, as AB.B computes.
        assertRect(v.m_rcTextRect, 20 + (200 - w) / 2, 20 + (100 - h) / 2, 20 + (200 - w) / 2 + w,
            20 + (100 - h) / 2 + h);
        // Text that fits gives four frame rects; text running out on a side gives six.
        assertEquals(4, v.m_textFrameRects.length);
        // Text frames hit only when selected; 15,50 is just outside the left edge, 100,50 inside
        // the rect.
        assertFalse(v.isInTextFrame(15, 50));
        v.setSelected(true);
        assertTrue(v.isInTextFrame(15, 50));
        assertFalse(v.isInTextFrame(100, 50));
        // Text bounds are the rect 20,20 - 220,120 grown by 4.
        assertRect(v.getTextBounds(new PZ()), 16, 16, 224, 124);

        E_2 editor = canvas.getClientController();
        // Starting an edit sets selection mode 5 and puts the editor into the group.
        v.startEditTextbox();
        assertTrue(editor.isEditTextbox(s.m_ct));
        assertEquals(5, canvas.getSelection().m_mode);
        assertSame(group, editor.m_editor.getParent());
        // Reanchoring during an edit makes validateView move the editor onto the new text box.
        s.setClientAnchorDirect(shape(1, 0, 0, 100, 50).getClientAnchorReadOnly());
        v.validateView();
        PZ rc = v.m_rcTextRect;
        assertEquals(new Rectangle(rc.left, rc.top, w, h), editor.m_editor.getBounds());
        editor.m_editor.setText("edited");
        // Ending saves the editor's text, resets the mode to 0 and removes the editor.
        v.endEditTextbox();
        assertEquals("edited", s.m_ct.m_text);
        assertFalse(editor.isEditTextbox(s.m_ct));
        assertEquals(0, canvas.getSelection().m_mode);
        assertNull(editor.m_editor.getParent());
    }

    @Test
    void drawsTheShape() {
        // ARGB starts fully transparent, so an untouched pixel reads 0.
        BufferedImage image = new BufferedImage(400, 300, BufferedImage.TYPE_INT_ARGB);
        P_2 dc = new P_2(image.createGraphics());
        LB v = show(new LB(), shape(1, 10, 10, 60, 40), null);
        // Only the outline is drawn: the left edge at 20,50 is painted, the inside at 70,50 is
        // not.
        v.drawShape(dc, new IZ(), null);
        assertNotEquals(0, image.getRGB(20, 50));
        assertEquals(0, image.getRGB(70, 50));
        // Scaling width by 2 from the left middle grip pushes the right edge to 20 + 200 = 220.
        v.drawScaled(dc, (short) 3, new double[] { 2, 1 }, v.getSizers()[7]);
        assertNotEquals(0, image.getRGB(220, 50));
        XZ t = new XZ();
        t.translate(0, 100);
        // Translating by 0,100 paints the left edge at 20,150.
        v.drawRotated(dc, 0, t);
        assertNotEquals(0, image.getRGB(20, 150));
    }

    @Test
    void laysOutAFormControlWidget() {
        // The anchor gives 20,20 - 40,30, narrower than the button needs.
        JB s = shape(1, 10, 10, 20, 15);
        s.m_eType = 2;
        s.m_ct = new CT("Press the button");
        LB v = show(new FC(), s, null);
        Component button = v.getView().getAdapter().m_component;
        assertSame(group, button.getParent());
        // Adapter.I grows the rect to the widget's minimum size and places the widget there.
        int w = Math.max(20, button.getMinimumSize().width), h = Math.max(10, button.getMinimumSize().height);
        assertTrue(w > 20);
        assertEquals(new Rectangle(20, 20, w, h), button.getBounds());
        assertRect(v.getRC(), 20, 20, 20 + w, 20 + h);
        // uninit takes the button out of the group again.
        v.uninit();
        assertEquals(0, group.getComponentCount());
        // a plain LB has no widget for the control
        v = show(new LB(), s, null);
        assertRect(v.getRC(), 20, 20, 40, 30);
        v.uninit();
    }

    @Test
    void buildsTransforms() {
        XZ t = new XZ();
        // Flipped horizontally, the left edge at 10 maps to 10 + 100 = 110.
        LB.initTransform(t, 10, 20, 100, 50, true, false, 0);
        IZ p = point(10, 20);
        t.transform(p);
        assertEquals(point(110, 20), p);
        t = new XZ();
        // Mapping space 0..1000 onto pixels 20,120 - 220,220 scales by 0.2 across and 0.1 down, so
        // 250,750 lands at 70,195.
        LB.initTransform(t, 250, 250, 500, 500, false, false, 0, rect(0, 0, 1000, 1000), rect(20, 120, 220, 220));
        p = point(250, 750);
        t.transform(p);
        assertEquals(point(70, 195), p);
        JB s = shape(1, 10, 10, 60, 40);
        s.m_bFlipH = true;
        t = new XZ();
        // For a flipped shape the move transform is expected to send 25,30 to 125,30.
        show(new LB(), s, null).initMoveTransform(t, point(5, 5));
        p = point(25, 30);
        t.transform(p);
        assertEquals(point(125, 30), p);
    }
}
