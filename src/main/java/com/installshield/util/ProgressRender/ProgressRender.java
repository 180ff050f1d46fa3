/*
 * Defines the progress display contract plus a shared message field that subclasses can use as
 * initial text.
 */
package com.installshield.util.ProgressRender;

public abstract class ProgressRender {
	protected String message;
    public abstract void setfinishPercent(int i);
    public abstract void start(boolean mode);
    public abstract void setMode(boolean mode);
    public abstract void Complete();
    public abstract void setTitle(String tilte);
    public abstract void setMessage(String message);
    
}
