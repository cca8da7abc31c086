// Stand-in for the host program's API, which is not to be had here.
package COM.safe.fmeobjects;

import java.util.List;

public interface IFMEFeature
{
    String getFeatureType();

    void setFeatureType(String featureType);

    /** The coordinate system's name, or "" when it has none. */
    String getCoordSys();

    void setCoordSys(String coordSys);

    /** Adds the names of all attributes, in the order they were set. */
    void getAllAttributeNames(List<String> names);

    /** @exception FMEException if the feature has no such attribute */
    String getStringAttribute(String name) throws FMEException;

    void setStringAttribute(String name, String value);

    int numCoords();

    /** 2, or 3 once a 3D coordinate has been added. */
    int getDimension();

    double[] get2DCoordinate(int index);

    double[] get3DCoordinate(int index);

    void add2DCoordinate(double x, double y);

    void add3DCoordinate(double x, double y, double z);

    void resetCoords();

    /** Copies the type, coordinate system, attributes and coordinates into target. */
    void clone(IFMEFeature target);

    /** No coordinates give an IFMENull, one an IFMEPoint, more an IFMELine. */
    IFMEGeometry getGeometry();

    /** The kind of geometry that getGeometry gives: "null", "point" or "line". */
    String getGeometryType();

    /** Replaces the coordinates with the geometry's. */
    void setGeometry(IFMEGeometry geometry);
}
