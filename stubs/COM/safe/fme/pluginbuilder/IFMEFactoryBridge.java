// Stand-in for the host program's API, which is not to be had here.
package COM.safe.fme.pluginbuilder;

import COM.safe.fmeobjects.IFMEFeature;

import java.util.List;

public interface IFMEFactoryBridge
{
    void setKeywords(List<String> keywords);

    void setOutputTags(List<String> tags);

    void outputFeature(String tag, IFMEFeature feature);
}
