package S;

// The view of a group shape.
public class JZ extends LB {
    private LB m_firstShapeView; // head of its children's views

    @Override
    public boolean isGroupView() {
        return true;
    }

    public LB getFirstShapeView() {
        return m_firstShapeView;
    }

    public void setFirstShapeView(LB view) {
        m_firstShapeView = view;
    }
}
