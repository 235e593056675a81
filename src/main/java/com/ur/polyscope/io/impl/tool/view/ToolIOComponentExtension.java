/*
 * Builds the Tool I/O screen of the installation menu from three sections stacked top to bottom
 * and wires each one to its presenter or service. The communication and output sections are
 * created first, because ControlSection takes both of them as arguments, and commPresenter
 * receives commSection as its view. A hierarchy listener turns showing changes into shown and
 * hidden: shown starts the background communication service, installation load monitoring, the
 * control-service listener and the tool-mode subscription, then pushes the current state into the
 * sections, and hidden undoes each of these. The two calls must alternate, since hidden disposes
 * the subscriptions that shown stores.
 */
package com.ur.polyscope.io.impl.tool.view;

import com.ur.lang.react.Recipe;
import com.ur.polyscope.installation.InstallationComponentLookup;
import com.ur.polyscope.io.impl.tool.MonitorInstallationLoad;
import com.ur.polyscope.io.impl.tool.ToolCommInfoPresenter;
import com.ur.polyscope.io.impl.tool.ToolModeViewModel;
import com.ur.polyscope.io.impl.tool.control.ToolIOControlServiceListener;
import com.ur.polyscope.io.internal.EnumsResource;
import com.ur.polyscope.io.internal.TextResource;
import com.ur.polyscope.io.tool.ToolPresenter;
import com.ur.polyscope.io.tool.control.ToolIOControlService;
import com.ur.swing.extensible.MenuExtension;
import com.ur.util.event.EventManager;
import com.ur.util.event.Subscription;

import java.awt.event.HierarchyEvent;

import javax.inject.Inject;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * The "Tool I/O" screen of the installation menu, in three sections: I/O interface control,
 * analog inputs and communication interface, and tool output. The sections follow the
 * installation, the control service and the robot only while the screen is showing.
 */
public class ToolIOComponentExtension implements MenuExtension {

    final ControlSection controlSection;
    final ToolCommSection commSection;
    final ToolOutputSection outputSection;

    private final JPanel component = new JPanel();
    private final TextResource text;
    private final ToolCommInfoPresenter commPresenter;
    private final Recipe<ToolModeViewModel> toolModes;
    private final EventManager eventManager;
    private final MonitorInstallationLoad installationMonitor;
    /**
     * Both subscriptions are set by shown and disposed by hidden; they are null until the screen
     * is first shown.
     */
    private Subscription controlSubscription;
    private Subscription toolModeSubscription;

    @Inject
    public ToolIOComponentExtension(TextResource text, EnumsResource enums, ToolCommInfoPresenter commPresenter,
            ToolPresenter toolPresenter, Recipe<ToolModeViewModel> toolModes, ToolIOControlService controlService,
            EventManager eventManager, InstallationComponentLookup lookup, MonitorInstallationLoad installationMonitor) {
        this.text = text;
        this.commPresenter = commPresenter;
        this.toolModes = toolModes;
        this.eventManager = eventManager;
        this.installationMonitor = installationMonitor;
        commSection = new ToolCommSection(text, commPresenter);
        outputSection = new ToolOutputSection(text, enums, toolPresenter);
        // Created last because it is handed the two other sections.
        controlSection = new ControlSection(text, controlService, lookup, commSection, outputSection);
        commPresenter.setView(commSection);

        component.setLayout(new BoxLayout(component, BoxLayout.Y_AXIS));
        component.add(controlSection);
        component.add(commSection);
        component.add(outputSection);
        // Only SHOWING_CHANGED events matter here; isShowing then tells whether the screen just
        // appeared or disappeared.
        component.addHierarchyListener(e -> {
            if ((e.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) != 0) {
                if (component.isShowing()) {
                    shown();
                } else {
                    hidden();
                }
            }
        });
    }

    @Override
    public String getTitle() {
        return text.toolIOTab();
    }

    @Override
    public JComponent getComponent() {
        return component;
    }

    void shown() {
        commPresenter.startBackgroundService();
        // The control section is the object handed to the installation monitor, and the same
        // object is registered below as the ToolIOControlServiceListener.
        installationMonitor.startMonitoringInstallationLoad(controlSection);
        controlSubscription = eventManager.addStrongListener(ToolIOControlServiceListener.class, controlSection);
        // Each ToolModeViewModel the recipe publishes is copied into the output section by fill.
        toolModeSubscription = toolModes.subscribe(outputSection::fill);
        // With the service and listeners running, the presenter is asked to push its current model
        // and the control section refreshes, so the screen shows current values at once instead of
        // waiting for the next change.
        commPresenter.modelUpdated();
        controlSection.refresh();
    }

    void hidden() {
        // Stops what shown started; the subscriptions are disposed but their fields still hold
        // them until the next shown replaces them.
        commPresenter.stopBackgroundService();
        installationMonitor.stopMonitoringInstallationLoad(controlSection);
        controlSubscription.dispose();
        toolModeSubscription.dispose();
    }
}
