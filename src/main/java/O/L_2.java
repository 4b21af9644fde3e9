/*
 * Holds the Graphics2D that drawing contexts such as P_2 paint through.
 */
package O;

import java.awt.Graphics2D;

// A graphics context.
public class L_2 {
    public final Graphics2D m_graphics;

    public L_2(Graphics2D graphics) {
        m_graphics = graphics;
    }
}
