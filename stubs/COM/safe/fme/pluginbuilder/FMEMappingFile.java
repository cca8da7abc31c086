// Stand-in for the host program's API, which is not to be had here.
package COM.safe.fme.pluginbuilder;

import COM.safe.fmeobjects.FMEException;

import java.util.Properties;

/** A mapping file whose keywords and values are those of a Properties. */
public class FMEMappingFile implements IFMEMappingFile
{
    private final Properties values_;

    public FMEMappingFile(Properties values)
    {
        values_ = values;
    }

    public String fetchString(String keyword) throws FMEException
    {
        String value = values_.getProperty(keyword);
        if (value == null)
        {
            throw new FMEException("The mapping file has no keyword " + keyword);
        }
        return value;
    }
}
