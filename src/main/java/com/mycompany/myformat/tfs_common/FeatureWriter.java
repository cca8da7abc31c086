package com.mycompany.myformat.tfs_common;

import COM.safe.fme.pluginbuilder.IFMEMappingFile;
import COM.safe.fmeobjects.FMEException;
import COM.safe.fmeobjects.IFMECoordSysManager;
import COM.safe.fmeobjects.IFMEFeature;
import COM.safe.fmeobjects.IFMEGeometry;
import COM.safe.fmeobjects.IFMEGeometryTools;
import COM.safe.fmeobjects.IFMELogFile;
import COM.safe.fmeobjects.IFMESession;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;

/**
 * Writes a TFS file: the version header, a schema block, a coordinate system line taken from the
 * first feature, then FEATURE_TYPE, an attribute block and GEOMETRY for each feature, and END_FILE
 * on close.
 */
public class FeatureWriter
{

    /** The LogFile object for logging messages.  */
    private IFMELogFile gLogFile               = null;
    
    /** The IFMEMappingFile object for accessing the parameters in the writer
        clause. */
    private IFMEMappingFile gMappingFile       = null;
    
    /** An object that is responsible for deciding which coordinate systems
        are geographic and which ones are projected.  */
    private IFMECoordSysManager gCoordSysMan   = null;
    
    /** A reference to the session to obtain IFMEGeometry related objects.  */
    private IFMESession fmeSession_            = null;
    
    /** An object for creating IFMEGeometry objects.  */
    private IFMEGeometryTools fmeGeometryTools_= null;

    /** Variables for writing geometry.  */
    private GeometryVisitor visitor_            = null;
    
    /** The name of this type of writer  */
    private String writerTypeName_              = "";
    
    /** The keyword to specify on the writer on the Workbench */
    private String writerKeyword_               = "";
    
    /** The dataset of this Feature writer */
    private String dataset_                     = "";
    
    /** The output stream of this Feature writer */
    private PrintStream outputFile_             = null;
    
    /** Flag indicated if this is a simple write or an advance write. */
    private boolean isAdvance_                  = false;
    
    /** The list of attribute names (in display order) for this writer*/
    private ArrayList<String> attributeNames_   = null;
    
    /** The next feature ID to write (if ID is not specified) */
    private int idCounter_                      = 0;
    
    /** If the coordinate system has been written */
    private boolean firstWritten_               = false;
    
    /**
    * Constructs a FeatureWriter.
    * 
    * @param writerTypeName
    *            the type name of this writer
    * @param writerKeyword
    *            the type of keyword to use with this writer.
    */
    public FeatureWriter(String writerTypeName,String writerKeyword)
    {
        writerTypeName_ = writerTypeName;
        writerKeyword_ = writerKeyword;
    }

    /**
    * Initializes the LogFile and MappingFile and the FME Session.
    * 
    * @param mappingFile
    *            the IFMEMappingFile object for accessing directive
    *            information.
    * @param logFile
    *            the IFMELogFile object for logging messages.
    * @param coordSysMan
    *            an object that is responsible for deciding which coordinate
    *            systems are geographic and which ones are projected.
    * @param session
    *            a reference to the FME session
    * @exception Exception
    *                thrown if there is a problem initializing.
    * @see IFMEMappingFile
    * @see IFMELogFile
    * @see IFMECoordSysManager
    * @see IFMESession
    */
    public void init(IFMEMappingFile mappingFile, IFMELogFile logFile,
                     IFMECoordSysManager coordSysMan, IFMESession session
                    ) throws Exception
    {
        gMappingFile = mappingFile;
        gLogFile = logFile;
        gCoordSysMan = coordSysMan;
        fmeSession_ = session;
        
        gLogFile.logMessageString("Writer Name: "+writerTypeName_, 0);
        gLogFile.logMessageString("Writer Keyword: "+writerKeyword_, 0);
    }
    
    /**
    * Sets variables to open a file writer.
    */
    private void openSetup(String dataset)
    {
        // The visitor is created only here, so an open must succeed before writeFeature is called.
        fmeGeometryTools_ = fmeSession_.getGeometryTools();
        visitor_ = new GeometryVisitor(fmeGeometryTools_, fmeSession_);
        dataset_ = dataset;
    }
    
    /**
    * Opens a Feature Basic Writer
    * 
    * @param clause
    *            The writer clause; its first entry is the dataset.
    * @exception Exception
    *                thrown if the output file cannot be created.
    */
    public void openBasic(ArrayList<String> clause) throws Exception
    {
        openSetup(clause.get(0));

        // The last four characters are compared with ".tfs". "roads" becomes "roads.tfs", "a.tfs"
        // is unchanged, and any name shorter than 4 characters always gets the extension.
        if (dataset_.length() < 4 || 
            !dataset_.substring(dataset_.length()-4,dataset_.length()).equals(FeaturePriv.kFeatureExtension) )
        {
            dataset_+= FeaturePriv.kFeatureExtension;
        }
        
        gLogFile.logMessageString(FeaturePriv.kMsgOpeningSingleWriter + dataset_, 0 );  
        
        // Create the output file and write the header.
        try
        {
            File newFile = new File(dataset_);
            // Any existing file at this path is removed, so each open starts a new file.
            newFile.delete();
            newFile.createNewFile();
            outputFile_ = new PrintStream(new FileOutputStream(newFile));
            // The basic header ends its line here. The advance writer uses print instead and
            // relies on readSettingsBoxKeywordValues to end the line.
            outputFile_.println(FeaturePriv.kVersionTag + " " + FeaturePriv.kFeatureVersion);
            writeSchemaFeature(clause);
        }
        catch( IOException e )
        {
            // Write an error message to the FME log file.
            String msg = FeaturePriv.kMsgErrorOpeningSingleWriter + dataset_;
            // After a failure outputFile_ may stay null, and closeWriter then writes nothing.
            gLogFile.logMessageString( msg, 2 );
            throw new Exception(msg);
        }
    }

    /**
    * Opens a Feature Advance Writer
    * 
    * @param clause
    *            The writer clause; dataset directory, feature type and
    *            attribute name/type pairs.
    * @exception Exception
    *                thrown if the output file cannot be created.
    */
    public void openAdvance(ArrayList<String> clause) throws Exception
    {
        openSetup(clause.get(0));
        
        isAdvance_ = true;
        // The advance dataset is a directory, and the file is named after the feature type. "out"
        // with type "roads" gives out/roads.tfs.
        dataset_+= java.io.File.separator + clause.get(1);
        
        if (dataset_.length() < 4 || 
            !dataset_.substring(dataset_.length()-4,dataset_.length()).equals(FeaturePriv.kFeatureExtension) )
        {
            dataset_+= FeaturePriv.kFeatureExtension;
        }
        
        gLogFile.logMessageString(FeaturePriv.kMsgOpeningMultiWriter + dataset_, 0 );  
        
        // Create the output file and write the header.
        try
        {
            File newFile = new File(dataset_);
            newFile.delete();
            newFile.createNewFile();
            outputFile_ = new PrintStream(new FileOutputStream(newFile));
            outputFile_.print(FeaturePriv.kVersionTag + " " + FeaturePriv.kFeatureVersion);
            // Must follow the print above, because this method ends the version line.
            readSettingsBoxKeywordValues();
            writeSchemaFeature(clause);
        }
        catch( IOException e )
        {
            // Write an error message to the FME log file.
            String msg = FeaturePriv.kMsgErrorOpeningMultiWriter + dataset_;
            gLogFile.logMessageString( msg, 2 );
            throw new Exception(msg);
        }
    }

    /**
     * Closes the feature  writer.
     */
    public void closeWriter()
    {
        // Null when no open succeeded, so there is no file to finish.
        if (outputFile_ == null)
        {
            return;
        }
        
        outputFile_.println(FeaturePriv.kFeatureEndFileTag);
        outputFile_.close();
        gLogFile.logMessageString( FeaturePriv.kMsgClosingWriter, 0 );    
    }
        
    /**
     * Ouputs an FME feature to the file.
     * @param feature The IFMEFeature that is to be written.
     * 
     * @see  IFMEFeature
     */
    public void writeFeature(IFMEFeature feature)
    {
        // The coordinate system is written once, taken from the first feature. Later features'
        // systems are not written.
        if (!firstWritten_)
        {
            String coordSys = feature.getCoordSys();
            outputFile_.print(FeaturePriv.kCoordSysTag + " ");
            
            // set the OGC definition of the coordinate system.
            if (coordSys.length() != 0)
            {
                try
                {
                    coordSys = gCoordSysMan.getCoordSysAsOGCDef(coordSys);
                    outputFile_.print(FeaturePriv.kOGCDefTag + " " + coordSys);
                }
                catch( FMEException fme )
                {
                    gLogFile.logMessageString( "Could not convert coordinate system " + coordSys + " to OGC definition.", 1 );
                }                
            }
            outputFile_.println("");
            firstWritten_ = true;
        }
        
        /* Get the geometry of the feature. */
        IFMEGeometry myGeometry = feature.getGeometry();
        
        /* accept the geometry using the implementation of the GeometryVisitor to extract the 
         * pieces of the geometry.
         */
        try
        {
            // The shared visitor is reused for every feature. A NullPointerException from it is
            // reported as an unsupported geometry.
            myGeometry.acceptGeometryVisitor(visitor_);            
        }
        catch( FMEException fme_e )
        {
            gLogFile.logMessageString( FeaturePriv.kMsgWriteFeatureErr, 2 );
            myGeometry.dispose();
            return;
        }
        catch ( NullPointerException e)
        {
            gLogFile.logMessageString( FeaturePriv.kMsgUnsupportedGeometry, 2 );
            gLogFile.logFeature( feature, 2, 20 );
            myGeometry.dispose();
            return;
        }
        // get the geometry string
        myGeometry.dispose();
        String geometry = visitor_.getGeomString();

        // make sure that the geometry does not contain raster geometry
        if (!geometry.equals(FeaturePriv.kRaster))
        {
            // FEATURE_TYPE:
            String featureType = feature.getFeatureType();
            outputFile_.println(FeaturePriv.kFeatureTypeTag + " \"" + featureType + "\"");
            
            // Each feature is written as FEATURE_TYPE, then the attribute block, then GEOMETRY, in
            // that order.
            writeAttribute(feature);
            outputFile_.println(FeaturePriv.kGeometryTag + " " + geometry);
        }
        else
        {
            gLogFile.logMessageString( FeaturePriv.kMsgUnsupportedGeomWarn, 2 );
        }
        
    }
    
    private void writeSchemaFeature(ArrayList<String> clause)
    {
        
        // Reset on every open. The basic writer leaves it empty, since its attributes are fixed.
        attributeNames_ = new ArrayList<String>();
        outputFile_.println(FeaturePriv.kFeatureSchemaDefTag);
        if (isAdvance_)
        {
            String featureType = clause.get(1);
            String temp = "\"" + featureType + "\"";
            outputFile_.println(FeaturePriv.kFeatureTypeTag + " " + temp);
            

            // After the dataset and feature type come name/type pairs. [dir, roads, name,
            // char(20)] writes one attribute line. The pair count must be whole, because i+1 is
            // read without a check.
            for (int i = 2; i < clause.size(); i+=2)
            {
                String attrName = clause.get(i);
                attributeNames_.add(attrName);

                temp = "\"" + attrName + "\"";
                outputFile_.print(temp + "   ");

                String attrType = clause.get(i+1);
                outputFile_.println(attrType);
            }
        }
        outputFile_.println(FeaturePriv.kEndTag);
    }

    private void readSettingsBoxKeywordValues()
    {
        // keywords to look for settings box values
        String userId = "_DESTINATION_USER_ID";
        // These start as keyword names and are replaced by the fetched values.
        String password = "_DESTINATION_PASSWORD";
        
        // Get the user name
        try
        {
            userId = gMappingFile.fetchString(userId);
            
            if (userId.length() != 0)
            {
                String msg = "User ID: " + userId;
                gLogFile.logMessageString(msg, 0);
            }
        }
        catch( Exception e )
        {
            gLogFile.logMessageString("No User ID was entered.", 0);
        }
        
        // get the password; its value is never logged
        try
        {
            password = gMappingFile.fetchString(password);
            if (password.length() != 0)
            {
                // The password value is never logged, only whether one was given.
                String msg = "Password: ********";
                gLogFile.logMessageString(msg, 0);
            }
        }
        catch( Exception e )
        {
            gLogFile.logMessageString("No Password was entered.", 0);
        }
        
        // Ends the version header line started by print in openAdvance.
        outputFile_.println("");
    }
    
    /**
     * Advance writers write only the attributes named in the schema. Basic writers write only
     * tfs_id.
     */
    public void writeAttribute(IFMEFeature feature)
    {
        outputFile_.println(FeaturePriv.kStartAttrDefTag);
        ArrayList<String> tfsAttributes = new ArrayList<String>();
        
        String featureId = "";
        
        // output all the attributes
        if (isAdvance_)
        {

            //get a list of all the attributes in the feature.
            feature.getAllAttributeNames(tfsAttributes);

            for (int i = 0; i < tfsAttributes.size(); i++)
            {
                String attrName = tfsAttributes.get(i);
                try
                {
                    String attrValue = feature.getStringAttribute(attrName);
    
                    // Feature attributes missing from the schema are skipped without a message.
                    if (attributeNames_.contains(attrName))
                    {
                        // Write the name.
                        String name = "\"" + attrName + "\"";
    
                        // Write the value of the attribute.
                        String value = "\"" + attrValue + "\"";
                        outputFile_.println(name + " " + value);
                    }
                }
                catch (FMEException fme_e )
                {
                    gLogFile.logMessageString( FeaturePriv.kMsgAttrNotDefinedWarn, 1 );                
                }
            }
        }
        else
        {
            // use the feature's ID, or the next counter value if it has none
            try
            {
                // The counter advances only when a feature has no ID. Three such features get "0",
                // "1" and "2", however many features with IDs come between them.
                featureId = feature.getStringAttribute(FeaturePriv.kAttrFeatureId);
            }
            catch (FMEException e)
            {
                featureId = idCounter_ + "";
                idCounter_++;
            }

            String value = "\"" + featureId + "\"";
            outputFile_.println("\"" + FeaturePriv.kAttrFeatureId + "\""
                                + " " + value);
        }
        outputFile_.println(FeaturePriv.kEndAttrDefTag);
        
    }
    
}
