// Stand-in for the host program's API, which is not to be had here.
package COM.safe.fmeobjects;

public class FMENull implements IFMENull
{
    public void acceptGeometryVisitor(IFMEGeometryVisitor visitor) throws FMEException
    {
        visitor.visitNull(this);
    }

    public void dispose()
    {
    }
}
