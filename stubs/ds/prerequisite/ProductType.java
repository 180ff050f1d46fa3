/* Stand-in for the outside prerequisite-check library (ds.prerequisite): the products it checks. */
package ds.prerequisite;

public enum ProductType {
	TYPE_SYSTEM, TYPE_BILLING, TYPE_BLM, TYPE_BLM_EXPORT_COUNTER, TYPE_CLIENT, TYPE_LICENSE,
	TYPE_PORTAL, TYPE_JAVA_USER, TYPE_UNKNOWN
}
