/*
 * Tracks whether the drawing has changed; setModified only sets the flag.
 */
package S;

// The drawing.
public class DG {
    public boolean m_bModified;

    public void setModified() {
        m_bModified = true;
    }
}
