/*
 * Keeps one on-screen view of a single drawing shape in sync with that shape: it caches the
 * shape's pixel rectangle, the hit and repaint rectangles, the sizing grips and the transforms for
 * flips, rotation and nesting inside groups. init binds a view to a shape and marks it dirty.
 * validateView then rebuilds every cached value in a fixed order, and uninit releases the shape.
 * Hit testing, interactive scaling and rotation read these caches. This means validateView must
 * run after init or invalidateView and before they are used. Views also chain into doubly linked
 * lists through prev and next, managed by the static and instance list helpers.
 */
package S;

import M.VI;

import O.PZ;
import O.QZ;

public class LB implements ZB {
    private JB shape; // contained shape
    private YZ painter; // DrawingPainter
    private AB shapePainter; // DrawingShapePainter
    private O.LI clientRect = new O.LI(); // client anchor in pixels
    private PZ rc = new PZ(); // shape rectangle
    private PZ rcHit = new PZ(); // hit testing rectangle
    private PZ rcInvalidate = new PZ(); // invalidate rectangle
    /**
     * Starts each validation as a copy of rc. For a shape nested in a group, updateGroupTransform
     * replaces it with the rectangle mapped into the parent's space, and getClientPainterRect
     * hands that result to the draw methods.
     */
    private PZ rcTransform = new PZ(); // transform shape rectangle
    private YC shapeAdapter; // AdapterDrawingShape for contained shape
    private O.IZ tmpPoint; // tmp point for point transform
    /**
     * Only slots 1 through 8 are ever allocated, so slot 0 stays null. The grip numbers 1..8 index
     * this array directly, and hitSizers returns 0 to mean no grip.
     */
    private O.IZ[] sizers = new O.IZ[9]; // all sizing grip points.
    private O.IZ rotator = new O.IZ(); // rotation grip point.
    private boolean selected; // boolean indicating view selected
    /**
     * Starts true so that the first validateView does a full rebuild. validateView skips all work
     * while this is false.
     */
    private boolean dirty = true; // boolean indicating view needs validation
    private LB prev, next; // linked lists of drawing views
    private JZ parentView; // parent drawing view
    private O.XZ transform; // adapter-specific transform
    private O.XZ textTransform; // adapter-specific text transform
    private O.XZ inverseTransform; // adapter-specific inverse transform
    /**
     * Reused by drawScaled. It is reset to identity after each use because initTransform composes
     * onto whatever the transform already holds.
     */
    private O.XZ drawTransform;
    /**
     * Scratch layout shared with scale: [0,1] is the fixed anchor point, [2..5] are left, top,
     * right and bottom, and [6,7] are the center.
     */
    private double[] coords = new double[8];
    /**
     * [0] is the horizontal flip and [1] the vertical one. scale toggles them when a scaled
     * rectangle turns inside out.
     */
    private boolean[] flips = new boolean[2];
    private boolean flipH, flipV; // view flip attributes
    private double rotation; // view rotation in radians
    boolean flag=false;
    /**
     * Handed to the client controller as the edit bounds, both by startEditTextbox and by
     * validateView while this shape's textbox is being edited.
     */
    public PZ m_rcTextRect = new PZ();
    /**
     * Rebuilt by updateTextFrameRects only when the shape has a client textbox; otherwise it is
     * set to null, and isInTextFrame then finds nothing.
     */
    public QZ[] m_textFrameRects; 

    public LB() {
        // Starts at 1 to match the grip numbering.
        for (int i = 1; i < 9; ++i)
            sizers[i] = new O.IZ();
    }

    public YZ getPainter() {
        return painter;
    }

    public AB getShapePainter() {
        return shapePainter;
    }

    public O.LI getLRC() {
        return clientRect;
    }

    public PZ getRC() {
        return rc;
    }

    public PZ getRCInvalidate() {
        return rcInvalidate;
    }

    public JB getShape() {
        return shape;
    }

    public YC getShapeAdapter() {
        return shapeAdapter;
    }

    public O.IZ[] getSizers() {
        return sizers;
    }

    public O.IZ getRotator() {
        return rotator;
    }

    public void setPrev(LB prev) {
        this.prev = prev;
    }

    public LB getNext() {
        return next;
    }

    public void setNext(LB next) {
        this.next = next;
    }

    public boolean isGroupView() {
        return false;
    }

    public boolean isSelected() {
        return selected;
    }

    public O.XZ getTransform() {
        return transform;
    }

    O.XZ getTextTransform() {
        return textTransform;
    }

    protected O.XZ getInverseTransform() {
        return inverseTransform;
    }

    O.XZ getDrawTransform() {
        return drawTransform;
    }

    protected boolean getFlipH() {
        return flipH;
    }

    protected boolean getFlipV() {
        return flipV;
    }

    protected double getRotation() {
        return rotation;
    }

    /**
     * Creates the scratch point lazily and reuses it afterwards. transformPoint returns this same
     * instance, so callers must read x and y before the next transform call overwrites them.
     */
    protected final void ensureTmpPoint() {
        if (tmpPoint == null)
            tmpPoint = new O.IZ();
    }

    /**
     * Maps a view point into the shape's own space through inverseTransform. That field is built
     * only when needsTransform held during validation or the shape is nested, so hit calls this
     * only behind needsTransform.
     */
    protected O.IZ transformPoint(int x, int y) {
        // transform the point
        ensureTmpPoint();
        tmpPoint.set(x, y);
        inverseTransform.transform(tmpPoint);
        return tmpPoint;
    }

    /**
     * Tests in three stages, from cheapest to most exact: the rectangle from painter.Z() in raw
     * coordinates, then rcHit after mapping the point into shape space, and finally the shape
     * adapter with coordinates relative to rc's top-left corner.
     */
    public boolean hit(int x, int y) {
        // first check against the untransformed view rect
        if (painter.Z().contains(x, y)) {
            // check against the transformed rect
            if (needsTransform()) {
                O.IZ p = transformPoint(x, y);
                x = p.x;
                y = p.y;
            }
            if (rcHit.contains(x, y)) {
                // check against the contained shape
                boolean bInflateShapePoly = shape.isHitTestAsFilled();
                if (bInflateShapePoly)
                    shapeAdapter.set(-3, -3, rc.getWidth() + 6, rc.getHeight() + 6);
                boolean bRet = shapeAdapter.hit(x - rc.left, y - rc.top, bInflateShapePoly);
                if (bInflateShapePoly)
                    shapeAdapter.set(0, 0, rc.getWidth(), rc.getHeight());
                return (bRet);
            }
        }
        return (false);
    }

    /**
     * Flips, a nonzero rotation or nesting under a group each need a transform. validateView
     * resets rotation to 0, so after validation only flips and nesting count.
     */
    final boolean needsTransform() {
        return (flipH || flipV || rotation != 0.0 || !shape.isTopLevel());
    }

    /**
     * Returns the first grip, from 1 to 8, that lies within 3 pixels of the point, so the lower
     * index wins where grips overlap. It returns 0 when none match, when the view isn't selected,
     * or while a private state is active.
     */
    public short hitSizers(int x, int y) {
        // test against all sizing grip points.
        if (selected && !isPrivateState()) {
            for (int i = 1; i < 9; ++i)
                if (isNear(sizers[i], x, y)) {
                    return (short) i;
                }
        }
        return (0);
    }

    /**
     * Shifts a physical grip number 1..8 back by the rotation counted in whole eighths of a turn,
     * truncated. With rotation PI/2 the shift is 2, so grip 1 gives (1+7-2)%8+1 = 7.
     * getPhysicalCursor(7) gives (6+2)%8+1 = 1, so the two methods undo each other.
     */
    public short getLogicalCursor(short nCursor) {
        return (short) ((nCursor + 7 - (int) (rotation * 8 / (2 * Math.PI))) % 8 + 1);
    }

    public short getPhysicalCursor(short nCursor) {
        return (short) ((nCursor - 1 + (int) (rotation * 8 / (2 * Math.PI))) % 8 + 1);
    }

    public I_2 getDrawingAdapter() {
        return painter.m_view.getAdapter();
    }

    public JZ getParentView() {
        return parentView;
    }

    public boolean hitRotator(int x, int y) {
        return false;
    }

    /**
     * Inclusive 7x7 box: both axes must be within 3 pixels of the grip. The same 3-pixel margin is
     * used for rcHit.
     */
    protected final boolean isNear(O.IZ pt, int x, int y) {
        return (x >= pt.x - 3 && x <= pt.x + 3 && y >= pt.y - 3 && y <= pt.y + 3);
    }

    // initialize a LB object for use. call uninit when done with it.
    public void init(JB shape, boolean selected, YZ painter, JZ parent) {
        // Both transforms are created before the fields are set, and the view registers with the
        // shape last. dirty is forced true so that the next validateView rebuilds everything for
        // the new shape.
        transform = painter.m_view.getAdapter().createTransform();
        drawTransform = painter.m_view.getAdapter().createTransform();
        this.selected = selected;
        this.painter = painter;
        parentView = parent;
        dirty = true;
             
        this.shape = shape;
        shape.addShapeView(this);
    }

    public void invalidate() {
        // Repaints rcInvalidate, which validateView sizes as rc grown by 24, or as a larger box
        // for rotated or nested views.
        painter.m_view.invalidate(rcInvalidate);
    }

    public void invalidateView() {
        // Only flags the view. Nothing is recomputed or repainted until validateView runs.
        dirty = true;
    }

    double[] getCoords() {
        return coords;
    }

    void drawShape(P_2 dc, O.IZ p, O.XZ transform) {
        // Paints at the client painter rectangle offset by p, with the caller's transform.
        PZ rc = getClientPainterRect();
        getShapePainter().I(dc, p.x + rc.left, p.y + rc.top, rc.getWidth(), rc.getHeight(),
            getShape().m_eType, getShape().m_eShape, true, transform);
    }

    void drawScaled(P_2 dc, short nCursor, double[] factor, O.IZ point) {
        PZ rc = getClientPainterRect();
        coords[0] = point.x;
        coords[1] = point.y;
        coords[2] = rc.left;
        coords[3] = rc.top;
        coords[4] = rc.right;
        coords[5] = rc.bottom;
        coords[6] = rc.left + rc.getWidth() / 2;
        coords[7] = rc.top + rc.getHeight() / 2;
        flips[0] = getFlipH();
        flips[1] = getFlipV();
        // Mutates coords and flips in place, so the transform and the paint call below read the
        // scaled rectangle and the possibly toggled flips.
        scale(nCursor, factor, coords, flips);
        initTransform(drawTransform, (int) getCoords()[2], (int) getCoords()[3],
            (int) (getCoords()[4] - getCoords()[2]), (int) (getCoords()[5] - getCoords()[3]),
            flips[0], flips[1], getRotation());

        getShapePainter().I(dc, (int) coords[2], (int) coords[3],
            (int) (coords[4] - coords[2]),
            (int) (coords[5] - coords[3]),
            getShape().m_eType, getShape().m_eShape, true, drawTransform);
        // Must follow the paint call, because the next initTransform on drawTransform composes
        // onto its current state.
        drawTransform.setToIdentity();
    }

    void drawRotated(P_2 dc, double rot, O.XZ transform) {
        PZ rc = getClientPainterRect();
        getShapePainter().I(dc, rc.left, rc.top, rc.getWidth(), rc.getHeight(),
            getShape().m_eType, getShape().m_eShape, true, transform);
    }

    // static transform utility functions
    public static void initTransform(O.XZ t, int x, int y, int cx, int cy,
        boolean bFlipH, boolean bFlipV, double angle) {
        int dx = x + cx / 2, dy = y + cy / 2;
        t.translate(dx, dy);
        if (angle != 0.0)
            t.rotate(angle);
        // Both flips together become a single scale(-1,-1), which is the same as a 180-degree
        // turn.
        if (bFlipH)
            t.scale(-1, bFlipV ? -1 : 1);
        else if (bFlipV)
            t.scale(1, -1);
        t.translate(-dx, -dy);
    }

    /**
     * First scales from the parent's coordinate space (rcUnscale) to the parent's pixel rectangle
     * (rcScale), then applies the center rotation and flip. If rcUnscale is 1000 wide and rcScale
     * is 500 wide, xScale is 0.5. A zero-width rcUnscale gives an infinite or NaN factor, since
     * the division is done in double.
     */
    public static void initTransform(O.XZ t, int x, int y, int cx, int cy,
        boolean bFlipH, boolean bFlipV, double angle, PZ rcUnscale, PZ rcScale) {
        t.translate(-x, -y);
        double xScale = ((double) rcScale.getWidth()) / rcUnscale.getWidth();
        double yScale = ((double) rcScale.getHeight()) / rcUnscale.getHeight();
        t.scale(xScale, yScale);
        // These offsets are divided by the scale factor because they are applied after the scale
        // call.
        t.translate((int) (x/xScale), (int) (y/yScale));
        t.translate((int) (rcScale.left/xScale), (int) (rcScale.top/yScale));
        initTransform(t, x, y, cx, cy, bFlipH, bFlipV, angle);
    }

    public void initMoveTransform(O.XZ t, O.IZ point) {
        // The same transform as the view's own, but built for rc moved by the drag offset in
        // point.
        initTransform(t, rc.left + point.x, rc.top + point.y, rc.getWidth(), rc.getHeight(),
            flipH, flipV, rotation);
    }

    public void validateView() {
        if (dirty) {
            // re-align the shape painter
            shapePainter = painter.m_view.getShapePainter(shape);

            // ensure that the shape rect is inside the client region
            computeClientRect(clientRect);
            rc.truncate(clientRect);
            // Cached before any form-control adjustment. Nested shapes overwrite it later in
            // updateGroupTransform.
            rcTransform.copy(rc);
            // getView returns null in this class, so this adjustment only happens in subclasses
            // that supply a view. It runs before the hit and invalidate rectangles are copied from
            // rc.
            if(isFormControl() && getView() != null)
            	 getView().getAdapter().I(rc);

            // cache the hit testing rect
            rcHit.copy(rc);
            rcHit.inflate(3, 3);

            // cache the invalidate rect
            rcInvalidate.copy(rc);
            rcInvalidate.inflate(24, 24);

            // tell the shape that it is set, to create any characteristics
            shapePainter.I(this);
            flipH = shape.m_bFlipH;
            flipV = shape.m_bFlipV;
            // Rotation is reset on every rebuild, before needsTransform is consulted below.
            rotation = 0;
            
            // compute the shape characteristics
            shapeAdapter = getDrawingAdapter().getShapeAdapter(shape, rc);
            if (isFormControl()) {
                // A form control gets a fresh transform that is a plain translation to rc's
                // corner, composed after the group transform when nested. On this path
                // inverseTransform is assigned only through updateGroupTransform.
                transform = painter.m_view.getAdapter().createTransform();
                if (transform != null) {
                    if (!shape.isTopLevel())
                        updateGroupTransform();
                    transform.translate(rc.left, rc.top);
                }
                VI vi = getView();
                if (vi != null) {
                    vi.invalidateLayout();
                    vi.checkLayout();
                }
            } else { 
                // create the transform for both selection and hit testing if needed, 
                if (needsTransform()) {
                    transform = painter.m_view.getAdapter().createTransform();
                    if (transform != null) {
                        if (shape.isTopLevel()) {
                        	initTransform(transform, rc.left, rc.top, rc.getWidth(), rc.getHeight(), flipH, flipV, rotation);
                            inverseTransform = transform.createInverse();
                        } else {
                            updateGroupTransform();
                        }
                    }
                    // adjust the invalidation rectangle if rotated
                    int xCenter = rc.left + rc.getWidth() / 2;
                    int yCenter = rc.top + rc.getHeight() / 2;
                    if (rotation > 0 && rotation != Math.PI) {
                        int cx = rcInvalidate.getWidth();
                        int cy = rcInvalidate.getHeight();
                        cx = cy = (int) Math.sqrt(cx * cx + cy * cy);
                        rcInvalidate.set(xCenter - cx / 2, yCenter - cy / 2,
                            xCenter + cx / 2, yCenter + cy / 2);
                    }
                } else {
                    // With no transform, all three are cleared. hit then skips transformPoint, and
                    // nested text reads a null parent text transform.
                    textTransform = null;
                    inverseTransform = null;
                    transform = null;
                }
                if (transform != null) {
                    // compute transformed sizing grip points
                    transform.transform(rotator);
                    O.XZ rotateTransform = painter.m_view.getAdapter().createTransform();
                    initTransform(rotateTransform, rc.left, rc.top, rc.getWidth(), rc.getHeight(), false, false, rotation);
                    for (int i = 1; i < 9; ++i)//sizers start from index 1 ,through 8
                        rotateTransform.transform(sizers[i]);
                }
            }
            // lay out the client textbox, if any, and update the edit bounds
            if (shape.hasClientTextbox()) {
                // create a Graphics Context, in order to get the font characteristics
                P_2 dc = painter.I;
                boolean bDC = false;
                if (dc == null) {
                    if ((dc = painter.m_view.getDC()) != null)
                        bDC = true;
                    else
                        dc = new Q_2(painter.m_view.getGroup());
                }
                shapePainter.B(dc, this);
                if (bDC)
                    painter.m_view.release(dc);
                E_2 clientController = painter.m_view.getClientController();
                // The edit bounds are pushed only when this shape's textbox is the one currently
                // being edited.
                if(clientController.isEditTextbox(shape.m_ct))
                    clientController.setEditTextboxBounds(m_rcTextRect);
                // compute frame rects for editing the textbox
                updateTextFrameRects();
            } else {
                m_textFrameRects = null;
            }
            // Repaints with the new rectangles before clearing dirty, so later calls skip the
            // rebuild.
            invalidate();
            dirty = false;
        }
    }

    // compute transform to handle nested offsets/extents
    private void updateGroupTransform() {
        // compute transformed drawing rect
        textTransform = painter.m_view.getAdapter().createTransform();
       
        initTransform(transform, rc.left, rc.top, rc.getWidth(), rc.getHeight(), flipH, flipV, rotation, ((DZ) getParentView().getShape()).getCoordinateSpaceReadOnly(), getParentView().getRC());
        initTransform(textTransform, rc.left, rc.top, rc.getWidth(), rc.getHeight(), flipH, flipV, 0, ((DZ) getParentView().getShape()).getCoordinateSpaceReadOnly(), getParentView().getRC());
         // Compute a text transform, transform as above, except no rotation.
            // NB - we take up the parent view's text transform
        O.XZ t = getParentView().getTextTransform();
        if (t != null)
            textTransform.preConcatenate(t);

        // transform the point
        ensureTmpPoint();
        tmpPoint.set(rcTransform.left, rcTransform.top);
        textTransform.transform(tmpPoint);
        rcTransform.left = tmpPoint.x;
        rcTransform.top = tmpPoint.y;
        tmpPoint.set(rcTransform.right, rcTransform.bottom);
        textTransform.transform(tmpPoint);
        rcTransform.right = tmpPoint.x;
        rcTransform.bottom = tmpPoint.y;

        // adjust the rectangle
        rcTransform.set(Math.min(rcTransform.left, rcTransform.right),
            Math.min(rcTransform.top, rcTransform.bottom),
            Math.max(rcTransform.left, rcTransform.right),
            Math.max(rcTransform.top, rcTransform.bottom));

        // cache the invalidate rect
        rcInvalidate.copy(rcTransform);
        rcInvalidate.inflate(24, 24);

        // create an inverse transform for hit and selection testing
        O.XZ copy = painter.m_view.getAdapter().createTransform();
        copy.copy(transform);
        t = getParentView().getInverseTransform();
        if (t != null)
            copy.preConcatenate(t.createInverse());
        inverseTransform = copy.createInverse();
    }

    /**
     * A top-level shape gets its pixels from the client painter's conversion of its anchor. A
     * nested shape gets its child anchor relative to the parent group's coordinate-space origin.
     * With an origin of (1000,500) and a child anchor of (1200,600,1400,700), the result is
     * (200,100,400,200).
     */
    protected void computeClientRect(O.LI clientRect) {
        if (getShape().isTopLevel())
            painter.getClientPainter().getRect(shape.getClientAnchorReadOnly(), clientRect);
        else {
            PZ rc = shape.getParentGroupShape().getCoordinateSpaceReadOnly();
            PZ rcShape = shape.getChildAnchorReadOnly();
            clientRect.set(rcShape.left - rc.left, rcShape.top - rc.top,
                rcShape.right - rc.left, rcShape.bottom - rc.top);
        }
    }

    public PZ getClientPainterRect() {
        return rcTransform;
    }

    public void setSelected(boolean selected) {
        // Repaints only on an actual change, so setting the same value twice costs nothing.
        if (this.selected != selected) {
            this.selected = selected;
            invalidate();
        }
    }

    public void uninit() {
        shapeAdapter = null;
        // isFormControl reads shape.m_eType, so this check has to come before shape is cleared
        // below.
        if (isFormControl() && getView() != null)
            getView().destroy();
        if (shape != null)
            shape.removeShapeView(this);
        shape = null;
        inverseTransform = null;
        transform = null;
        // Marked dirty so that a later init and validateView pair rebuilds from scratch.
        dirty = true;
    }

    public final boolean isFormControl() {
        // A type code of 2 is what this class treats as a form control.
        return shape.m_eType == 2;
    }

    public boolean isPaintOnBottom() {
        return false;
    }

    public boolean isPaintOnTop() {
        return false;
    }

    public void clearPrivateState() {
    }

    public boolean isPrivateState() {
        return false;
    }

    public Object getAPIObject(Object shape) {
        return null;
    }

    public M.Q_2 getController() {
        return null;
    }

    public VI getView() {
        return null;
    }

    public void viewScaleChanged() {

    }

    // compute the percent scaling and direction centered at the anchor point
    public void calcScale(short nCursor, O.IZ scale, O.IZ anchor, double[] output) {
        short nLogical = getLogicalCursor(nCursor);

        // at this point the points are already in the shape's coordinate space, so now we 
        // compute in this local coordinate space, using the logical cursor
        O.XZ t = painter.m_view.getAdapter().createTransform();
        O.IZ anchorShape = sizers[((nLogical + 3) % 8) + 1];
        O.IZ scaleShape = (O.IZ) scale.clone();
        O.IZ anchorLocal = (O.IZ) anchor.clone();
        t.setToRotation(-rotation);
        t.translate(-anchorShape.x, -anchorShape.y);
        t.transform(scaleShape);
        t.transform(anchorLocal);

        // now scaling direction determines the components of scaling
        switch (nLogical) {
            case 2:
            case 3:
            case 4:
            case 6:
            case 7:
            case 8:
                output[0] = (double) anchorLocal.x / scaleShape.x;
                break;
            default:
                output[0] = 1.0;
                break;
        }
        switch (nLogical) {
            case 1:
            case 2:
            case 4:
            case 5:
            case 6:
            case 8:
                output[1] = (double) anchorLocal.y / scaleShape.y;
                break;
            default:
                output[1] = 1.0;
                break;
        }
    }

    /**
     * Works in place on the coords layout described at the field. The two corners are un-rotated
     * around the center, then the corners and center are moved relative to the anchor and
     * un-rotated. After that they are scaled by output, put back at the anchor, and re-rotated
     * around the new center. A factor of -1 in x leaves left > right, so the pair is swapped and
     * flips[0] toggles.
     */
    public void scale(short nCursor, double[] output, double[] coords, boolean[] flips) {
        // at this point the points are already in the shape's coordinate space, 
        // un-rotate the corners around the center
        O.XZ t = painter.m_view.getAdapter().createTransform();
        t.setToRotation(rotation, (long) (coords[6] + 0.5d), (long) (coords[7] + 0.5d));
        t.transform(coords, 2, coords, 2, 2);// transform with index 2
        // now un-rotate all the points parallel to the shape
        t.setToRotation(-rotation);
        t.translate((long) -coords[0],(long) -coords[1]);
        t.transform(coords, 2, coords, 2, 3);

        // snap near-zero coordinates to zero
        for(int i = 0; i < 6; i++)
        {
            if(coords[2+i]>-2 && coords[2+i]<2)
                coords[2+i]=0;
        }

        // now scale the points
        t.setToTranslation(Math.round(coords[0]), Math.round(coords[1]));
        t.rotate(rotation);
        t.scale(output[0],output[1]);
        t.transform(coords, 2, coords, 2, 3);
        // finally, rotate the points back around the center of the new shape
        t.setToRotation(-rotation, (long) (coords[6] + 0.5d), (long) (coords[7] + 0.5d));
        t.transform(coords, 2, coords, 2, 2);  
        if (coords[2]>coords[4])
        {
            double temp;
            temp=coords[2];
            coords[2]=coords[4];
            coords[4]=temp;
            flips[0]= !flips[0];
        }
        if (coords[3]>coords[5])
        {
            double temp;
            temp=coords[3];
            coords[3]=coords[5];
            coords[5]=temp;
            flips[1]= !flips[1];
        }
    }

    public void scale(short nCursor, double[] output)throws BI.D_2{       
        
        double[] coords = new double[8];
        boolean[] flips = new boolean[2];
        // Anchors on the grip opposite the dragged one, just as calcScale does.
        O.IZ anchor = sizers[((getLogicalCursor(nCursor) + 3) % 8) + 1];
        coords[0] = anchor.x;
        coords[1] = anchor.y;
        coords[2] = rc.left;
        coords[3] = rc.top;
        coords[4] = rc.right;
        coords[5] = rc.bottom;
        coords[6] = rc.left + rc.getWidth() / 2;
        coords[7] = rc.top + rc.getHeight() / 2;
        flips[0] = flipH;
        flips[1] = flipV;
        scale(nCursor, output, coords, flips);
        if (shape.isAllowTransform()) {
            shape.m_bFlipH = flips[0];
            shape.m_bFlipV = flips[1];
        }
        // convert back into an anchor
        A_2 anchorShape = painter.getClientPainter().
            getClientAnchor(shape.getClientAnchorReadOnly(), Math.round(coords[2]), Math.round(coords[3]),
            Math.round(coords[4]), Math.round(coords[5]));
        shape.setClientAnchorDirect(anchorShape);
        shape.m_dg.setModified();// notify document

    }

    // adds the angle to the view rotation, optionally snapping to the nearest right angle
    public double addRotation(double angle, boolean snap) {
        int nRotation = (int) ((rotation + angle) * 180 / Math.PI + 0.5) % 360;

        if (snap) {
            if (nRotation < 2 || nRotation > 358)
                nRotation = 0;
            else if (nRotation > 88 && nRotation < 92)
                nRotation = 90;
            else if (nRotation > 178 && nRotation < 182)
                nRotation = 180;
            else if (nRotation > 268 && nRotation < 272)
                nRotation = 270;
        }
        return (nRotation * Math.PI / 180);
    }

    /**
     * Adds this view to the given list. If at is passed
     * then it is inserted after that item in the list.
     * Otherwise inserts in front of list
     * return the new list head
     **/
    public LB addToList(LB head, LB at) {
        if (at == null) {
            next = head;
            if (next != null)
                next.prev = this;
            head = this;
        } else {
            prev = at;
            next = prev.next;
            prev.next = this;
            if (next != null)
                next.prev = this;
        }
        return (head);
    }

    /**
     * Removes the shape view 
     * return the new list head
     **/
    public LB removeFromList(LB head) {
        // Also clears this view's own links, so it can be added again later.
        if (head == this)
            head = next;
        if (prev != null)
            prev.next = next;
        if (next != null)
            next.prev = prev;
        next = prev = null;
        return (head);
    }

    /**
     * Find the DrawingView object in a list given a JB object
     **/
    public static LB findInList(LB head, JB shape) {
        // Matches by identity and returns the first view found.
        for (; head != null; head = head.next)
            if (shape == head.shape)
                return (head);
        return (null);
    }

    /**
     * Find the DrawingView object in a list given a JB object
     **/
    public static LB findInNestedList(LB head, JB shape) {
        while (head != null) {
            if (shape == head.shape)
                return (head);
            if (head.isGroupView()) {
                LB view = findInNestedList(((JZ) head).getFirstShapeView(), shape);
                if (view != null)
                    head = view;
                else
                    head = head.next;
            } else
                head = head.next;
        }
        return (null);
    }

    /**
     * Ends editing the object
     **/
    public void endEditTextbox() throws BI.D_2 {
        // If the view is selected, the shape is selected again with mode 0 after editing ends, and
        // only then.
        if (shape.hasClientTextbox()) {
            painter.m_view.getClientController().endEditTextbox(true);
            if (selected)
                painter.m_view.getSelection().setSelection(shape, (short) 0);
        }
    }

    /**
     * Starts editing the object
     **/
    public void startEditTextbox() throws BI.D_2 {
        if (shape.hasClientTextbox()) {
            // The selection changes before the controller starts editing with m_rcTextRect as the
            // bounds.
            painter.m_view.getSelection().setSelection(shape, (short) 5);
            painter.m_view.getClientController().startEditTextbox(shape.m_ct, m_rcTextRect);
        }
    }

    /**
     * Returns true if the point is enclosed by a textFrame
     **/
    boolean isInTextFrame(int x, int y) {
        // Hidden shapes never report a hit, and neither does an unselected view or one without
        // frame rectangles.
        if (!getShape().m_visible)
            return false;
        // test against all text frame rects.
        if (selected && m_textFrameRects != null) {
            for (int i = 0; i < m_textFrameRects.length; ++i)
                if (m_textFrameRects[i].contains(x, y))
                    return true;
        }
        return (false);
    }

    PZ getTextBounds(PZ ret) {
        // Fills and returns the caller's rectangle: rc, grown by 4 when there is a client textbox.
        ret.copy(rc);
        if (shape.hasClientTextbox())
            ret.inflate(4, 4);
        return ret;
    }

    // compute all the rectangle points and store in the rects array
    private void updateTextFrameRects() {
        // if the text is vertical or horizontal, split the frames on that side around the middle
        boolean vert = false, horiz = false;
        horiz = shapePainter.I(rc);
        vert = shapePainter.Z(rc);
        int nLen = 4;
        if (horiz)
            nLen += 2;
        if (vert)
            nLen += 2;
        if (m_textFrameRects == null || m_textFrameRects.length != nLen) {
            m_textFrameRects = new QZ[nLen];
            for (int i = 0; i < nLen; ++i)
                m_textFrameRects[i] = new QZ();
        }
        int w = 7;
        int i = 0;
        if (horiz) {
            // For rc.top 0 and bottom 100, yMid is 50. The upper strips cover 47 rows from 0, the
            // lower ones start at 54 with height 100-54+1 = 47, and rows 47 to 53 stay free.
            int yMid = rc.top + rc.getHeight() / 2;
            m_textFrameRects[i++].setBounds(rc.left - w, rc.top, w, yMid - rc.top - 3);
            m_textFrameRects[i++].setBounds(rc.right + 1, rc.top, w, yMid - rc.top - 3);
            int y = yMid + 4;
            int h = rc.bottom - y + 1;
            m_textFrameRects[i++].setBounds(rc.left - w, y, w, h);
            m_textFrameRects[i++].setBounds(rc.right + 1, y, w, h);
        } else {
            m_textFrameRects[i++].setBounds(rc.left - w, rc.top, w, rc.getHeight() + 1);
            m_textFrameRects[i++].setBounds(rc.right + 1, rc.top, w, rc.getHeight() + 1);
        }
        if (vert) {
            int xMid = rc.left + rc.getWidth() / 2;
            int yTop = rc.top - w;
            int yBot = rc.bottom + 1;
            m_textFrameRects[i++].setBounds(rc.left, yTop, xMid - rc.left - 3, w);
            m_textFrameRects[i++].setBounds(rc.left, yBot, xMid - rc.left - 3, w);
            int x = xMid + 4;
            int cx = rc.right - x + 1;
            m_textFrameRects[i++].setBounds(x, yTop, cx, w);
            m_textFrameRects[i++].setBounds(x, yBot, cx, w);
        } else {
            m_textFrameRects[i++].setBounds(rc.left, rc.top - w, rc.getWidth() + 1, w);
            m_textFrameRects[i++].setBounds(rc.left, rc.bottom + 1, rc.getWidth() + 1, w);
        }
    }
}
