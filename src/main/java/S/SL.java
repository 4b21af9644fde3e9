package S;

// The selection.
public class SL {
    public JB m_shape;
    public short m_mode; // 0 plain, 5 editing the shape's text

    public void setSelection(JB shape, short mode) {
        m_shape = shape;
        m_mode = mode;
    }
}
