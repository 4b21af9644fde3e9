package S;

import javax.swing.JButton;

import M.VI;

// The view of a form control: a button in the canvas's group.
public class FC extends LB {
    private VI m_view;

    @Override
    public void init(JB shape, boolean selected, YZ painter, JZ parent) {
        JButton button = new JButton(shape.hasClientTextbox() ? shape.m_ct.m_text : "");
        m_view = new VI(new WI.Adapter(button, painter.m_view.getGroup()));
        super.init(shape, selected, painter, parent);
    }

    @Override
    public VI getView() {
        return m_view;
    }
}
