/*
 * Stand-in for the commercial graphics library (ilog.views), which is not served by any registry:
 * a point in the coordinates of a grapher or of a view.
 */
package ilog.views;

import java.awt.geom.Point2D;

public class IlvPoint extends Point2D.Float
{
    public IlvPoint()
    {
    }

    public IlvPoint(float x, float y)
    {
        super(x, y);
    }

    public void move(float x, float y)
    {
        setLocation(x, y);
    }
}
