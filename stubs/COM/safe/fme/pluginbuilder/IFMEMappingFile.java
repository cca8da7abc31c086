// Stand-in for the host program's API, which is not to be had here.
package COM.safe.fme.pluginbuilder;

import COM.safe.fmeobjects.FMEException;

public interface IFMEMappingFile
{
    /** @exception FMEException if the keyword is absent */
    String fetchString(String keyword) throws FMEException;
}
