package app.routing;

import H.geom.Point;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the snapping helpers. A drag starts with begin, each snap runs prepare and then
 * applySnapLines, and cleanUp ends the drag. Each applied snap leaves a cross mark at the
 * snapped point until the next snap.
 */
public abstract class SnapSupport {

    private final ViewContext view;
    private Point startPoint;
    private double snapDistance;
    private final List decorations = new ArrayList();

    protected SnapSupport(ViewContext view) {
        this.view = view;
    }

    public ViewContext getView() {
        return view;
    }

    public void setStartPoint(Point p) {
        startPoint = p;
    }

    public double getSnapDistance() {
        return snapDistance;
    }

    public void setSnapDistance(double d) {
        snapDistance = d;
    }

    protected void begin() {
        decorations.clear();
    }

    protected void prepare() {
        decorations.clear();
    }

    public void cleanUp() {
        startPoint = null;
        decorations.clear();
    }

    /**
     * Returns the marks of the last snap.
     */
    List getDecorations() {
        return decorations;
    }

    public abstract Point snap(Point p);

    /**
     * Moves each coordinate to the value of its heaviest SnapResult (weight times line weight);
     * a coordinate without a result keeps its value.
     */
    protected Point applySnapLines(List results, Point p) {
        SnapResult bestX = null;
        SnapResult bestY = null;
        for (int i = 0; i < results.size(); i++) {
            SnapResult r = (SnapResult) results.get(i);
            if (r.onX) {
                if (bestX == null || r.weight * r.line.weight > bestX.weight * bestX.line.weight) {
                    bestX = r;
                }
            } else if (bestY == null || r.weight * r.line.weight > bestY.weight * bestY.line.weight) {
                bestY = r;
            }
        }
        if (bestX == null && bestY == null) {
            return p;
        }
        Point snapped = new Point(bestX != null ? bestX.value : p.getX(), bestY != null ? bestY.value : p.getY());
        decorations.add(new CrossMarker(snapped.getX(), snapped.getY()));
        return snapped;
    }
}
