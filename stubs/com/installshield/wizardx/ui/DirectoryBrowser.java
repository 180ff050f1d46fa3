/* Stand-in for the installer framework's DirectoryBrowser: a modal dialog in which the user picks
   a directory (a JFileChooser on the local file system). */
package com.installshield.wizardx.ui;

import com.installshield.wizard.service.file.FileService;
import java.awt.Frame;
import java.io.File;
import javax.swing.JFileChooser;
import javax.swing.UIManager;

public class DirectoryBrowser {

	private final Frame owner;
	private final String title;
	private final String folderLabel;
	private int selectionType = JFileChooser.DIRECTORIES_ONLY;
	private String initialDirectory;
	private String dirName;

	/** third is never given (always null) by the callers; fs is not needed for local browsing. */
	public DirectoryBrowser(Frame owner, String title, Object third, FileService fs, String folderLabel) {
		this.owner = owner;
		this.title = title;
		this.folderLabel = folderLabel;
	}

	/** 1 selects directories only; anything else also allows files. */
	public void setSelectionType(int type) {
		selectionType = type == 1 ? JFileChooser.DIRECTORIES_ONLY : JFileChooser.FILES_AND_DIRECTORIES;
	}

	public void setInitialDirectory(String dir) {
		initialDirectory = dir;
	}

	/** Shows the dialog and waits for it to close. */
	public void run() {
		Object oldLabel = UIManager.get("FileChooser.folderNameLabelText");
		UIManager.put("FileChooser.folderNameLabelText", folderLabel);
		JFileChooser chooser = new JFileChooser();
		UIManager.put("FileChooser.folderNameLabelText", oldLabel);
		chooser.setDialogTitle(title);
		chooser.setFileSelectionMode(selectionType);
		if (initialDirectory != null && initialDirectory.length() > 0) {
			File dir = new File(initialDirectory);
			while (dir != null && !dir.isDirectory())
				dir = dir.getParentFile();
			chooser.setCurrentDirectory(dir);
			if (dir != null && dir.getPath().equals(new File(initialDirectory).getPath()))
				chooser.setSelectedFile(dir);
		}
		dirName = chooser.showOpenDialog(owner) == JFileChooser.APPROVE_OPTION
			? chooser.getSelectedFile().getAbsolutePath() : null;
	}

	/** The chosen path, or null when the dialog was cancelled. */
	public String dirName() {
		return dirName;
	}
}
