// Stand-in for the host program's API, which is not to be had here.
package COM.safe.fmeobjects;

import java.util.List;

public interface IFMELine extends IFMEGeometry
{
    List<IFMEPoint> getPoints();
}
