/*
 * Shared string constants for the TFS format: header and section tags, file extensions, attribute
 * names, geometry type names and log messages. FeatureWriter writes the tags in a fixed order: the
 * version line, the schema block, a coordinate system line before the first feature, then for each
 * feature its type, an attribute block and its geometry, and END_FILE on close. FeatureParser uses
 * the five feature tags to drop those words when it splits a line into tokens. A tag shared by
 * both sides changes what is written and what is skipped on reading.
 */
package com.mycompany.myformat.tfs_common;

public class FeaturePriv
{
    /**
     * Both open methods write this after kVersionTag and a space, on the first line of each output
     * file.
     */
    public static final String kFeatureVersion = "1.0";
    
    public static final String kFormatDef = "_DEF";
    public static final String kMsgDefLine = "DEF Line from mapping file:";
    
    // Writer Messages
    public static final String kMsgOpeningSingleWriter = "Opening the TFS_FIXEDSCHEMA Format File Writer on dataset ";
    /**
     * openBasic logs this at level 2 with the dataset path appended when creating the file fails,
     * then throws it as the exception message.
     */
    public static final String kMsgErrorOpeningSingleWriter = "Error opening the TFS_FIXEDSCHEMA File Writer on dataset ";
    /**
     * closeWriter logs this only after END_FILE is written and the stream is closed, so a writer
     * that never opened a file logs nothing.
     */
    public static final String kMsgClosingWriter = "Closing the TFS Format File Writer";
    public static final String kMsgOpeningMultiWriter = "Opening the TFS_VARIABLESCHEMA Format Directory Writer on dataset ";
    public static final String kMsgErrorOpeningMultiWriter = "Error opening the TFS_VARIABLESCHEMA File Writer on dataset ";
    public static final String kMsgErrorOpeningAttrWriter = "Error opening the Attribute File ";
    /**
     * Logged when the geometry visitor throws FMEException; the geometry is disposed and the
     * feature is skipped.
     */
    public static final String kMsgWriteFeatureErr = "Error writing a feature to the output file.";
    /**
     * Logged when the visitor's geometry string equals kRaster; the feature type, attribute block
     * and geometry lines are then not written.
     */
    public static final String kMsgUnsupportedGeomWarn = "Raster geometry is not supported, the feature will not be written";
    
    // Reader Messages
    public static final String kMsgOpeningReaderFixed = "Opening the TFS_FIXEDSCHEMA Format File Reader on dataset ";
    public static final String kMsgOpeningReaderVari = "Opening the TFS_VARIABLESCHEMA Format File Reader on dataset ";
    public static final String kMsgBadExtension = "The dataset specified has an incorrect extension.";
    public static final String kMsgOpeningAttr = "Opening the TFA_VARIABLESCHEMA attribute file ";
    public static final String kMsgCannotOpenAttr = "Could not open the Feature attribute file.";
    public static final String kMsgErrorOpeningReaderFixed = "Error opening the TFS_FIXEDSCHEMA File Reader on dataset ";
    public static final String kMsgErrorOpeningReaderVari = "Error opening the TFS_VARIABLESCHEMA File Reader on dataset ";
    public static final String kMsgClosingReader = "Closing the TFS Format File Reader";
    public static final String kMsgEmptyDataset = "The feature dataset is empty.";
    public static final String kMsgReadHeaderErr = "Error reading format header.";
    public static final String kMsgCreateGeometryErr = "Error creating geometry ";
    public static final String kMsgReadFeatureErr = "Error reading feature values.";
    public static final String kMsgGetGeometryErr = "Error getting geometry elements.";
    public static final String kMsgUnknownGeometry = "Unknown geometry read.";
    public static final String kMsgInvalidFormat = "Format of read geometry is invalid.";
    public static final String kMsgCastGeometryErr = "Geometry specified cannot be casted to needed geometry.";
    public static final String kMsgExtractGeomErr = "Error in extracting the geometry from a feature.";
    public static final String kMsgAttrStartDefTagNotFound = "The attribute definition start tag was not found.";
    public static final String kMsgAttrEndDefTagNotFound = "The attribute definition end tag was not found.";
    public static final String kMsgAttrDefInconsistent = "The attribute definition read is not a pair of values, it should be a name/type pair.";
    public static final String kMsgAttrReadErr = "Error in reading the attributes of dataset.";
    public static final String kMsgAttrEmpty = "The attribute file is empty or doesn't have a version number specified.";
    public static final String kMsgAttrWriteErr = "Error in writing the attributes of dataset.";
    /**
     * writeAttribute logs this at level 1 in advance mode when reading a listed attribute throws
     * FMEException; only that attribute is skipped.
     */
    public static final String kMsgAttrNotDefinedWarn = "An attribute defined in a feature does not have an attribute value associated with it.";
    public static final String kMsgVersionNumNoMatchErr = "The version number of the TFS and associated attribute file do not match.";
    
    /**
     * Logged when accepting the visitor throws NullPointerException; the feature itself is also
     * logged before it is skipped.
     */
    public static final String kMsgUnsupportedGeometry = "Raster and 3D geometry is not supported, the feature will not be written";
    
    // Feature files extensions and directory for Attributes
    public static final String kFeatureExtension = ".tfs";
    public static final String kAttributeExtension = ".tfa";
    
    // Feature Attributes
    public static final String kAttrFeatureId = "tfs_id";
    public static final String kAttrFeatureType = "tfs_type";
    
    public static final String kTFSPoint = "tfs_point";
    public static final String kTFSLine = "tfs_line";
    public static final String kTFSPolygon = "tfs_polygon";
    public static final String kTFSArc = "tfs_arc";
    public static final String kTFSText = "tfs_text";
    public static final String kTFSMultiText = "tfs_multi_text";
    public static final String kTFSEllipse = "tfs_ellipse";
    public static final String kTFSCollection = "tfs_collection";
    public static final String kTFSNull = "tfs_null";
    
    // OGC Definitions.
    public static final String kOGCDefTag = "OGC_DEF";
    public static final String kWKTForm = "";
    
    // Coordinate System Keyword.
    public static final String kCoordSysKeyword = "_COORDINATE_SYSTEM";
    
    // Valid geometric types for FME
    public static final String kPoint = "point";
    public static final String kMultiPoint = "multipoint";
    
    public static final String kArcBCP = "arcbcp";
    public static final String kArcBB = "arcbb";
    public static final String kArcB3P = "arcb3p";
    public static final String kLine    = "line";
    public static final String kPath    = "path";
    public static final String kMultiCurve  = "multicurve";
    
    public static final String kPolygon = "polygon";
    public static final String kEllipse = "ellipse";
    public static final String kDonut = "donut";
    public static final String kMultiArea = "multiarea";
    
    public static final String kText = "text";
    public static final String kMultiText = "multitext";
    
    public static final String kAggregate = "aggregate";
    
    public static final String kNull = "null";
    /**
     * writeFeature compares the visitor's whole geometry string with this value, and only an exact
     * match keeps the feature out of the file.
     */
    public static final String kRaster = "raster";
    
    // Tags for the beginning of a feature of the format file.
    public static final String kVersionTag = "VERSION:";
    /**
     * Written once, before the first feature; when the feature has a coordinate system that
     * converts, kOGCDefTag and the definition follow on the same line, and a failed conversion
     * leaves the tag alone. FeatureParser drops this tag and the version, feature type, ID and
     * geometry tags only when a whole unquoted word matches, so the same text inside quotes stays
     * a token.
     */
    public static final String kCoordSysTag = "COORDINATE_SYSTEM:";
    /**
     * Followed by the feature type in double quotes, both in the advance schema block and before
     * each feature.
     */
    public static final String kFeatureTypeTag = "FEATURE_TYPE:";
    public static final String kIdTag = "ID:";
    /**
     * Precedes the visitor's geometry string, on the line after the feature's attribute block.
     */
    public static final String kGeometryTag = "GEOMETRY:";

    // Tags for defining a feature schema in the format.
    public static final String kFeatureSchemaDefTag = "FEATURE_SCHEMA_DEFINITION";
    
    /**
     * writeAttribute opens each feature's attribute block with this; advance writers list quoted
     * name and value pairs only for names from the schema clause, and basic writers write only
     * tfs_id.
     */
    public static final String kStartAttrDefTag = "{";
    /**
     * In basic mode tfs_id takes the feature's own value, or the next counter value when reading
     * it fails, so features 0, 1, 2 get those IDs if none carries one.
     */
    public static final String kEndAttrDefTag = "}";
    
    //  And ending tags for attributes, files and features.
    public static final String kEndTag  = "END";
    /**
     * closeWriter writes this as the last line, after the last feature.
     */
    public static final String kFeatureEndFileTag = "END_FILE";
    
    // Function keywords to set an encoding for the a reader/writer.
    public static final String kEncoding = "_INPUT_ENCODING";
    public static final String kFMESystemEncoding = "fme-system";
}
