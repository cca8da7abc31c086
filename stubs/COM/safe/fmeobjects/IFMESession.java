// Stand-in for the host program's API, which is not to be had here.
package COM.safe.fmeobjects;

public interface IFMESession
{
    IFMEFeature createFeature();

    IFMEGeometryTools getGeometryTools();
}
