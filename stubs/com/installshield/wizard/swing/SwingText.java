/* Stand-in for the installer framework's SwingText: a read-only, scrolling text view.
   Content type 1 shows HTML, 2 plain text (the panels' impls map their HTML type to 1). */
package com.installshield.wizard.swing;

import java.awt.BorderLayout;
import javax.swing.BorderFactory;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.Border;

public class SwingText extends JPanel {

	public static final int HTML = 1;
	public static final int PLAIN = 2;

	private final JEditorPane editor = new JEditorPane();
	private final JScrollPane scroll = new JScrollPane(editor);
	private final Border border = scroll.getBorder();
	private String text = "";

	public SwingText() {
		super(new BorderLayout());
		editor.setEditable(false);
		add(scroll, BorderLayout.CENTER);
		setContentType(PLAIN);
	}

	public SwingText(String text, int contentType, boolean showBorder) {
		this();
		setContentType(contentType);
		setShowBorder(showBorder);
		setText(text);
	}

	public void setText(String text) {
		this.text = text == null ? "" : text;
		editor.setText(this.text);
		editor.setCaretPosition(0);
	}

	/** Changing the type replaces the document, so the text is put in again. */
	public void setContentType(int type) {
		editor.setContentType(type == HTML ? "text/html" : "text/plain");
		setText(text);
	}

	public void setShowBorder(boolean show) {
		scroll.setBorder(show ? border : BorderFactory.createEmptyBorder());
	}
}
