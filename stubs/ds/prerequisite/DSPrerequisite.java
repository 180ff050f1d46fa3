/* Stand-in for the outside prerequisite-check library (ds.prerequisite): hands out the check of a product. */
package ds.prerequisite;

public class DSPrerequisite {
	/**
	 * No check (null) for an unknown product. console true: the results are printed to standard
	 * output (the console front end shows no panel). lang is not used: the stand-in reports in
	 * English.
	 */
	public static DSPrerequisiteCheck getDSPrerequisiteCheck(ProductType type, String lang, boolean console) {
		if (type == null || type == ProductType.TYPE_UNKNOWN)
			return null;
		return new DSPrerequisiteCheck(type, console);
	}
}
