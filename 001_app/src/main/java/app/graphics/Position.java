/*
 * Holds a pair of double view coordinates that the constructor fixes and the getters only read.
 */
package app.graphics;

/**
 * A position in view coordinates.
 */
public final class Position
{
    private final double x;
    private final double y;

    public Position(double x, double y)
    {
        this.x = x;
        this.y = y;
    }

    public double getX()
    {
        return x;
    }

    public double getY()
    {
        return y;
    }
}
