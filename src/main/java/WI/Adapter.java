package WI;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;

import O.PZ;

// The widget of a form control, put into the canvas's group.
public class Adapter {
    public final Component m_component;

    public Adapter(Component component, Container group) {
        m_component = component;
        group.add(component);
    }

    // form control adjustment: grows rc to the widget's minimum size and places the widget there
    public void I(PZ rc) {
        Dimension min = m_component.getMinimumSize();
        rc.right = Math.max(rc.right, rc.left + min.width);
        rc.bottom = Math.max(rc.bottom, rc.top + min.height);
        m_component.setBounds(rc.left, rc.top, rc.getWidth(), rc.getHeight());
    }
}
