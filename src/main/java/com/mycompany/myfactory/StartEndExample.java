package com.mycompany.myfactory;

import COM.safe.fme.pluginbuilder.FMEFactoryBridge;
import COM.safe.fme.pluginbuilder.FMEMappingFile;
import COM.safe.fme.pluginbuilder.IFMEMappingFile;
import COM.safe.fmeobjects.FMECoordSysManager;
import COM.safe.fmeobjects.FMEException;
import COM.safe.fmeobjects.FMELogFile;
import COM.safe.fmeobjects.FMESession;
import COM.safe.fmeobjects.IFMECoordSysManager;
import COM.safe.fmeobjects.IFMEFeature;
import COM.safe.fmeobjects.IFMELogFile;
import COM.safe.fmeobjects.IFMESession;
import com.mycompany.myformat.tfs_common.FeatureParser;
import com.mycompany.myformat.tfs_common.FeaturePriv;
import com.mycompany.myformat.tfs_common.FeatureWriter;

import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Does the host's part: runs StartEndFactory on the features read from standard input and writes
 * its outputs with a FeatureWriter.
 * <p/>
 * args[0] is the factory clause, e.g. "CHOICE_ATTR Start". The other args are the writer clause:
 * a dataset for a fixed-schema file, or a dataset folder, a feature type and attribute name/type
 * pairs for a variable-schema file. Each input line is a feature: its type, then x,y or x,y,z
 * coordinates and name=value attributes.
 */
public class StartEndExample
{
    public static void main(String[] args) throws Exception
    {
        IFMEMappingFile mappingFile = new FMEMappingFile(System.getProperties());
        IFMELogFile logFile = new FMELogFile(System.err);
        IFMECoordSysManager coordSysMan = new FMECoordSysManager();
        IFMESession session = new FMESession();

        // At least one argument is needed. With none, subList(1, 0) throws before anything runs.
        ArrayList<String> writerClause = new ArrayList<String>(Arrays.asList(args).subList(1, args.length));
        // A single word (a dataset) selects the fixed-schema writer. Any other count, including
        // none, selects the variable-schema writer.
        String writerType = writerClause.size() == 1 ? "TFS_FIXEDSCHEMA" : "TFS_VARIABLESCHEMA";
        FeatureWriter writer = new FeatureWriter(writerType, writerType);

        // Each feature the factory outputs is written at once, so the writer must be opened before
        // the first call to process.
        StartEndFactory factory = new StartEndFactory(new FMEFactoryBridge((tag, feature) -> {
            System.out.println(tag + " " + feature.getFeatureType());
            writer.writeFeature(feature);
        }));
        factory.initialize(mappingFile, logFile, coordSysMan, session);
        // The clause is split on single spaces, so two spaces in a row would add an empty word to
        // the clause.
        factory.processClause(new ArrayList<String>(Arrays.asList(args[0].split(" "))));

        writer.init(mappingFile, logFile, coordSysMan, session);
        if (writerClause.size() == 1)
        {
            writer.openBasic(writerClause);
        }
        else
        {
            writer.openAdvance(writerClause);
        }

        // Stays "" when the mapping file has no coordinate-system keyword. Every feature read gets
        // this same value.
        String coordSys = "";
        try
        {
            coordSys = mappingFile.fetchString(FeaturePriv.kCoordSysKeyword);
        }
        catch (FMEException e)
        {
            // No coordinate system was given.
        }

        FeatureParser parser = new FeatureParser();
        LineNumberReader input = new LineNumberReader(new InputStreamReader(System.in));
        for (String line = parser.readLine(input); line != null; line = parser.readLine(input))
        {
            ArrayList<String> words = parser.tokenizeLineFromString(line);
            // A line whose words are all dropped by the parser gives no feature.
            if (words.isEmpty())
            {
                continue;
            }
            IFMEFeature feature = session.createFeature();
            feature.setFeatureType(words.get(0));
            feature.setCoordSys(coordSys);
            for (String word : words.subList(1, words.size()))
            {
                // Only a word with '=' after at least one character is an attribute. It splits at
                // the first '=', so "a=b=c" sets a to "b=c".
                int equals = word.indexOf('=');
                // Three comma-separated parts give a 3D vertex. Otherwise the word is read as x,y.
                String[] c = word.split(",");
                if (equals > 0)
                {
                    feature.setStringAttribute(word.substring(0, equals), word.substring(equals + 1));
                }
                else if (c.length == 3)
                {
                    feature.add3DCoordinate(Double.parseDouble(c[0]), Double.parseDouble(c[1]), Double.parseDouble(c[2]));
                }
                else
                {
                    feature.add2DCoordinate(Double.parseDouble(c[0]), Double.parseDouble(c[1]));
                }
            }
            factory.process(feature, "");
        }
        // The factory is closed first so that anything it outputs on close still reaches the open
        // writer.
        factory.close();
        writer.closeWriter();
    }
}
