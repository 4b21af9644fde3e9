package S;

import java.awt.Container;
import java.awt.image.BufferedImage;

// A context on a scratch image in the group's font, for measuring text off screen.
public class Q_2 extends P_2 {
    public Q_2(Container group) {
        super(new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics());
        m_graphics.setFont(group.getFont());
    }
}
