// Stand-in for the host program's API, which is not to be had here.
package COM.safe.fmeobjects;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;

/** Writes each message as a line, led by its severity, to a PrintStream. */
public class FMELogFile implements IFMELogFile
{
    private final PrintStream out_;

    public FMELogFile(PrintStream out)
    {
        out_ = out;
    }

    public void logMessageString(String message, int severity)
    {
        out_.println(severity + " " + message);
    }

    public void logFeature(IFMEFeature feature, int severity, int maxCoords)
    {
        ArrayList<String> names = new ArrayList<String>();
        feature.getAllAttributeNames(names);
        logMessageString("Feature type: " + feature.getFeatureType() + ", attributes: " + names, severity);
        for (int i = 0; i < Math.min(maxCoords, feature.numCoords()); i++)
        {
            logMessageString(Arrays.toString(feature.get3DCoordinate(i)), severity);
        }
    }
}
