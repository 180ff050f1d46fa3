/*
 * Passes one destination string through the panel's steps. queryEnter fills it from
 * RunTimeContext, and a front end edits it with setDestination. queryExit checks it with the file
 * service and writes it back to RunTimeContext, and exited stores its resolved form in the product
 * tree. The two caption setters fire propertyChanged so a front end can refresh its labels. build
 * declares the services and resource bundle that queryExit and exited need at run time.
 */
package com.installshield.dss;

import com.installshield.debug.DebugPrinter;
import com.installshield.product.service.product.ProductService;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.PlatformCheck;
import com.installshield.util.RunTimeContext;
import com.installshield.util.StringUtils;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.WizardPanel;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.file.FileService;

import java.io.IOException;

/**
 * Destination directory panel of the DS-System setup: it starts at the install directory found by
 * the platform check, checks the chosen location and stores it as installLocation in the product
 * tree. The front ends keep the location fixed when the service script is already installed.
 */
public class TargetDirectoryPanel extends WizardPanel {
    private String destinationCaption = "";
    private String browseCaption = "";
    /**
     * Empty until queryEnter runs; unlike the caption setters, setDestination fires no
     * propertyChanged.
     */
    private String destination = "";

    public TargetDirectoryPanel() {
        // Captions are kept as $L(bundle,key) references, not as resolved text.
        setDestinationCaption("$L(com.installshield.wizardx.i18n.WizardXResources,DirectoryInputComponent.DirectoryName)");
        setBrowseCaption("$L(com.installshield.wizard.i18n.WizardResources,browseWithMn)");
    }

    public void setDestinationCaption(String caption) {
        destinationCaption = caption;
        propertyChanged("destinationCaption");
    }

    public String getDestinationCaption() {
        return destinationCaption;
    }

    public void setBrowseCaption(String caption) {
        browseCaption = caption;
        propertyChanged("browseCaption");
    }

    public String getBrowseCaption() {
        return browseCaption;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getDestination() {
        return destination;
    }

    /**
     * The system script check publishes the install directory (the one in an existing dssys.sh,
     * else the default), which becomes the destination.
     */
    public boolean queryEnter(WizardBeanEvent evt) {
        try {
            PlatformCheck psc = (PlatformCheck)RunTimeContext.get(PlatformCheck.class);
            // Only logs whether the dssystem script already exists; the destination is the same
            // either way.
            DebugPrinter.print(psc.isScriptPresent("dssystem") ? "Upgrade" : "New");
            // Replaces any earlier value, so each entry starts again from the install directory.
            setDestination(RunTimeContext.getInstallDir());
        } catch (Exception e) {
            DebugPrinter.print(e);
            return false;
        }
        return true;
    }

    /**
     * A blank, invalid or read-only destination shows an error and keeps the panel.
     */
    public boolean queryExit(WizardBeanEvent evt) {
        String title = LocalizedStringResolver.resolve("com.installshield.product.i18n.ProductResources", "DestinationPanel.destinationDirectory");
        String msg = null;
        try {
            FileService fileService = (FileService)getService("fileService");
            // Blank or whitespace-only text is caught before validateFileName, so the user sees
            // the specify-directory message and not a service error.
            if (StringUtils.isWhitespace(destination))
                msg = LocalizedStringResolver.resolve("com.installshield.product.i18n.ProductResources", "DestinationPanel.specifyDirectory");
            else {
                // A bad name throws ServiceException, and its message becomes msg in the catch
                // below.
                fileService.validateFileName(destination);
                // A directory that does not exist yet passes; only an existing location that is
                // not writable is refused.
                if (fileService.fileExists(destination) && !fileService.isDirectoryWritable(destination))
                    msg = LocalizedStringResolver.resolve("com.installshield.product.i18n.ProductResources", "notWritable", new String[] { destination });
            }
        } catch (ServiceException e) {
            msg = e.getMessage();
        }
        if (msg != null) {
            getWizard().getUI().displayUserMessage(title, msg, 4);
            return false;
        }
        // Only a destination that passed every check reaches RunTimeContext.
        RunTimeContext.putInstallDir(destination);
        return true;
    }

    public void exited(WizardBeanEvent evt) {
        try {
            ProductService service = (ProductService)getService("productService");
            // resolveString expands references in the text before it is written as installLocation
            // of the /product.xml bean; a failure is only logged, so leaving the panel does not
            // fail here.
            service.setProductBeanProperty("/product.xml", null, "installLocation", resolveString(destination));
        } catch (ServiceException e) {
            logEvent(this, "err", e);
        }
    }

    public void build(WizardBuilderSupport support) {
        super.build(support);
        // The services must be declared at build time so that getService in queryExit and exited
        // can find them.
        support.putRequiredService("productService");
        support.putRequiredService("fileService");
        try {
            // Packages the ProductResources strings that queryExit resolves for its title and
            // messages.
            support.putResourceBundles("com.installshield.product.i18n.ProductResources");
        } catch (IOException e) {
            support.logEvent(this, "err", e);
        }
    }
}
