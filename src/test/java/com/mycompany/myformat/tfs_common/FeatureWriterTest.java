/*
 * Writes features to .tfs files in a temporary folder and checks the file's lines and the log
 * text. Each writer reads its mapping keywords from the test's Properties, so values set before
 * writer is called reach it, and its log collects lines of the form "severity message". The
 * fixed-schema writer is opened with openBasic and a single path, and the variable-schema writer
 * with openAdvance and a folder, a feature type and attribute name/type pairs. Every test ends
 * with closeWriter, which writes END_FILE, and reads the file back only after that.
 */
package com.mycompany.myformat.tfs_common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import COM.safe.fme.pluginbuilder.FMEMappingFile;
import COM.safe.fmeobjects.FMECoordSysManager;
import COM.safe.fmeobjects.FMELogFile;
import COM.safe.fmeobjects.FMESession;
import COM.safe.fmeobjects.IFMEFeature;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FeatureWriterTest
{
    @TempDir
    Path dir;

    private final ByteArrayOutputStream log = new ByteArrayOutputStream();
    private final Properties mapping = new Properties();
    private final FMESession session = new FMESession();

    private FeatureWriter writer(String type) throws Exception
    {
        FeatureWriter writer = new FeatureWriter(type, type);
        writer.init(new FMEMappingFile(mapping), new FMELogFile(new PrintStream(log, true)),
                    new FMECoordSysManager(), session);
        return writer;
    }

    private static ArrayList<String> clause(String... words)
    {
        return new ArrayList<String>(List.of(words));
    }

    /**
     * attributes holds name, value pairs, set in the order given.
     */
    private IFMEFeature feature(String coordSys, String... attributes)
    {
        IFMEFeature feature = session.createFeature();
        feature.setFeatureType("road");
        feature.setCoordSys(coordSys);
        for (int i = 0; i < attributes.length; i += 2)
        {
            feature.setStringAttribute(attributes[i], attributes[i + 1]);
        }
        return feature;
    }

    @Test
    void fixedSchemaWritesEachFeatureWithItsIdAndGeometry() throws Exception
    {
        FeatureWriter writer = writer("TFS_FIXEDSCHEMA");
        // The path has no extension, and the writer adds .tfs, as the file read below shows.
        writer.openBasic(clause(dir.resolve("x").toString()));
        IFMEFeature point = feature("EPSG:4326", "tfs_id", "7");
        point.add3DCoordinate(1, 2, 3);
        IFMEFeature line = feature("");
        line.add2DCoordinate(0, 0);
        line.add2DCoordinate(5, 5);
        writer.writeFeature(point);
        writer.writeFeature(line);
        writer.writeFeature(feature(""));
        writer.closeWriter();

        List<String> lines = Files.readAllLines(dir.resolve("x.tfs"));
        // The fourth line holds the WKT of the first feature's EPSG:4326 system; it is checked by
        // its prefix and then masked so that the list compare does not depend on the full
        // definition.
        assertTrue(lines.get(3).startsWith("COORDINATE_SYSTEM: OGC_DEF GEOGCS[\"WGS 84\", DATUM["), lines.get(3));
        lines.set(3, "COORDINATE_SYSTEM: …");
        // Only one COORDINATE_SYSTEM line is written, in the header; the two features without
        // tfs_id are numbered 0 and 1 in the order written, and a feature without coordinates is
        // written as null geometry.
        assertEquals(List.of("VERSION: 1.0", "FEATURE_SCHEMA_DEFINITION", "END", "COORDINATE_SYSTEM: …",
                             "FEATURE_TYPE: \"road\"", "{", "\"tfs_id\" \"7\"", "}", "GEOMETRY: point 1.0 2.0 3.0",
                             "FEATURE_TYPE: \"road\"", "{", "\"tfs_id\" \"0\"", "}", "GEOMETRY: line 0.0 0.0 5.0 5.0",
                             "FEATURE_TYPE: \"road\"", "{", "\"tfs_id\" \"1\"", "}", "GEOMETRY: null",
                             "END_FILE"), lines);
    }

    @Test
    void anUnknownCoordinateSystemLeavesTheLineBareAndWarns() throws Exception
    {
        FeatureWriter writer = writer("TFS_FIXEDSCHEMA");
        writer.openBasic(clause(dir.resolve("x").toString()));
        writer.writeFeature(feature("NOPE"));
        writer.closeWriter();

        // A name the coordinate system manager cannot convert leaves the value empty and logs a
        // warning at severity 1 that names the system.
        assertEquals("COORDINATE_SYSTEM: ", Files.readAllLines(dir.resolve("x.tfs")).get(3));
        assertTrue(log.toString().contains("1 Could not convert coordinate system NOPE"), log.toString());
    }

    @Test
    void variableSchemaWritesTheSchemaAndOnlyItsAttributes() throws Exception
    {
        // The writer reads these keywords when it opens; the password must reach the log only
        // masked.
        mapping.setProperty("_DESTINATION_USER_ID", "alice");
        mapping.setProperty("_DESTINATION_PASSWORD", "secret");
        FeatureWriter writer = writer("TFS_VARIABLESCHEMA");
        // Folder, feature type and one name/type pair: the file is named after the feature type,
        // and the pair becomes the schema block.
        writer.openAdvance(clause(dir.toString(), "roads", "name", "char(20)"));
        IFMEFeature road = feature("", "tfs_id", "7", "name", "Main Street");
        road.add2DCoordinate(0, 0);
        writer.writeFeature(road);
        writer.closeWriter();

        // Only schema attributes are written, so the feature's tfs_id is left out and none is
        // added; a single 2D vertex is written as a point with two coordinates.
        assertEquals(List.of("VERSION: 1.0", "FEATURE_SCHEMA_DEFINITION", "FEATURE_TYPE: \"roads\"",
                             "\"name\"   char(20)", "END", "COORDINATE_SYSTEM: ", "FEATURE_TYPE: \"road\"",
                             "{", "\"name\" \"Main Street\"", "}", "GEOMETRY: point 0.0 0.0", "END_FILE"),
                     Files.readAllLines(dir.resolve("roads.tfs")));
        assertTrue(log.toString().contains("User ID: alice\n0 Password: ********"), log.toString());
        assertFalse(log.toString().contains("secret"));
    }

    @Test
    void aMissingFolderFailsTheOpenWithItsErrorAndCloseWritesNothing() throws Exception
    {
        FeatureWriter writer = writer("TFS_VARIABLESCHEMA");
        // Both kinds of open fail on a folder that does not exist, each with its own message
        // prefix; the multi-writer error is also logged at severity 2, and closing after the
        // failed opens logs no closing message and creates no folder.
        Exception advance = assertThrows(Exception.class, () -> writer.openAdvance(
            clause(dir.resolve("missing").toString(), "roads")));
        Exception basic = assertThrows(Exception.class, () -> writer.openBasic(
            clause(dir.resolve("missing").resolve("x").toString())));
        writer.closeWriter();

        assertTrue(advance.getMessage().startsWith(FeaturePriv.kMsgErrorOpeningMultiWriter), advance.getMessage());
        assertTrue(basic.getMessage().startsWith(FeaturePriv.kMsgErrorOpeningSingleWriter), basic.getMessage());
        assertTrue(log.toString().contains("2 " + FeaturePriv.kMsgErrorOpeningMultiWriter), log.toString());
        assertFalse(log.toString().contains(FeaturePriv.kMsgClosingWriter));
        assertFalse(Files.exists(dir.resolve("missing")));
    }
}
