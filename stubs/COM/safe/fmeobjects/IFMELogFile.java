// Stand-in for the host program's API, which is not to be had here.
package COM.safe.fmeobjects;

public interface IFMELogFile
{
    void logMessageString(String message, int severity);

    void logFeature(IFMEFeature feature, int severity, int maxCoords);
}
