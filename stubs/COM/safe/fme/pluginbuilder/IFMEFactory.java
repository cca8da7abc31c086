// Stand-in for the host program's API, which is not to be had here.
package COM.safe.fme.pluginbuilder;

import COM.safe.fmeobjects.IFMECoordSysManager;
import COM.safe.fmeobjects.IFMEFeature;
import COM.safe.fmeobjects.IFMELogFile;
import COM.safe.fmeobjects.IFMESession;

import java.util.ArrayList;

public interface IFMEFactory
{
    void initialize(IFMEMappingFile mappingFile, IFMELogFile logFile,
                    IFMECoordSysManager coordSysMan, IFMESession session) throws Exception;

    void processClause(ArrayList<String> clause) throws Exception;

    void process(IFMEFeature feature, String s) throws Exception;

    void close() throws Exception;

    void abort() throws Exception;

    long id();
}
