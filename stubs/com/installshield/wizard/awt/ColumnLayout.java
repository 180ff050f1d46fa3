/* Stand-in for the installer framework's ColumnLayout: stacks the visible components top to
   bottom at their preferred heights, each the full width unless added with
   ColumnConstraints.createLeftAlign(), which keeps its preferred width at the left edge. */
package com.installshield.wizard.awt;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.HashMap;
import java.util.Map;

public class ColumnLayout implements LayoutManager2 {

	private final Map<Component, ColumnConstraints> constraints = new HashMap<Component, ColumnConstraints>();

	public void addLayoutComponent(Component comp, Object c) {
		if (c instanceof ColumnConstraints)
			constraints.put(comp, (ColumnConstraints) c);
	}

	public void addLayoutComponent(String name, Component comp) {
	}

	public void removeLayoutComponent(Component comp) {
		constraints.remove(comp);
	}

	private Dimension size(Container parent, boolean preferred) {
		Dimension d = new Dimension();
		for (Component c : parent.getComponents()) {
			if (c.isVisible()) {
				Dimension s = preferred ? c.getPreferredSize() : c.getMinimumSize();
				d.width = Math.max(d.width, s.width);
				d.height += s.height;
			}
		}
		Insets in = parent.getInsets();
		d.width += in.left + in.right;
		d.height += in.top + in.bottom;
		return d;
	}

	public Dimension preferredLayoutSize(Container parent) {
		return size(parent, true);
	}

	public Dimension minimumLayoutSize(Container parent) {
		return size(parent, false);
	}

	public Dimension maximumLayoutSize(Container parent) {
		return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
	}

	public void layoutContainer(Container parent) {
		Insets in = parent.getInsets();
		int width = parent.getWidth() - in.left - in.right, y = in.top;
		for (Component c : parent.getComponents()) {
			if (c.isVisible()) {
				Dimension s = c.getPreferredSize();
				ColumnConstraints cc = constraints.get(c);
				c.setBounds(in.left, y, cc == null || cc.fill ? width : Math.min(s.width, width), s.height);
				y += s.height;
			}
		}
	}

	public float getLayoutAlignmentX(Container target) {
		return 0f;
	}

	public float getLayoutAlignmentY(Container target) {
		return 0f;
	}

	public void invalidateLayout(Container target) {
	}
}
