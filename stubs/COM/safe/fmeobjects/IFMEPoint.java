// Stand-in for the host program's API, which is not to be had here.
package COM.safe.fmeobjects;

public interface IFMEPoint extends IFMEGeometry
{
    void setXY(double x, double y);

    void setXYZ(double x, double y, double z);

    /** x and y, and z for a 3D point. */
    double[] getCoordinates();
}
