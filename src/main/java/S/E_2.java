package S;

import java.awt.Container;

import javax.swing.JTextArea;

import O.PZ;

// The client controller: edits client textboxes in a text area on the canvas's group.
public class E_2 {
    private final Container m_group;
    public final JTextArea m_editor = new JTextArea();
    private CT m_ct; // the textbox being edited, null when none

    public E_2(Container group) {
        m_group = group;
    }

    public void startEditTextbox(CT ct, PZ rc) {
        m_ct = ct;
        m_editor.setText(ct.m_text);
        setEditTextboxBounds(rc);
        m_group.add(m_editor);
    }

    public boolean isEditTextbox(CT ct) {
        return ct == m_ct;
    }

    public void setEditTextboxBounds(PZ rc) {
        m_editor.setBounds(rc.left, rc.top, rc.getWidth(), rc.getHeight());
    }

    public void endEditTextbox(boolean bSave) {
        if (m_ct == null)
            return;
        if (bSave)
            m_ct.m_text = m_editor.getText();
        m_group.remove(m_editor);
        m_ct = null;
    }
}
