/*
 * Checks the helpers the views rely on, each in isolation: inclusive rect edges, hit slack of
 * shape geometry, zoom rounding in both directions, a transform with no inverse, grip order, and
 * when text frames split.
 */
package S;

import static org.junit.jupiter.api.Assertions.*;

import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

import O.LI;
import O.PZ;
import O.XZ;

// The rules that the views rest on: geometry, rounding, transforms, grips and text frames.
class RulesTest {
    @Test
    void rectContainsAllFourEdges() {
        // Both corners count; one past any edge does not.
        PZ rc = LBTest.rect(10, 20, 30, 40);
        assertTrue(rc.contains(10, 20));
        assertTrue(rc.contains(30, 40));
        assertFalse(rc.contains(9, 30));
        assertFalse(rc.contains(31, 30));
        assertFalse(rc.contains(20, 19));
        assertFalse(rc.contains(20, 41));
    }

    @Test
    void shapeGeometryHitsInsideOrNearItsOutline() {
        YC rect = new YC(1);
        rect.set(0, 0, 100, 50);
        // The 7-wide stroke reaches 3.5 pixels either side of the edge at x 0, so 3 hits and 4
        // misses.
        assertTrue(rect.hit(3, 25, false));
        assertFalse(rect.hit(4, 25, false));
        YC line = new YC(20);
        line.set(0, 0, 100, 50);
        // Lines ignore filled: 50,27 is about 1.8 pixels from the diagonal, which passes 50,25;
        // 50,0 is far.
        assertTrue(line.hit(50, 27, true));
        assertFalse(line.hit(50, 0, true));
    }

    @Test
    void clientPainterRoundsBothWays() {
        CP cp = new CP(1.5);
        A_2 anchor = new A_2();
        anchor.set(1, 3, 5, 7);
        LI rc = new LI();
        // Zoom 1.5 turns 1,3,5,7 into 1.5, 4.5, 7.5, 10.5, which round up to 2, 5, 8, 11.
        cp.getRect(anchor, rc);
        assertArrayEquals(new long[] { 2, 5, 8, 11 }, new long[] { rc.left, rc.top, rc.right, rc.bottom });
        // Back: 2,3,4,5 divided by 1.5 are 1.33, 2, 2.67, 3.33, rounding to 1,2,3,3.
        A_2 back = cp.getClientAnchor(anchor, 2, 3, 4, 5);
        assertArrayEquals(new long[] { 1, 2, 3, 3 }, new long[] { back.left, back.top, back.right, back.bottom });
    }

    @Test
    void transformWithoutInverseGivesNull() {
        XZ t = new XZ();
        // Scaling x by 0 leaves no inverse, so createInverse catches the exception and returns
        // null.
        t.scale(0, 1);
        assertNull(t.createInverse());
    }

    @Test
    void shapePainterPlacesGripsClockwiseFromTopMiddle() {
        LB view = new LB();
        // Rect 10,20 - 30,60 has middles x 20, y 40.
        view.getRC().set(10, 20, 30, 60);
        new AB().I(view);
        int[][] expected = { { 20, 20 }, { 30, 20 }, { 30, 40 }, { 30, 60 }, { 20, 60 }, { 10, 60 }, { 10, 40 }, { 10, 20 } };
        for (int i = 1; i < 9; ++i)
            assertEquals(LBTest.point(expected[i - 1][0], expected[i - 1][1]), view.getSizers()[i], "grip " + i);
    }

    @Test
    void textRunningOutSplitsTheFramesOnThoseSides() {
        LBTest t = new LBTest();
        // Anchor 10,10,20,60 is 20 pixels wide, narrower than the line of text.
        JB wide = t.shape(1, 10, 10, 20, 60);
        wide.m_ct = new CT("a line wider than the shape");
        LB view = t.show(new LB(), wide, null);
        assertTrue(view.getShapePainter().I(view.getRC()));
        assertFalse(view.getShapePainter().Z(view.getRC()));
        // Running out on one pair of sides gives six frame rects instead of four.
        assertEquals(6, view.m_textFrameRects.length);
        // Anchor 10,10,60,12 is 4 pixels tall, too short for three lines.
        JB tall = t.shape(1, 10, 10, 60, 12);
        tall.m_ct = new CT("1\n2\n3");
        view = t.show(new LB(), tall, null);
        assertFalse(view.getShapePainter().I(view.getRC()));
        assertTrue(view.getShapePainter().Z(view.getRC()));
        assertEquals(6, view.m_textFrameRects.length);
    }
}
