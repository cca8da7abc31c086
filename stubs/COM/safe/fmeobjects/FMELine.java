// Stand-in for the host program's API, which is not to be had here.
package COM.safe.fmeobjects;

import java.util.List;

public class FMELine implements IFMELine
{
    private final List<IFMEPoint> points_;

    public FMELine(List<IFMEPoint> points)
    {
        points_ = points;
    }

    public List<IFMEPoint> getPoints()
    {
        return points_;
    }

    public void acceptGeometryVisitor(IFMEGeometryVisitor visitor) throws FMEException
    {
        visitor.visitLine(this);
    }

    public void dispose()
    {
    }
}
