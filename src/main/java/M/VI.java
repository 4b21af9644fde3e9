/*
 * Wraps a form control's widget adapter and drives the widget's AWT layout: invalidateLayout marks
 * it stale, checkLayout lays it out again, and destroy takes it out of its parent container, if it
 * has one.
 */
package M;

import java.awt.Component;
import java.awt.Container;

// The view of a form control, built on its widget.
public class VI {
    private final WI.Adapter m_adapter;

    public VI(WI.Adapter adapter) {
        m_adapter = adapter;
    }

    public WI.Adapter getAdapter() {
        return m_adapter;
    }

    public void invalidateLayout() {
        m_adapter.m_component.invalidate();
    }

    public void checkLayout() {
        m_adapter.m_component.validate();
    }

    public void destroy() {
        Component c = m_adapter.m_component;
        Container parent = c.getParent();
        if (parent != null)
            parent.remove(c);
    }
}
