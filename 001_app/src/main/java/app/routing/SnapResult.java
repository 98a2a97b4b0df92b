package app.routing;

/**
 * One way to snap: move the x (or y) coordinate of the point to a value, with a weight that is
 * larger the better the match.
 */
final class SnapResult {

    final double weight;
    final GuideLine line;
    final boolean onX;
    final double value;

    private SnapResult(double weight, GuideLine line, boolean onX, double value) {
        this.weight = weight;
        this.line = line;
        this.onX = onX;
        this.value = value;
    }

    static SnapResult create(double weight, GuideLine line, boolean onX, double value) {
        return new SnapResult(weight, line, onX, value);
    }
}
