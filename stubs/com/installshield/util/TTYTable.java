/* Stand-in for the installer framework's TTYTable: rows of text printed in aligned columns by
   TTYDisplay.printTable. Columns with a weight share the room left on the line and wrap. */
package com.installshield.util;

import java.util.ArrayList;
import java.util.List;

public class TTYTable {

	private final List<String[]> rows = new ArrayList<String[]>();
	private final List<Integer> weights = new ArrayList<Integer>();
	private int colSpacing = 1;
	private int indent;

	public void addRow(String[] row) {
		rows.add(row);
	}

	public void setColSpacing(int colSpacing) {
		this.colSpacing = colSpacing;
	}

	/** col is 1-based. */
	public void setColWeight(int col, int weight) {
		while (weights.size() < col)
			weights.add(0);
		weights.set(col - 1, weight);
	}

	public void setIndent(int indent) {
		this.indent = indent;
	}

	private int weight(int col) {
		return col < weights.size() ? weights.get(col) : 0;
	}

	/** The table as lines no wider than width (where the fixed columns allow). */
	List<String> format(int width) {
		int cols = 0;
		for (String[] r : rows)
			cols = Math.max(cols, r.length);
		int[] w = new int[cols];
		int fixed = indent + colSpacing * Math.max(cols - 1, 0), totalWeight = 0;
		for (String[] r : rows)
			for (int c = 0; c < r.length; c++)
				w[c] = Math.max(w[c], r[c] == null ? 0 : r[c].length());
		for (int c = 0; c < cols; c++) {
			if (weight(c) > 0)
				totalWeight += weight(c);
			else
				fixed += w[c];
		}
		for (int c = 0; c < cols; c++) {
			if (weight(c) > 0)
				w[c] = Math.max(1, Math.min(w[c], (width - fixed) * weight(c) / totalWeight));
		}
		List<String> lines = new ArrayList<String>();
		for (String[] r : rows) {
			String[] rest = new String[cols];
			for (int c = 0; c < cols; c++)
				rest[c] = c < r.length && r[c] != null ? r[c] : "";
			boolean more = true;
			while (more) {
				StringBuffer line = new StringBuffer();
				for (int i = 0; i < indent; i++)
					line.append(' ');
				more = false;
				for (int c = 0; c < cols; c++) {
					String cell = rest[c].length() > w[c] ? rest[c].substring(0, w[c]) : rest[c];
					rest[c] = rest[c].substring(cell.length());
					more |= rest[c].length() > 0;
					line.append(cell);
					for (int i = cell.length(); c < cols - 1 && i < w[c] + colSpacing; i++)
						line.append(' ');
				}
				lines.add(line.toString());
			}
		}
		return lines;
	}
}
