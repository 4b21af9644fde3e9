package S;

// A client textbox.
public class CT {
    public String m_text;

    public CT(String text) {
        m_text = text;
    }
}
