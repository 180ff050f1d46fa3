/* Stand-in for the installer framework's condition on a product bean. */
package com.installshield.product;

public abstract class ProductBeanCondition {
	public abstract boolean evaluateTrueCondition();
	public abstract String defaultName();
	public abstract String describe();
}
