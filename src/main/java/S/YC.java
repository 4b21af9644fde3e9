package S;

import java.awt.BasicStroke;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;

// The AdapterDrawingShape: the geometry of one shape kind in the shape's own coordinates.
public class YC {
    private static final BasicStroke OUTLINE = new BasicStroke(7); // 3 whole pixels each side, as isNear
    private final int m_eShape;
    private int m_x, m_y, m_width, m_height;

    public YC(int eShape) {
        m_eShape = eShape;
    }

    public void set(int x, int y, int width, int height) {
        m_x = x;
        m_y = y;
        m_width = width;
        m_height = height;
    }

    Shape getGeometry() {
        switch (m_eShape) {
            case 3:
                return new Ellipse2D.Double(m_x, m_y, m_width, m_height);
            case 20:
                return new Line2D.Double(m_x, m_y, m_x + m_width, m_y + m_height);
            default:
                return new Rectangle(m_x, m_y, m_width, m_height);
        }
    }

    // filled: inside the geometry; otherwise, and always for a line, near its outline
    public boolean hit(int x, int y, boolean filled) {
        if (filled && m_eShape != 20)
            return getGeometry().contains(x, y);
        return OUTLINE.createStrokedShape(getGeometry()).contains(x, y);
    }
}
