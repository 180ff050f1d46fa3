/* Stand-in for the installer framework's AllArchiveFilter: the archive filter that takes every
   entry of an archive (only its construction is used). */
package com.installshield.archive;

public class AllArchiveFilter {
}
