package com.mycompany.myformat.tfs_common;

import COM.safe.fmeobjects.FMEException;
import COM.safe.fmeobjects.IFMEGeometryTools;
import COM.safe.fmeobjects.IFMEGeometryVisitor;
import COM.safe.fmeobjects.IFMELine;
import COM.safe.fmeobjects.IFMENull;
import COM.safe.fmeobjects.IFMEPoint;
import COM.safe.fmeobjects.IFMESession;

/**
 * Turns the visited geometry into the text written after the GEOMETRY: tag: its type name, then
 * each vertex's coordinates, e.g. "point 1.0 2.0 3.0", "line 0.0 0.0 5.0 5.0" or "null".
 */
public class GeometryVisitor implements IFMEGeometryVisitor
{
    /** The text of the last visited geometry. */
    private String geomString_                  = "";

    /**
    * Constructs a GeometryVisitor. The visitor only reads geometries, so it keeps neither the
    * geometry tools nor the session.
    * 
    * @param geometryTools
    *            an object for creating IFMEGeometry objects.
    * @param session
    *            a reference to the FME session
    */
    public GeometryVisitor(IFMEGeometryTools geometryTools, IFMESession session)
    {
    }

    /**
     * @return the text of the last visited geometry
     */
    public String getGeomString()
    {
        // "" until a geometry has been visited.
        return geomString_;
    }

    public void visitPoint(IFMEPoint point) throws FMEException
    {
        // The type name has no trailing space, since vertexString leads each coordinate with one:
        // "point 1.0 2.0 3.0".
        geomString_ = FeaturePriv.kPoint + vertexString(point);
    }

    public void visitLine(IFMELine line) throws FMEException
    {
        String geometry = FeaturePriv.kLine;
        for (IFMEPoint point : line.getPoints())
        {
            geometry += vertexString(point);
        }
        geomString_ = geometry;
    }

    public void visitNull(IFMENull nullGeometry) throws FMEException
    {
        // Each visit replaces the previous text, so one visitor can serve feature after feature.
        geomString_ = FeaturePriv.kNull;
    }

    /**
     * Each coordinate of the point (z included for 3D), each one led by a space.
     */
    private String vertexString(IFMEPoint point)
    {
        String vertex = "";
        for (double coordinate : point.getCoordinates())
        {
            // Double's text form: 5 gives "5.0", and 10000000 gives "1.0E7".
            vertex += " " + coordinate;
        }
        return vertex;
    }
}
