// Stand-in for the host program's API, which is not to be had here.
package COM.safe.fme.pluginbuilder;

import COM.safe.fmeobjects.IFMEFeature;

import java.util.List;
import java.util.function.BiConsumer;

/** Keeps the keywords and tags it is given, and hands each output feature, with its tag, on. */
public class FMEFactoryBridge implements IFMEFactoryBridge
{
    private final BiConsumer<String, IFMEFeature> output_;
    private List<String> keywords_ = List.of();
    private List<String> tags_ = List.of();

    public FMEFactoryBridge(BiConsumer<String, IFMEFeature> output)
    {
        output_ = output;
    }

    public void setKeywords(List<String> keywords)
    {
        keywords_ = keywords;
    }

    public List<String> getKeywords()
    {
        return keywords_;
    }

    public void setOutputTags(List<String> tags)
    {
        tags_ = tags;
    }

    public List<String> getOutputTags()
    {
        return tags_;
    }

    public void outputFeature(String tag, IFMEFeature feature)
    {
        output_.accept(tag, feature);
    }
}
