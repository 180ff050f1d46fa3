/* Stand-in for the installer framework's Swing user interface: a frame with the panel and Back/Next/Cancel; messages and questions as dialogs. */
package com.installshield.wizard.swing;

import com.installshield.util.UserInputRequest;
import com.installshield.util.UserInputResponse;
import com.installshield.wizard.WizardUI;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class SwingWizardUI implements WizardUI {
	private final JFrame frame = new JFrame();
	private final JLabel heading = new JLabel();
	private final JPanel body = new JPanel(new BorderLayout());
	private final JButton back = new JButton("< Back"), next = new JButton("Next >"), cancel = new JButton("Cancel");
	private final BlockingQueue<String> pressed = new LinkedBlockingQueue<String>();

	public SwingWizardUI(final String title) {
		run(new Runnable() {
			public void run() {
				frame.setTitle(title);
				frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
				JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
				JButton[] b = { back, next, cancel };
				for (int i = 0; i < b.length; i++) {
					final String cmd = b[i].getText();
					b[i].addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) { pressed.add(cmd); }
					});
					buttons.add(b[i]);
				}
				heading.setBorder(javax.swing.BorderFactory.createEmptyBorder(8, 8, 8, 8));
				frame.getContentPane().add(heading, BorderLayout.NORTH);
				frame.getContentPane().add(body, BorderLayout.CENTER);
				frame.getContentPane().add(buttons, BorderLayout.SOUTH);
				frame.setSize(640, 480);
				frame.setLocationRelativeTo(null);
				frame.setVisible(true);
			}
		});
	}

	public static void run(Runnable r) {
		if (SwingUtilities.isEventDispatchThread()) {
			r.run();
			return;
		}
		try {
			SwingUtilities.invokeAndWait(r);
		} catch (java.lang.reflect.InvocationTargetException e) {
			Throwable t = e.getTargetException();
			throw t instanceof RuntimeException ? (RuntimeException)t : new RuntimeException(t);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	/** Enables Next, and Back when there is a panel to go back to; called before the panel's entered hooks, which may change them. */
	public void resetButtons(final boolean canGoBack) {
		run(new Runnable() {
			public void run() {
				next.setEnabled(true);
				back.setEnabled(canGoBack);
			}
		});
	}

	/** Shows a panel and its content pane, and waits for Back, Next or Cancel. */
	public String show(final String title, final Component panel, final Component contentPane) {
		pressed.clear();
		run(new Runnable() {
			public void run() {
				heading.setText(title);
				body.removeAll();
				if (contentPane instanceof java.awt.Container && ((java.awt.Container)contentPane).getComponentCount() > 0) {
					body.add(panel, BorderLayout.NORTH);
					body.add(contentPane, BorderLayout.CENTER);
				} else if (panel != null) {
					body.add(panel, BorderLayout.CENTER);
				}
				body.revalidate();
				body.repaint();
			}
		});
		try {
			return pressed.take();
		} catch (InterruptedException e) {
			return "Cancel";
		}
	}

	public void setTitle(final String t) {
		run(new Runnable() { public void run() { frame.setTitle(t); } });
	}

	public NavigationController getNavigationController() { return new NavigationController(); }
	// the frame keeps the look and feel's colours, so there are no wizard colours to swap out and back in
	public void restoreDefaultColors() { }
	public void setWizardColors() { }
	public String getName() { return "swing"; }

	public void displayUserMessage(final String title, final String msg, final int type) {
		run(new Runnable() {
			public void run() {
				JOptionPane.showMessageDialog(frame, msg, title, type == 4 ? JOptionPane.ERROR_MESSAGE : type == 3 ? JOptionPane.WARNING_MESSAGE : JOptionPane.INFORMATION_MESSAGE);
			}
		});
	}

	public UserInputResponse userInputRequested(final UserInputRequest req) {
		final Object[] r = new Object[1];
		run(new Runnable() {
			public void run() {
				int i = JOptionPane.showOptionDialog(frame, req.getMessage(), req.getTitle(), JOptionPane.DEFAULT_OPTION,
					JOptionPane.QUESTION_MESSAGE, null, req.getChoices(), req.getDefaultChoice());
				r[0] = i < 0 ? req.getDefaultChoice() : req.getChoices()[i];
			}
		});
		return new UserInputResponse(r[0]);
	}

	public void setBusy(final String message) {
		run(new Runnable() { public void run() { heading.setText(message); } });
	}

	public void setStopped(final boolean stopped) {
		run(new Runnable() { public void run() { next.setEnabled(!stopped); } });
	}

	public class NavigationController {
		public AbstractButton back() { return back; }
	}
}
