/*
 * Tests StartEndFactory through the stub bridge, whose callback records each output as its tag, a
 * space and the feature's coordinates, and also keeps the output feature itself. Each test gets a
 * new factory, initialized with an empty mapping file and a log that discards its text. The run
 * helper clears both lists, processes one CHOICE_ATTR clause and then one feature, so the returned
 * list holds only that feature's outputs, in the order the factory sent them.
 */
package com.mycompany.myfactory;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import COM.safe.fme.pluginbuilder.FMEFactoryBridge;
import COM.safe.fme.pluginbuilder.FMEMappingFile;
import COM.safe.fmeobjects.FMECoordSysManager;
import COM.safe.fmeobjects.FMELogFile;
import COM.safe.fmeobjects.FMESession;
import COM.safe.fmeobjects.IFMEFeature;

import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class StartEndFactoryTest
{
    private final List<String> outputs = new ArrayList<String>();
    private final List<IFMEFeature> features = new ArrayList<IFMEFeature>();
    /**
     * Outputs are turned into text as they arrive, while the features list keeps the objects so
     * that a test can read their type and attributes afterwards.
     */
    private final FMEFactoryBridge bridge = new FMEFactoryBridge((tag, feature) -> {
        outputs.add(tag + " " + coordinates(feature));
        features.add(feature);
    });
    private final FMESession session = new FMESession();
    private StartEndFactory factory;

    @BeforeEach
    void initialize() throws Exception
    {
        factory = new StartEndFactory(bridge);
        factory.initialize(new FMEMappingFile(new Properties()),
                           new FMELogFile(new PrintStream(OutputStream.nullOutputStream())),
                           new FMECoordSysManager(), session);
    }

    /**
     * Joins each vertex as an Arrays.toString list, with three values once the feature's dimension
     * is 3 and two otherwise; a feature without coordinates gives "", so its entry is the tag
     * followed by a lone space.
     */
    private static String coordinates(IFMEFeature feature)
    {
        String text = "";
        for (int i = 0; i < feature.numCoords(); i++)
        {
            text += Arrays.toString(feature.getDimension() == 3 ? feature.get3DCoordinate(i)
                                                                : feature.get2DCoordinate(i));
        }
        return text;
    }

    private List<String> run(String choice, IFMEFeature feature) throws Exception
    {
        // Clearing both lists lets one test call run several times and still index features from
        // the latest run only.
        outputs.clear();
        features.clear();
        factory.processClause(new ArrayList<String>(List.of("CHOICE_ATTR", choice)));
        factory.process(feature, "");
        return outputs;
    }

    /**
     * A 2D line of three vertices with a tfs_id attribute; the middle vertex (2, 1) shows up only
     * in the ORIGINAL output, which shows that START and END take the first and last vertex.
     */
    private IFMEFeature road()
    {
        IFMEFeature road = session.createFeature();
        road.setFeatureType("road");
        road.setStringAttribute("tfs_id", "7");
        road.add2DCoordinate(0, 0);
        road.add2DCoordinate(2, 1);
        road.add2DCoordinate(5, 5);
        return road;
    }

    @Test
    void initializeRegistersTheKeywordAndTheOutputTags()
    {
        assertEquals(List.of("CHOICE_ATTR"), bridge.getKeywords());
        assertEquals(List.of("START", "END", "ORIGINAL"), bridge.getOutputTags());
    }

    @Test
    void eachChoiceGivesItsPointsAndTheOriginal() throws Exception
    {
        String original = "ORIGINAL [0.0, 0.0][2.0, 1.0][5.0, 5.0]";
        assertEquals(List.of("START [0.0, 0.0]", original), run("Start", road()));
        assertEquals(List.of("END [5.0, 5.0]", original), run("End", road()));
        // "start" in lower case is not taken as Start: it gives both points, as the clause-free
        // case below does.
        assertEquals(List.of("START [0.0, 0.0]", "END [5.0, 5.0]", original), run("start", road()));
        // Index 1 of the last run is the END point, which keeps the input's feature type and its
        // tfs_id attribute.
        assertEquals("road", features.get(1).getFeatureType());
        assertEquals("7", features.get(1).getStringAttribute("tfs_id"));
    }

    @Test
    void withoutAChoiceClauseBothPointsGoOut() throws Exception
    {
        // No clause has been processed on this new factory, so its default choice applies and
        // sends both points.
        factory.process(road(), "");
        assertEquals(List.of("START [0.0, 0.0]", "END [5.0, 5.0]", "ORIGINAL [0.0, 0.0][2.0, 1.0][5.0, 5.0]"), outputs);
    }

    @Test
    void pointsOfA3DFeatureKeepZ() throws Exception
    {
        IFMEFeature ridge = session.createFeature();
        ridge.add3DCoordinate(1, 1, 10);
        ridge.add3DCoordinate(3, 3, 30);
        assertEquals(List.of("START [1.0, 1.0, 10.0]", "END [3.0, 3.0, 30.0]",
                             "ORIGINAL [1.0, 1.0, 10.0][3.0, 3.0, 30.0]"), run("Both", ridge));
    }

    @Test
    void aFeatureWithoutCoordinatesGoesOutOnOriginalAlone() throws Exception
    {
        // An empty feature gives neither START nor END, and its ORIGINAL entry has no coordinates
        // after the space.
        assertEquals(List.of("ORIGINAL "), run("Both", session.createFeature()));
    }

    @Test
    void anInvalidClauseThrows()
    {
        // A clause of three words is rejected with the whole clause in the message, while one of
        // six words gives a message with nothing after the colon.
        Exception three = assertThrows(Exception.class, () -> factory.processClause(
            new ArrayList<String>(List.of("CHOICE_ATTR", "Start", "End"))));
        assertEquals("Invalid specification: CHOICE_ATTR Start End", three.getMessage());
        Exception six = assertThrows(Exception.class, () -> factory.processClause(
            new ArrayList<String>(List.of("CHOICE_ATTR", "a", "b", "c", "d", "e"))));
        assertEquals("Invalid specification:", six.getMessage());
    }
}
