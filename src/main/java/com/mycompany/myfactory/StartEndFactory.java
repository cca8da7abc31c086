package com.mycompany.myfactory;

import COM.safe.fme.pluginbuilder.IFMEFactory;
import COM.safe.fme.pluginbuilder.IFMEFactoryBridge;
import COM.safe.fme.pluginbuilder.IFMEMappingFile;
import COM.safe.fmeobjects.IFMECoordSysManager;
import COM.safe.fmeobjects.IFMEFeature;
import COM.safe.fmeobjects.IFMEGeometryTools;
import COM.safe.fmeobjects.IFMELogFile;
import COM.safe.fmeobjects.IFMEPoint;
import COM.safe.fmeobjects.IFMESession;

import java.util.ArrayList;

/**
 * FME factory that emits a point at the first and/or last coordinate of each feature, chosen by
 * the CHOICE_ATTR value, and also passes every input feature through on ORIGINAL.
 */
final public class StartEndFactory implements IFMEFactory
{
    /** The string representing the 'CHOICE_ATTR' keyword.
    */
    private final String kChoiceAttr = "CHOICE_ATTR";
    /**
     * Set only from a CHOICE_ATTR clause. process compares it with "Start" and "End", and any
     * other value, or none, sends both points.
     */
    private String choiceAttr_ = "";
    
    /** The strings representing the 'Start' 'End' and 'Original' outputs.
    */
    private final String kStart="START";
    private final String kEnd="END";
    private final String kOriginal="ORIGINAL";
    
    /** The IFMEMappingFile object for accessing the parameters in the factory
        clauses.*/
    private IFMEMappingFile mappingFile_       = null;

    // the IFMELogFile object for logging messages.
    private IFMELogFile logFile_               = null;

    // the current IFMEFactoryBridge pointer
    private IFMEFactoryBridge bridge_          = null;
    
    // An object that is responsible for deciding which coordinate systems
    // are geographic and which ones are projected.
    private IFMECoordSysManager coordSysMan_   = null;
    
    // The IFMESession object that is being used to obtain IFMEGeometry related
    // objects.
    private IFMESession session_               = null;
        
    // the source dimension, 2 by default
    private int currentSourceDimension_       = 2;
        
    /** The default number of coordinates.
        */
        private static final int kDefaultNumCoords = 10;
  
         /**
            The default constructor for this instance.  Also, the constructor that
            must be used to instantiate new IFMEFactory objects created
            dynamically.
            
            @param bridge  The IFMEFactoryBridge for this instance.
            @exception  Exception
        */
        StartEndFactory( IFMEFactoryBridge bridge ) throws Exception
        {
            // The bridge must be stored before initialize runs, because initialize registers the
            // keywords and output tags on it.
            bridge_ = bridge;
        }
    
     /**      Each of the parameters will have the following values:
        <ul>
          <li>
            <em>mappingFile</em> - provides access to the mapping file or directive contents 
            so that the factory can retrieve any user defined values from the Factory Definition.
          </li>
          <li>
            <em>logFile</em> - provides access to the log file in which all messages can be
            logged
          </li>
          <li>
            <em>coordSysMan</em> - the coordinate system manager.
          </li>
          <li>
            <em>session</em> - used to obtain data objects, for example an IFMEFeature.
          </li>
        </ul>
        
        * @param mappingFile
        * @param logFile
        * @param coordSysMan
        * @param session
        * @exception Exception
        */
       public void initialize( IFMEMappingFile mappingFile, IFMELogFile logFile,
                               IFMECoordSysManager coordSysMan, IFMESession session
       ) throws Exception {
           // Obtain a reference to the IFMEMappingFile so we can access the
           // mapping file parameters in the factory clauses.
           mappingFile_ = mappingFile;
           
           // Obtain the log file.
           logFile_ = logFile;
           
           // Obtain the coordinate system manager
           coordSysMan_ = coordSysMan;
           
           // Obtain the current IFMESession
           session_ = session;          
           
    // notify the bridge of the transformer keywords this factory processes
    java.util.ArrayList Keywords = new java.util.ArrayList( );
    Keywords.add(kChoiceAttr);
    // CHOICE_ATTR is the only keyword registered with the bridge for this factory.
    bridge_.setKeywords( Keywords );
    
    // notify the bridge the different outputs this factory generates
    java.util.ArrayList OutputTags = new java.util.ArrayList( );
    OutputTags.add(kStart);
    OutputTags.add(kEnd);
    OutputTags.add(kOriginal);    
    // These tags must be the same strings that process passes to outputFeature.
    bridge_.setOutputTags( OutputTags );

    // Write a message to the FME's log file.
    logFile_.logMessageString( "Inside the 'initialize' method.", 0 );
    
       }

       /** Processes this factory's clauses.
    <p/>
    Here the transformer needs to process the clauses in Factory Definition and
    use the parsed values to determine how to transform the points. Each clause
    should be validated and the corresponding global variables set to reflect what
    sort of conversion is being done.
    <p/>
    @param clause The clause to be processed.
    @exception Exception if something goes wrong
    */
       public void processClause(ArrayList<String> clause) throws Exception
       {
           // This factory transform factory clause appropriate to the one defined in the class definition file.
           // Any factory clause that is inappropriate to the definition provided will be treated as an error
           
           // Write a message to the FME's log file.
           logFile_.logMessageString("StartEndJavaFactory (inside 'processClause'): Processing StartEndJavaFactory clause: " + clause.get(0), 0 );
   
            // A valid CHOICE_ATTR clause has exactly one value, e.g. "CHOICE_ATTR Start". Any
            // other size falls through to the error below.
            if (clause.get(0).equals(kChoiceAttr) && clause.size() == 2)
            {
                choiceAttr_ = clause.get(1);
                String msg = "Choice: " + choiceAttr_;
                logFile_.logMessageString(msg, 0 );
                return;
            }
            String msg = "";
            // The cases fall through on purpose, each one prepending one word. A 3-word clause "A
            // B C" gives " A B C". A clause of more than five words matches no case, so its words
            // are not listed.
            switch (clause.size())
            {

            case 5: msg = " " + clause.get(4) + msg;
            case 4: msg = " " + clause.get(3) + msg;
            case 3: msg = " " + clause.get(2) + msg;
            case 2: msg = " " + clause.get(1) + msg;
            case 1: msg = " " + clause.get(0) + msg; break;
            }
            
           msg = "Invalid specification:" + msg;
           throw new Exception(msg);       }

       public void process( IFMEFeature feature, String s) throws Exception
       {
           /**
            * Only features with coordinates produce start and end points.
            */

           if(feature.numCoords() > 0){
               // Each output point starts as a clone of the input, so it carries the same
               // attributes. Its coordinates are reset before the point geometry is set.
               final IFMEFeature point1 = session_.createFeature();
               feature.clone(point1);
               point1.resetCoords();
                final IFMEFeature point2 = session_.createFeature();
               feature.clone(point2);
               point2.resetCoords();


                final IFMEGeometryTools geometryTools = session_.getGeometryTools();

               IFMEPoint pPoint1 = geometryTools.createPoint();
               IFMEPoint pPoint2 = geometryTools.createPoint();

             // Only dimension 2 is read as 2D. Any other dimension is read as 3D and keeps Z.
             if(feature.getDimension()==2){
                 double[] pos1Coords = feature.get2DCoordinate(0);
                 pPoint1.setXY(pos1Coords[0],pos1Coords[1]);
             }else{
                 double[] pos1Coords = feature.get3DCoordinate(0);
                 pPoint1.setXYZ(pos1Coords[0],pos1Coords[1],pos1Coords[2]);
             }
               
               point1.setGeometry(pPoint1);

               logFile_.logMessageString("StartEndJavaFactory: point2 geom" + point1.getGeometry(),
                                         1 );
               logFile_.logMessageString("StartEndJavaFactory: point2 type" + point1.getGeometryType(),
                                         1 );

               pPoint1.dispose( );
               pPoint1 = null;
               

               if(feature.getDimension()==2){
                 // numCoords()-1 is the last index. A one-coordinate feature gives start and end
                 // points at the same position.
                 double[] pos2Coords = feature.get2DCoordinate(feature.numCoords()-1);
                 pPoint2.setXY(pos2Coords[0],pos2Coords[1]);
             }else{
                 double[] pos2Coords = feature.get3DCoordinate(feature.numCoords()-1);
                 pPoint2.setXYZ(pos2Coords[0],pos2Coords[1],pos2Coords[2]);
             }
               point2.setGeometry(pPoint2);

               logFile_.logMessageString("StartEndJavaFactory: point2 geom" + point2.getGeometry(),
                                         1 );
               logFile_.logMessageString("StartEndJavaFactory: point2 type" + point2.getGeometryType(),
                                         1 );


               pPoint2.dispose( );
               pPoint2 = null;

    // The comparison is case-sensitive, so "start" falls to the else branch and emits both points.
    if (choiceAttr_.equals("Start"))
    { 
        bridge_.outputFeature( kStart, point1);
    }
    else if (choiceAttr_.equals("End"))
    { 
        bridge_.outputFeature( kEnd, point2);
    }
     else
    { 
        bridge_.outputFeature( kStart, point1);

        bridge_.outputFeature( kEnd, point2);
    }          
    
           
           
           }
          // ORIGINAL is emitted for every feature, including those without coordinates, which
          // produce no start or end point.
          bridge_.outputFeature( kOriginal, feature );
       }

       
       
        public void close() throws Exception
    {
        
    }


    /**
    Called when the Factory has been aborted and needs to immediately return.
    <p/>
    If this Factory makes use of any resources that need to be released, release
    them immediately. This method should return as quickly as possible.
    <p/>
    @exception Exception is thrown if there is a problem with the Factory
    */
    public void abort() throws Exception
    {
       
    }

    /**
    This method is used to return a unique identifier for the Factory.

    An Id is a value you assign to the Factory to help identify it. Very
    useful in debugging.
    <p/>
    @return the application defined unique identifier for the Factory
    */
    public long id()
    {
       // Every instance returns this same fixed value.
       return 123456789;
       
    }

   
}
