/*
 * Hands out identity transforms and per-shape geometries sized to rc but placed at 0,0, the
 * shape's own origin.
 */
package S;

import O.PZ;
import O.XZ;

// The drawing adapter on java.awt.
public class I_2 {
    public XZ createTransform() {
        return new XZ();
    }

    public YC getShapeAdapter(JB shape, PZ rc) {
        YC adapter = new YC(shape.m_eShape);
        adapter.set(0, 0, rc.getWidth(), rc.getHeight());
        return adapter;
    }
}
