// Stand-in for the host program's API, which is not to be had here.
package COM.safe.fmeobjects;

import org.apache.sis.io.wkt.Convention;
import org.apache.sis.io.wkt.WKTFormat;
import org.apache.sis.referencing.CRS;

/** Hands on to Apache SIS: the named system as single-line WKT 1. */
public class FMECoordSysManager implements IFMECoordSysManager
{
    public String getCoordSysAsOGCDef(String coordSysName) throws FMEException
    {
        try
        {
            WKTFormat format = new WKTFormat(null, null);
            format.setConvention(Convention.WKT1);
            format.setIndentation(WKTFormat.SINGLE_LINE);
            return format.format(CRS.forCode(coordSysName));
        }
        catch (Exception e)
        {
            throw new FMEException("Unknown coordinate system " + coordSysName + ": " + e.getMessage());
        }
    }
}
