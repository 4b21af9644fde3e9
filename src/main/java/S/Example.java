/*
 * Builds a rectangle, an unfilled ellipse, a text box, a group with one child and a form control,
 * shows each at zoom 2 on a 640 by 400 panel and prints its rect. It then probes six points
 * against every view, drags the rectangle's right grip 30 pixels and prints the new anchor, and
 * paints all views onto a white image of the panel's size. args[0] must name the output file.
 */
package S;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.JPanel;

import O.IZ;
import O.PZ;

// Lays out, hit-tests, resizes and draws a few shapes at zoom 2; writes the drawing to the PNG named.
public class Example {
    static A_2 anchor(long l, long t, long r, long b) {
        A_2 a = new A_2();
        a.set(l, t, r, b);
        return a;
    }

    /**
     * A null anchor keeps the shape's own placement, as for the group's child.
     */
    static LB show(LB view, JB shape, A_2 a, YZ painter, JZ parent) {
        if (a != null)
            shape.setClientAnchorDirect(a);
        view.init(shape, false, painter, parent);
        view.validateView();
        PZ rc = view.getRC(), px = view.getClientPainterRect();
        System.out.printf("%s %d: rect %d,%d - %d,%d, drawn at %d,%d - %d,%d%n", view.getClass().getSimpleName(),
            shape.m_eShape, rc.left, rc.top, rc.right, rc.bottom, px.left, px.top, px.right, px.bottom);
        return view;
    }

    public static void main(String[] args) throws Exception {
        JPanel group = new JPanel(null);
        group.setSize(640, 400);
        YZ painter = new YZ(new CV(group), new CP(2.0));
        DG dg = new DG();
        JB rect = new JB(dg, 1);
        JB ellipse = new JB(dg, 3);
        ellipse.m_bFilled = false;
        JB text = new JB(dg, 1);
        text.m_ct = new CT("Two lines\nof text");
        DZ g = new DZ(dg, new PZ());
        // The getter returns the group's own rect, so setting it here defines the space the child
        // is placed in.
        g.getCoordinateSpaceReadOnly().set(0, 0, 1000, 1000);
        JB child = new JB(dg, 3);
        child.m_parent = g;
        child.m_rcChild = new PZ();
        child.m_rcChild.set(250, 250, 750, 750);
        JB control = new JB(dg, 1);
        control.m_eType = 2;
        control.m_ct = new CT("Press");

        // The group view is shown first, as the child's view takes it as parent.
        JZ groupView = (JZ) show(new JZ(), g, anchor(10, 60, 110, 110), painter, null);
        LB childView = show(new LB(), child, null, painter, groupView);
        groupView.setFirstShapeView(childView.addToList(null, null));
        // The group and child views are in the array too, so the probes test them.
        LB[] views = {
            show(new LB(), rect, anchor(10, 10, 60, 40), painter, null),
            show(new LB(), ellipse, anchor(80, 10, 140, 50), painter, null),
            show(new LB(), text, anchor(160, 10, 260, 60), painter, null),
            show(new FC(), control, anchor(10, 120, 40, 130), painter, null), groupView, childView };

        // 40,40 lies in the rectangle's 20,20 - 120,80; 220,60 is the unfilled ellipse's centre
        // and 220,21 a pixel below its top edge; 600,300 lies in no view's rect.
        int[][] points = { { 40, 40 }, { 220, 60 }, { 220, 21 }, { 400, 70 }, { 70, 170 }, { 600, 300 } };
        for (int[] p : points)
            for (LB view : views)
                if (view.hit(p[0], p[1]))
                    System.out.printf("hit %d,%d: %s %d%n", p[0], p[1], view.getClass().getSimpleName(),
                        view.getShape().m_eShape);

        LB r = views[0];
        // Grips are only found on a selected view.
        r.setSelected(true);
        IZ grip = r.getSizers()[3];
        // A copy, so moving the drag point leaves the grip where it was.
        IZ drag = (IZ) grip.clone();
        drag.x += 30;
        double[] factors = new double[2];
        short cursor = r.hitSizers(grip.x, grip.y);
        // Width 100 stretched to 130 gives factors[0] 1.3 and anchor right 10 + 50 × 1.3 = 75.
        r.calcScale(cursor, grip, drag, factors);
        r.scale(cursor, factors);
        r.validateView();
        A_2 a = rect.getClientAnchorReadOnly();
        System.out.printf("grip %d scaled by %.1f: anchor %d,%d - %d,%d, rect %d,%d - %d,%d%n", cursor,
            factors[0], a.left, a.top, a.right, a.bottom, r.getRC().left, r.getRC().top,
            r.getRC().right, r.getRC().bottom);

        BufferedImage image = new BufferedImage(group.getWidth(), group.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D g2 = image.createGraphics();
        g2.setColor(Color.WHITE);
        g2.fillRect(0, 0, image.getWidth(), image.getHeight());
        g2.setColor(Color.BLACK);
        P_2 dc = new P_2(g2);
        for (LB view : views)
            view.drawShape(dc, new IZ(), null);
        ImageIO.write(image, "png", new File(args[0]));
        System.out.println("wrote " + args[0]);
    }
}
