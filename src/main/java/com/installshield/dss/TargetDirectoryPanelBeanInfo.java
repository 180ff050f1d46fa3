/*
 * Supplies bean metadata for the target directory panel class: a descriptor with details and
 * categories values, and property descriptors for destinationCaption and browseCaption. Each
 * result is built on its first request and cached in an instance field. The class object is looked
 * up by name once and then kept in a static field that both methods share.
 */
package com.installshield.dss;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class TargetDirectoryPanelBeanInfo extends SimpleBeanInfo {
  private java.beans.PropertyDescriptor[] pds=null;
  private java.beans.BeanDescriptor bd=null;

  public BeanDescriptor getBeanDescriptor() {
    if ( bd == null ) {
      bd = new BeanDescriptor(targetDirectoryPanelClass == null
                  ? targetDirectoryPanelClass = classForName("com.installshield.dss.TargetDirectoryPanel")
                  : targetDirectoryPanelClass);
      bd.setValue("details","Prompts the end user for destination directory.");
      // The categories value lists two quoted category paths separated by a space.
      bd.setValue("categories","'/Panels/User Input' 'My Custom'");
    }
    return bd;
  }

  public PropertyDescriptor[] getPropertyDescriptors() {
    if ( pds == null ) {
      try {

        // Reuses the static class cache, or fills it on first use, the same way getBeanDescriptor
        // does.
        Class targetDirectoryPanelClass2 = targetDirectoryPanelClass == null
                ? targetDirectoryPanelClass = classForName("com.installshield.dss.TargetDirectoryPanel")
                : targetDirectoryPanelClass;			
				
        int count=0;
						
				count = count+2;	
	
				// count ends at 2, so the array holds exactly the two descriptors, at indexes 0
				// and 1.
				pds = new PropertyDescriptor[count];

				pds[count-2] = new PropertyDescriptor("destinationCaption", targetDirectoryPanelClass2);

			pds[count-1] = new PropertyDescriptor("browseCaption", targetDirectoryPanelClass2);


			} catch ( Exception e ) {
        // PropertyDescriptor throws IntrospectionException when the class lacks matching
        // accessors; that or any other exception ends here as an Error without a message.
        throw new Error();
      }

    }
    return pds;
  }
  static Class targetDirectoryPanelClass;

  static Class classForName(String className) {
    try {
      return (Class.forName(className));
    } catch (ClassNotFoundException e) {
      // Turns a missing class into NoClassDefFoundError carrying the original message, so callers
      // handle no checked exception.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
