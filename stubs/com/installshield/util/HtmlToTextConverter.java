/* Stand-in for the installer framework's HtmlToTextConverter: turns HTML into plain text for the
   console (tags dropped, block and line breaks kept, common entities decoded). */
package com.installshield.util;

public class HtmlToTextConverter {

	public String convertText(String html) {
		String s = html.replaceAll("(?is)<(head|script|style)\\b.*?</\\1\\s*>", "");
		s = s.replaceAll("\\s+", " ");
		s = s.replaceAll("(?i)<br\\s*/?>", "\n");
		s = s.replaceAll("(?i)</?(p|div|h[1-6]|ul|ol|table|pre|blockquote)\\b[^>]*>|</(li|tr)\\s*>", "\n");
		s = s.replaceAll("<[^>]*>", "");
		s = s.replaceAll(" *\n *", "\n").replaceAll("\n{3,}", "\n\n").trim();
		return s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
			.replace("&nbsp;", " ").replace("&amp;", "&");
	}
}
