package com.installshield.dsb;

/**
 * The billing setup's licence file filter; it is the DS-System one.
 */
public class DSSFileFilter extends com.installshield.dss.DSSFileFilter {
}
