/* Stand-in for the installer framework's condition on a wizard bean (evaluate 1: holds when true). */
package com.installshield.wizard;

public abstract class WizardBeanCondition {
	private WizardBean bean;
	private int evaluate = 1;

	void attach(WizardBean b) { bean = b; }
	public WizardBean getWizardBean() { return bean; }
	public int getEvaluate() { return evaluate; }
	public void setEvaluate(int e) { evaluate = e; }
	/** Locks the condition in a builder's editor; nothing to do on a run. */
	public void setImmutable(boolean i) { }
	public void build(WizardBuilderSupport b) { }
	public abstract String defaultName();
	public abstract String describe();
	protected abstract boolean evaluateTrueCondition();

	public boolean evaluate() {
		boolean r = evaluateTrueCondition();
		return getEvaluate() == 1 ? r : !r;
	}
}
