// Stand-in for the host program's API, which is not to be had here.
package COM.safe.fmeobjects;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Attributes are kept in the order they were set; each coordinate is kept as x, y, z. */
public class FMEFeature implements IFMEFeature
{
    private String featureType_ = "";
    private String coordSys_ = "";
    private final Map<String, String> attributes_ = new LinkedHashMap<String, String>();
    private final List<double[]> coords_ = new ArrayList<double[]>();
    private int dimension_ = 2;

    public String getFeatureType()
    {
        return featureType_;
    }

    public void setFeatureType(String featureType)
    {
        featureType_ = featureType;
    }

    public String getCoordSys()
    {
        return coordSys_;
    }

    public void setCoordSys(String coordSys)
    {
        coordSys_ = coordSys;
    }

    public void getAllAttributeNames(List<String> names)
    {
        names.addAll(attributes_.keySet());
    }

    public String getStringAttribute(String name) throws FMEException
    {
        if (!attributes_.containsKey(name))
        {
            throw new FMEException("The feature has no attribute " + name);
        }
        return attributes_.get(name);
    }

    public void setStringAttribute(String name, String value)
    {
        attributes_.put(name, value);
    }

    public int numCoords()
    {
        return coords_.size();
    }

    public int getDimension()
    {
        return dimension_;
    }

    public double[] get2DCoordinate(int index)
    {
        return Arrays.copyOf(coords_.get(index), 2);
    }

    public double[] get3DCoordinate(int index)
    {
        return coords_.get(index).clone();
    }

    public void add2DCoordinate(double x, double y)
    {
        coords_.add(new double[] {x, y, 0});
    }

    public void add3DCoordinate(double x, double y, double z)
    {
        coords_.add(new double[] {x, y, z});
        dimension_ = 3;
    }

    public void resetCoords()
    {
        coords_.clear();
        dimension_ = 2;
    }

    public void clone(IFMEFeature target)
    {
        target.setFeatureType(featureType_);
        target.setCoordSys(coordSys_);
        attributes_.forEach(target::setStringAttribute);
        target.resetCoords();
        for (double[] c : coords_)
        {
            addCoordinate(target, dimension_ == 3 ? c : Arrays.copyOf(c, 2));
        }
    }

    public IFMEGeometry getGeometry()
    {
        List<IFMEPoint> points = new ArrayList<IFMEPoint>();
        for (double[] c : coords_)
        {
            IFMEPoint point = new FMEPoint();
            if (dimension_ == 3)
            {
                point.setXYZ(c[0], c[1], c[2]);
            }
            else
            {
                point.setXY(c[0], c[1]);
            }
            points.add(point);
        }
        if (points.isEmpty())
        {
            return new FMENull();
        }
        return points.size() == 1 ? points.get(0) : new FMELine(points);
    }

    public String getGeometryType()
    {
        return coords_.isEmpty() ? "null" : coords_.size() == 1 ? "point" : "line";
    }

    public void setGeometry(IFMEGeometry geometry)
    {
        resetCoords();
        List<IFMEPoint> points = new ArrayList<IFMEPoint>();
        if (geometry instanceof IFMEPoint)
        {
            points.add((IFMEPoint) geometry);
        }
        else if (geometry instanceof IFMELine)
        {
            points.addAll(((IFMELine) geometry).getPoints());
        }
        for (IFMEPoint point : points)
        {
            addCoordinate(this, point.getCoordinates());
        }
    }

    private static void addCoordinate(IFMEFeature feature, double[] c)
    {
        if (c.length == 3)
        {
            feature.add3DCoordinate(c[0], c[1], c[2]);
        }
        else
        {
            feature.add2DCoordinate(c[0], c[1]);
        }
    }
}
