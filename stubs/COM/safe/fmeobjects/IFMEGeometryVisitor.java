// Stand-in for the host program's API, which is not to be had here.
package COM.safe.fmeobjects;

public interface IFMEGeometryVisitor
{
    void visitPoint(IFMEPoint point) throws FMEException;

    void visitLine(IFMELine line) throws FMEException;

    void visitNull(IFMENull nullGeometry) throws FMEException;
}
