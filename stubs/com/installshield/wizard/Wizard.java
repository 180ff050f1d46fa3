/*
 * Stand-in for the installer framework's wizard and its runtime part (the runner):
 *   java com.installshield.wizard.Wizard <file.wizard> [-console | -silent] [-W beanId.property=value ...]
 *        [-P productProperty=value ...] [-options <file>] [-options-template <file>]
 * It reads the wizard file, creates the beans and conditions, sets their properties through
 * java.beans.Introspector, calls build() as the framework's builder would, then runs the beans.
 * Settings (system properties): wizard.home (where relative paths of the wizard file start, default
 * the current directory), wizard.registry.dir (see RegistryService), wizard.jvm.temporary.
 */
package com.installshield.wizard;

import com.installshield.product.GenericSoftwareObject;
import com.installshield.product.ProductAction;
import com.installshield.product.ProductBuilderSupport;
import com.installshield.product.ProductTree;
import com.installshield.product.service.product.ProductService;
import com.installshield.product.service.registry.RegistryService;
import com.installshield.product.SoftwareObject;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.TTYDisplay;
import com.installshield.util.UserInputRequest;
import com.installshield.util.UserInputResponse;
import com.installshield.wizard.console.ConsoleWizardUI;
import com.installshield.wizard.console.DefaultConsoleWizardPanelImpl;
import com.installshield.wizard.service.WizardServices;
import com.installshield.wizard.swing.DefaultSwingWizardPanelImpl;
import com.installshield.wizard.swing.SwingWizardUI;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Wizard {
	private String title = "", name = "Install";
	private final ProductTree productTree = new ProductTree(this);
	private final WizardServices services = new WizardServices(this, new ProductService(productTree));
	private final WizardTree tree = new WizardTree();
	private final List<WizardBean> beans = new ArrayList<WizardBean>();
	private final Map<WizardBean, List<WizardBeanCondition>> conditions = new IdentityHashMap<WizardBean, List<WizardBeanCondition>>();
	private final List<ProductAction> productActions = new ArrayList<ProductAction>();
	private final Map<ProductAction, String> productOf = new IdentityHashMap<ProductAction, String>();
	/** A bean line's product=<id>: the bean runs only while that product bean is active (the chosen setup type holds it). */
	private final Map<WizardBean, String> beanProductOf = new IdentityHashMap<WizardBean, String>();
	/** Values of non-text bean properties that hold $P(...): resolved when the bean is reached, as the product tree then stands. */
	private final Map<WizardBean, Map<String, String>> resolveLater = new IdentityHashMap<WizardBean, Map<String, String>>();
	private final List<String[]> files = new ArrayList<String[]>();
	private final File resources;
	private WizardUI ui;
	private String mode = "swing";

	public Wizard() {
		try {
			resources = Files.createTempDirectory("wizard-resources").toFile();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public String getName() { return name; }
	public String getTitle() { return title; }
	public void setTitle(String t) {
		title = t;
		if (ui instanceof SwingWizardUI)
			((SwingWizardUI)ui).setTitle(resolveString(t));
	}
	public WizardServices getServices() { return services; }
	public WizardUI getUI() { return ui; }
	public WizardLog getWizardLog() { return new WizardLog(this); }
	public WizardTree getWizardTree() { return tree; }
	public ProductTree getProductTree() { return productTree; }
	public List<ProductAction> getProductActions() { return productActions; }
	public String getProductOf(ProductAction a) { return productOf.get(a); }
	public List<String[]> getFiles() { return files; }
	public void setDefaultLocale(String languageCode) { java.util.Locale.setDefault(new java.util.Locale(languageCode)); }

	public void exit(int code) { exit(code, null); }
	public void exit(int code, String message) {
		if (message != null)
			System.err.println(message);
		System.out.flush();
		System.exit(code);
	}

	// ---- resources kept by build() ----
	public void putResource(InputStream in, String storageName) throws IOException {
		store(in, new File(resources, storageName));
	}
	public void putUninstallerResource(InputStream in, String storageName) throws IOException {
		store(in, new File(new File(RegistryService.folder(), "resources"), storageName));
	}
	private static void store(InputStream in, File f) throws IOException {
		f.getParentFile().mkdirs();
		Files.copy(in, f.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
	}
	public java.net.URL getResource(String storageName) {
		File f = new File(resources, storageName);
		if (!f.exists())
			f = new File(new File(RegistryService.folder(), "resources"), storageName);
		try {
			return f.exists() ? f.toURI().toURL() : null;
		} catch (java.net.MalformedURLException e) {
			return null;
		}
	}

	// ---- $P(...) and $L(...) ----
	private static final Pattern VAR = Pattern.compile("\\$([PL])\\(([^()]*)\\)");
	/**
	 * Only $P(...) and $L(...) are replaced in this stub. Other forms that the InstallShield
	 * resolver handles, such as $W(...) or $J(...), are left in the text unchanged.
	 */
	public String resolveString(String s) {
		if (s == null)
			return null;
		Matcher m = VAR.matcher(s);
		StringBuffer out = new StringBuffer();
		while (m.find()) {
			String arg = m.group(2).trim(), v;
			if (m.group(1).equals("L")) {
				int c = arg.indexOf(',');
				v = LocalizedStringResolver.resolve(arg.substring(0, c).trim(), arg.substring(c + 1).trim());
			} else {
				int d = arg.indexOf('.');
				GenericSoftwareObject o = d < 0 ? (GenericSoftwareObject)productTree.getRoot() : productTree.getBean(arg.substring(0, d));
				Object val = o == null ? null : o.properties.get(arg.substring(d + 1));
				if (arg.substring(d + 1).equals("absoluteInstallLocation"))
					val = productTree.getInstallLocation(o);
				v = val == null ? "" : resolveString(val.toString());
			}
			m.appendReplacement(out, Matcher.quoteReplacement(v));
		}
		m.appendTail(out);
		return out.toString();
	}

	// ---- the wizard file ----
	static List<String> tokens(String line) {
		List<String> t = new ArrayList<String>();
		Matcher m = Pattern.compile("([^\\s\"=]+=)?\"([^\"]*)\"|\\S+").matcher(line);
		while (m.find())
			t.add(m.group(2) != null ? (m.group(1) == null ? "" : m.group(1)) + m.group(2) : m.group());
		return t;
	}

	static File home(String path) {
		File f = new File(path);
		return f.isAbsolute() ? f : new File(System.getProperty("wizard.home", "."), path);
	}

	private static Object convert(String v, Class<?> type) {
		if (type == int.class || type == Integer.class) return Integer.valueOf(v);
		if (type == long.class || type == Long.class) return Long.valueOf(v);
		if (type == boolean.class || type == Boolean.class) return Boolean.valueOf(v);
		if (type == String[].class) return v.split(",");
		return v;
	}

	static Class<?> typeOf(Object bean, String prop) throws Exception {
		PropertyDescriptor[] pds = Introspector.getBeanInfo(bean.getClass()).getPropertyDescriptors();
		for (int i = 0; pds != null && i < pds.length; i++)
			if (pds[i].getName().equals(prop))
				return pds[i].getPropertyType();
		return null;
	}

	static void setProperty(Object bean, String prop, String value) throws Exception {
		PropertyDescriptor[] pds = Introspector.getBeanInfo(bean.getClass()).getPropertyDescriptors();
		for (int i = 0; pds != null && i < pds.length; i++)
			if (pds[i].getName().equals(prop) && pds[i].getWriteMethod() != null) {
				pds[i].getWriteMethod().invoke(bean, new Object[] { convert(value, pds[i].getPropertyType()) });
				return;
			}
		throw new IllegalArgumentException("no property " + prop + " on " + bean.getClass().getName());
	}

	private void load(File wizardFile, List<String[]> overrides) throws Exception {
		WizardBean last = null;
		for (String line : Files.readAllLines(wizardFile.toPath(), StandardCharsets.UTF_8)) {
			line = line.trim();
			if (line.length() == 0 || line.startsWith("#"))
				continue;
			String word = line.split("\\s+")[0], rest = line.substring(word.length()).trim();
			if (word.equals("title")) { title = rest; continue; }
			if (word.equals("name")) { name = rest; continue; }
			List<String> t = tokens(rest);
			Map<String, String> props = new java.util.LinkedHashMap<String, String>();
			List<String> plain = new ArrayList<String>();
			for (int i = (word.equals("file") ? 0 : 1); i < t.size(); i++) {
				int eq = t.get(i).indexOf('=');
				if (eq > 0 && !word.equals("file") || t.get(i).startsWith("product="))
					props.put(t.get(i).substring(0, eq), t.get(i).substring(eq + 1));
				else
					plain.add(t.get(i));
			}
			if (word.equals("product")) {
				GenericSoftwareObject o = new GenericSoftwareObject();
				o.properties.putAll(props);
				productTree.add(t.get(0), o);
			} else if (word.equals("file")) {
				String product = props.containsKey("product") ? props.get("product") : null;
				files.add(new String[] { home(plain.get(0)).getPath(), plain.size() > 1 ? plain.get(1) : new File(plain.get(0)).getName(), product });
			} else if (word.equals("action")) {
				ProductAction a = (ProductAction)Class.forName(t.get(0)).newInstance();
				String id = props.remove("id"), product = props.remove("product");
				a.attach(this, productTree, id == null ? "action" + productActions.size() : id);
				for (Map.Entry<String, String> p : props.entrySet())
					setProperty(a, p.getKey(), p.getValue());
				productActions.add(a);
				productOf.put(a, product);
			} else if (word.equals("bean")) {
				last = (WizardBean)Class.forName(t.get(0)).newInstance();
				String id = props.remove("id");
				beanProductOf.put(last, props.remove("product"));
				last.attach(this, id == null ? "bean" + beans.size() : id);
				resolveLater.put(last, new HashMap<String, String>());
				for (Map.Entry<String, String> p : props.entrySet())
					if (p.getValue().contains("$P(") && typeOf(last, p.getKey()) != String.class)
						resolveLater.get(last).put(p.getKey(), p.getValue());
					else
						setProperty(last, p.getKey(), p.getValue());
				beans.add(last);
				tree.beans.put(last.getBeanId(), last);
				conditions.put(last, new ArrayList<WizardBeanCondition>());
			} else if (word.equals("if")) {
				WizardBeanCondition c = (WizardBeanCondition)Class.forName(t.get(0)).newInstance();
				c.attach(last);
				for (Map.Entry<String, String> p : props.entrySet())
					setProperty(c, p.getKey(), p.getValue());
				conditions.get(last).add(c);
			} else {
				throw new IllegalArgumentException("unknown line in " + wizardFile + ": " + line);
			}
		}
		for (String[] o : overrides) {
			if (o[0].equals("-P")) {
				int eq = o[1].indexOf('=');
				((GenericSoftwareObject)productTree.getRoot()).properties.put(o[1].substring(0, eq), o[1].substring(eq + 1));
				continue;
			}
			int dot = o[1].indexOf('.'), eq = o[1].indexOf('=');
			WizardBean b = tree.getBean(o[1].substring(0, dot));
			if (b == null)
				throw new IllegalArgumentException("no bean " + o[1].substring(0, dot));
			setProperty(b, o[1].substring(dot + 1, eq), o[1].substring(eq + 1));
			resolveLater.get(b).remove(o[1].substring(dot + 1, eq));
		}
	}

	private void build() throws Exception {
		WizardBuilderSupport support = new WizardBuilderSupport(this);
		for (WizardBean b : beans) {
			b.build(support);
			for (WizardBeanCondition c : conditions.get(b))
				c.build(support);
		}
		ProductBuilderSupport ps = new ProductBuilderSupport(this);
		for (ProductAction a : productActions)
			a.build(ps);
	}

	// ---- running the beans ----
	private boolean holds(WizardBean b) throws Exception {
		for (Map.Entry<String, String> p : resolveLater.get(b).entrySet())
			setProperty(b, p.getKey(), resolveString(p.getValue()));
		if (!b.isActive() || beanProductOf.get(b) != null && !productTree.getBean(beanProductOf.get(b)).isActive())
			return false;
		for (WizardBeanCondition c : conditions.get(b))
			if (!c.evaluate())
				return false;
		return true;
	}

	private WizardPanelImpl impl(WizardPanel p, String kind) {
		try {
			Object i = Class.forName(p.getClass().getName() + kind).newInstance();
			if (i instanceof DefaultConsoleWizardPanelImpl)
				((DefaultConsoleWizardPanelImpl)i).setPanel(p);
			else
				((DefaultSwingWizardPanelImpl)i).setPanel(p);
			return (WizardPanelImpl)i;
		} catch (ClassNotFoundException e) {
			return null;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private final Map<WizardPanel, Boolean> initialized = new IdentityHashMap<WizardPanel, Boolean>();

	/** Shows one panel; returns "Next", "Back" or "Cancel". */
	private String runPanel(final WizardPanel p, boolean canGoBack) {
		final WizardBeanEvent e = new WizardBeanEvent(mode.equals("silent") ? null : ui);
		if (!p.queryEnter(e))
			return "Skip";
		p.setEntered(true);
		if (mode.equals("silent")) {
			if (!p.queryExit(e))
				exit(1, "The answers given for " + p.getBeanId() + " (" + p.getClass().getName() + ") were refused.");
		} else if (mode.equals("console")) {
			ConsoleWizardUI cui = (ConsoleWizardUI)ui;
			TTYDisplay tty = cui.tty;
			if (p.impl == null)
				p.impl = impl(p, "ConsoleImpl");
			while (true) {
				cui.stopped = false;
				tty.printLine();
				if (p.getTitle() != null && p.getTitle().length() > 0)
					tty.printLine(resolveString(p.getTitle()));
				if (p.impl != null)
					((DefaultConsoleWizardPanelImpl)p.impl).interact(tty);
				else
					tty.printLine(resolveString(p.getDescription()));
				tty.printLine();
				String a = tty.prompt("Press 1 for Next, " + (canGoBack ? "2 for Previous, " : "") + "3 to Cancel or 5 to Redisplay", "1").trim();
				if (a.equals("3"))
					return "Cancel";
				if (a.equals("2") && canGoBack)
					return "Back";
				if (!a.equals("1"))
					continue;
				if (cui.stopped)
					continue;
				if (p.queryExit(e))
					break;
			}
		} else {
			final SwingWizardUI sui = (SwingWizardUI)ui;
			if (p.impl == null)
				p.impl = impl(p, "SwingImpl");
			final DefaultSwingWizardPanelImpl si = (DefaultSwingWizardPanelImpl)p.impl;
			if (si != null) {
				SwingWizardUI.run(new Runnable() {
					public void run() {
						if (initialized.put(p, Boolean.TRUE) == null)
							si.initialize(e);
						si.entering(e);
					}
				});
			}
			while (true) {
				sui.resetButtons(canGoBack);
				if (si != null)
					SwingWizardUI.run(new Runnable() { public void run() { si.entered(e); } });
				p.entered(e);
				String pressed = sui.show(resolveString(p.getTitle()) + " " + resolveString(p.getDescription()), si, si == null ? null : si.getContentPane());
				if (!pressed.startsWith("Next"))
					return pressed.startsWith("<") ? "Back" : "Cancel";
				if (si != null)
					SwingWizardUI.run(new Runnable() { public void run() { si.exiting(e); } });
				if (p.queryExit(e))
					break;
			}
		}
		p.exited(e);
		p.execute(e);
		return "Next";
	}

	private void run() throws Exception {
		LinkedList<Integer> history = new LinkedList<Integer>();
		int i = 0;
		while (i < beans.size()) {
			WizardBean b = beans.get(i);
			if (!holds(b)) {
				i++;
				continue;
			}
			if (b instanceof WizardPanel) {
				String r = runPanel((WizardPanel)b, !history.isEmpty());
				if (r.equals("Cancel"))
					exit(1, "Cancelled.");
				if (r.equals("Back")) {
					i = history.pop();
					continue;
				}
				if (r.equals("Next"))
					history.push(i);
			} else {
				b.execute(new WizardBeanEvent(mode.equals("silent") ? null : ui));
			}
			i++;
		}
	}

	/** Where an uninstaller finds the product: the location the install recorded. */
	private void findInstalledProduct() throws Exception {
		GenericSoftwareObject root = (GenericSoftwareObject)productTree.getRoot();
		if (name.equals("Install") || name.equals("Setup") || root == null)
			return;
		SoftwareObject[] so = new RegistryService().getSoftwareObjects(String.valueOf(root.properties.get("uid")));
		if (so.length > 0)
			root.properties.put("installLocation", so[0].getInstallLocation());
	}

	private void writeOptionsTemplate(String file) throws IOException {
		PrintWriter w = new PrintWriter(file, "UTF-8");
		for (WizardBean b : beans) {
			OptionsTemplateEntry[] entries = b.getOptionsTemplateEntries(1);
			for (int i = 0; entries != null && i < entries.length; i++) {
				w.println("### " + entries[i].title);
				w.println("# " + entries[i].doc.replace("\n", "\n# "));
				w.println(entries[i].optionLine);
				w.println();
			}
		}
		w.close();
	}

	/**
	 * In this stub, any option not tested below makes the method throw IllegalArgumentException.
	 * That includes -options-record, which the InstallShield runtime accepts.
	 */
	static void readArgs(String[] args, int from, List<String[]> overrides, String[] modeAndTemplate) throws IOException {
		for (int i = from; i < args.length; i++) {
			String a = args[i];
			if (a.equals("-console") || a.equals("-silent"))
				modeAndTemplate[0] = a.substring(1);
			else if (a.equals("-options"))
				for (String line : Files.readAllLines(new File(args[++i]).toPath(), StandardCharsets.UTF_8)) {
					line = line.trim();
					if (line.length() > 0 && !line.startsWith("#"))
						readArgs(tokens(line).toArray(new String[0]), 0, overrides, modeAndTemplate);
				}
			else if (a.equals("-options-template"))
				modeAndTemplate[1] = args[++i];
			else if (a.equals("-W") || a.equals("-P"))
				overrides.add(new String[] { a, args[++i] });
			else if (a.startsWith("-W") || a.startsWith("-P"))
				overrides.add(new String[] { a.substring(0, 2), a.substring(2) });
			else
				throw new IllegalArgumentException("unknown option " + a);
		}
	}

	public static void main(String[] args) throws Exception {
		if (args.length == 0) {
			System.err.println("usage: Wizard <file.wizard> [-console | -silent] [-W beanId.property=value ...] [-P property=value ...] [-options <file>] [-options-template <file>]");
			System.exit(2);
		}
		Wizard w = new Wizard();
		List<String[]> overrides = new ArrayList<String[]>();
		String[] mt = { "swing", null };
		readArgs(args, 1, overrides, mt);
		w.mode = mt[0];
		w.load(home(args[0]).exists() ? home(args[0]) : new File(args[0]), overrides);
		w.findInstalledProduct();
		w.ui = w.mode.equals("console") ? new ConsoleWizardUI() : w.mode.equals("silent") || mt[1] != null ? (WizardUI)new SilentUI() : new SwingWizardUI(w.resolveString(w.title));
		w.build();
		if (mt[1] != null) {
			w.writeOptionsTemplate(mt[1]);
			w.exit(0);
		}
		w.run();
		w.exit(0);
	}

	/** The user interface of a silent run: messages go to the log, each question takes its default. */
	static class SilentUI implements WizardUI {
		public String getName() { return "silent"; }
		public void displayUserMessage(String title, String msg, int type) {
			System.err.println((type == 4 ? "ERROR: " : type == 3 ? "WARNING: " : "") + title + ": " + msg);
		}
		public UserInputResponse userInputRequested(UserInputRequest req) {
			System.err.println(req.getTitle() + ": " + req.getMessage() + " -> " + req.getDefaultChoice());
			return new UserInputResponse(req.getDefaultChoice());
		}
		public void setBusy(String message) { System.err.println(message); }
		public void setStopped(boolean stopped) { }
	}
}
