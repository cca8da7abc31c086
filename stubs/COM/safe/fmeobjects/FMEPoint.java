// Stand-in for the host program's API, which is not to be had here.
package COM.safe.fmeobjects;

public class FMEPoint implements IFMEPoint
{
    private double[] coordinates_ = {0, 0};

    public void setXY(double x, double y)
    {
        coordinates_ = new double[] {x, y};
    }

    public void setXYZ(double x, double y, double z)
    {
        coordinates_ = new double[] {x, y, z};
    }

    public double[] getCoordinates()
    {
        return coordinates_.clone();
    }

    public void acceptGeometryVisitor(IFMEGeometryVisitor visitor) throws FMEException
    {
        visitor.visitPoint(this);
    }

    /** Nothing is held outside the Java heap, so there is nothing to release. */
    public void dispose()
    {
    }
}
