/*
 * Collects, for each package name, the required libraries as "libName;linkNameList" strings. It
 * also holds a second table of installed packages, which this class only returns. Both getters
 * return the live tables, so callers share them.
 */
package com.installshield.util;

import java.util.ArrayList;
import java.util.Hashtable;

public class SysLibItemHolder {

    private Hashtable requiredPackage = new Hashtable();
    private Hashtable sysInstalledPackage = new Hashtable();

    // requiredPackage maps a package name to a list of "libName;linkNameList" entries



    public void putRequiredLib(String packageName, String libName, String linkNameList) {
        if(requiredPackage == null) {
            requiredPackage = new Hashtable();
        }
        
        // A new package gets a fresh list, stored by the put below. Duplicate entries are kept, so
        // the two calls in main leave "sss" with "ddd;sss;sss" and "dddw;sss;sss".
        ArrayList list = (ArrayList)requiredPackage.get(packageName);
        if(list == null) {
            list = new ArrayList();
        }
        //now add one item
        String item = libName + ";" +  linkNameList;
        list.add(item);
        requiredPackage.put(packageName, list);

    }

    public Hashtable getSysInstalledPackage() {
        return sysInstalledPackage;
    }

    public Hashtable getRequiredPackage() {
        return requiredPackage;
    }


    public static void main(String[] args) {
        SysLibItemHolder sh = new SysLibItemHolder();
        sh.putRequiredLib("sss", "ddd", "sss;sss");
        sh.putRequiredLib("sss","dddw", "sss;sss");
        System.out.print("finish");

    }


}
