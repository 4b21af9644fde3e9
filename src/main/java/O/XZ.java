package O;

import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;

// The transform of views and points.
public class XZ extends AffineTransform {
    // Transforms the point in place, rounded to whole pixels.
    public void transform(IZ p) {
        double[] pt = { p.x, p.y };
        transform(pt, 0, pt, 0, 1);
        p.set((int) Math.round(pt[0]), (int) Math.round(pt[1]));
    }

    public void copy(XZ t) {
        setTransform(t);
    }

    // Null when the transform has no inverse.
    @Override
    public XZ createInverse() {
        try {
            XZ t = new XZ();
            t.setTransform(super.createInverse());
            return t;
        } catch (NoninvertibleTransformException e) {
            return null;
        }
    }
}
