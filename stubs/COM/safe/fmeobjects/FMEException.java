// Stand-in for the host program's API, which is not to be had here.
package COM.safe.fmeobjects;

public class FMEException extends Exception
{
    public FMEException(String message)
    {
        super(message);
    }
}
