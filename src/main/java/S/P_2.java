package S;

import java.awt.Graphics2D;

// The drawing's graphics context.
public class P_2 extends O.L_2 {
    public P_2(Graphics2D graphics) {
        super(graphics);
    }
}
