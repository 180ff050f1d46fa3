/*
 * Keeps installer-wide state in one static Hashtable that every wizard bean reads and writes,
 * keyed either by fixed strings or, through put(Object), by the value's fully qualified class
 * name. Typed accessors wrap get and put and turn a missing key into a default instead of null.
 * The database handle is built lazily: a DBParameter must first be stored with put(Object) so
 * getDBOperation can find it under its class name, and the resulting DBCliOperation is then cached
 * for later calls. RUNMODE and INSTALLMODE are plain public statics kept outside the table.
 */
package com.installshield.util;

import com.installshield.AsigraConfigFiePharse.DBParameter;
import com.installshield.AsigraDBOperation.DBCliOperation;
import com.installshield.AsigraDBOperation.DBFactory;
import com.installshield.AsigraDBOperation.DBFactoryException;
import com.installshield.AsigraDBOperation.DBObject;
import com.installshield.debug.DebugPrinter;

import java.util.Hashtable;

public class RunTimeContext {
  public final static int GUI_MODE = 1;
  public final static int SILENT_MODE = 2;
  public static final String LANGUAGE_CODE=  "LANGUAGE_CODE";
  
  /**
   * Hashtable rejects null keys and values, so passing null to any setter here throws
   * NullPointerException rather than clearing the entry.
   */
  private static Hashtable context = new Hashtable();
  public static int RUNMODE = SILENT_MODE; 
  public final static int MANUAL_MODE = 0;
  public final static int AUTO_MODE = 1;
  public final static int TEMPLATE_MODE = 2;

  /**
   * One language condition compares this with == MANUAL_MODE and the other tests it with &
   * AUTO_MODE, so TEMPLATE_MODE (2) counts as neither manual nor auto there, since 2 & 1 is 0.
   */
  public static int INSTALLMODE = MANUAL_MODE;
  
  /**
   * Filled on first use by getDBOperation so the reflective class lookup runs only once.
   */
  static Class dbParameterClass;
  
  public static void putDBOperation(DBCliOperation dbOperation){
    context.put("DBHANDLER",dbOperation);
  }
  public static DBCliOperation getDBOperation() throws DBFactoryException{
    Object o = context.get("DBHANDLER");
    // On the first call, the DBParameter stored under its class name is looked up, a handler is
    // built through DBFactory, wrapped and cached under DBHANDLER; later calls return the cached
    // instance without reading the parameters again.
    if(o==null){
      DBParameter dbp = (DBParameter)get(
        dbParameterClass == null ? 
          dbParameterClass = classForName("com.installshield.AsigraConfigFiePharse.DBParameter") :
            dbParameterClass);
      DBObject dbo = DBFactory.getHandler(dbp);
      DBCliOperation dboper = new DBCliOperation();
      dboper.setImpl(dbo);
      putDBOperation(dboper);
      return dboper;
    }else{
      return (DBCliOperation)o;
    }
  }
  public static void putInstallDir(String dir){
    DebugPrinter.print("putInstallDir "+dir);
    context.put("InstallDir",dir);
  }
  public static String getInstallDir(){
    DebugPrinter.print("getInstallDir "+(String)context.get("InstallDir"));
    return (String)context.get("InstallDir");
  }
  public static void put(String key,Object o)
  {
    context.put(key,o);
  }
  public static Object get(String key)
  {
    return context.get(key);  
  }
  /**
   * Pairs with put(Object): both use Class.getName(), so an object stored with put(obj) is found
   * by get(obj.getClass()), but not through a superclass or interface.
   */
  public static Object get(Class c)
  {
    return get(c.getName());  
  }
  public static void put(Object o)
  {
    Class c = o.getClass();
    String name = c.getName();
    DebugPrinter.print("class name" + name);
    put(name,o);  
  }
  public static void putDisplayMode(String s){
    context.put("dmode",s);
  }
  public static String getDisplayMode(){
    String  s = (String)context.get("dmode"); 
     // With no mode stored, callers see CONSOLE.
     if (s == null){
       return "CONSOLE";
     } 
    return s;
  }
  public static void putDisplayName(String s){
    put("displayName",s);
  }
  public static String getDisplayName(){
    Object o = get("displayName");
    if(o==null) return "";
    return (String)o;
  }
  /**
   * Chooses an executable name by substring of the display name, tested in order, so a name
   * holding both markers takes the first branch; an empty or unset name gives an empty string, and
   * any other non-empty name falls through to the last value.
   */
  public static String getExecName(){
    String dispName = getDisplayName();
    if(dispName.equals(""))
      return"";
    if(dispName.indexOf("DS-System")>=0)
      return "dssystem";
    else if(dispName.indexOf("DS-Client")>=0){
      return "unixdsclient";
    }else
      return "dsbilling";
  }
  public static void putOSName(String s){
    put("osName",s);
  }
  public static String getOSName(){
    Object o = get("osName");
    if(o==null) return "";
    return (String)o;
  } 
  public static void setXMLOutFile(String s){
    put("xmlOutFile",s);
  }
  public static String getXMLOutFile(){
    Object o = get("xmlOutFile");
    if(o==null) return "";
    return (String)o;
  } 
  public static void setXMLDtdFile(String s){
    put("xmlDtdFile",s);
  }
  public static String getXMLDtdFile(){
    Object o = get("xmlDtdFile");
    if(o==null) return "";
    return (String)o;
  } 
  public static void setClientType(boolean bSelfContained){
    Boolean o = new Boolean(bSelfContained);
    put("selfcontained",o);
  }
  public static boolean getClientType(){
    Boolean o = (Boolean)get("selfcontained");
    if(o==null) return false;
    return ((Boolean)o).booleanValue();
  }
  public static void setLocalBuffer(String s){
    put("localbuffer",s);
  }
  public static String getLocalBuffer(){
    String s = (String)get("localbuffer");
    if(s==null) return "";
    return s;
  }
  public static String getSetupType(){
    Object o = get("setupType");
    if(o==null) return "";
    return (String)o;
  }
  public static void setSetupType(String s){
    put("setupType",s);
  }
  public static void setNewInstall(boolean b){
    Boolean o = new Boolean(b);
    put("NewInstall",o);
  }
  public static boolean getNewInstall(){
    Boolean o = (Boolean)get("NewInstall");
    // Unlike the other boolean getter, an unset flag reads as true, so a run that never calls
    // setNewInstall is treated as a new install.
    if(o==null) return true;
    return ((Boolean)o).booleanValue();
  }
  /**
   * Turns a missing class into NoClassDefFoundError, an unchecked error, so getDBOperation need
   * not declare ClassNotFoundException.
   */
  static Class classForName( String className ) {
    try {
      return Class.forName( className );
    }
    catch ( ClassNotFoundException e ) {
      throw new NoClassDefFoundError( e.getMessage() );   
    }
}
}
