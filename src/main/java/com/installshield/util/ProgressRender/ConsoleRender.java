/*
 * Implements every progress callback as a no-op, so runs using this renderer show no progress.
 */
package com.installshield.util.ProgressRender;

public class ConsoleRender extends ProgressRender{
    public void setfinishPercent(int i) {
    }
    public void start(boolean mode) {
    }
    public void setMode(boolean mode) {
    }
    public void Complete() {
    }
    public void setTitle(String tilte) {
    }
    public void setMessage(String message) {
    }
}
