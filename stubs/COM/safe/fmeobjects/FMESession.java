// Stand-in for the host program's API, which is not to be had here.
package COM.safe.fmeobjects;

/** A session that is also its own geometry tools. */
public class FMESession implements IFMESession, IFMEGeometryTools
{
    public IFMEFeature createFeature()
    {
        return new FMEFeature();
    }

    public IFMEGeometryTools getGeometryTools()
    {
        return this;
    }

    public IFMEPoint createPoint()
    {
        return new FMEPoint();
    }
}
