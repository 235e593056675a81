/*
 * A Swing panel that shows and changes which party controls the tool I/O resource. refresh
 * rebuilds the combo box from the user entry plus the sorted current requests and selects the
 * holder recorded in ResourceControlSettings. It also locks or unlocks the communication and
 * output sections, and it runs on each control service event and each installation load. A user
 * choice in the combo box calls revokeControl or grantControl on the service. The filling flag
 * keeps refresh's own selection from counting as a choice.
 */
package com.ur.polyscope.io.impl.tool.view;

import com.ur.polyscope.installation.InstallationComponentLookup;
import com.ur.polyscope.installation.resource.ResourceControlSettings;
import com.ur.polyscope.installation.resource.ResourceControllerInfo;
import com.ur.polyscope.io.impl.tool.InstallationLoaded;
import com.ur.polyscope.io.impl.tool.control.ToolIOControlServiceImpl;
import com.ur.polyscope.io.impl.tool.control.ToolIOControlServiceListener;
import com.ur.polyscope.io.internal.ImageResource;
import com.ur.polyscope.io.internal.TextResource;
import com.ur.polyscope.io.tool.control.ToolIOControlRequest;
import com.ur.polyscope.io.tool.control.ToolIOControlService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Who controls the tool I/O interface: the user, or one of the contributions that requested it.
 * While a contribution holds control, the warning shows and the settings sections are locked.
 */
class ControlSection extends JPanel implements ToolIOControlServiceListener, InstallationLoaded {

    final JComboBox<ResourceControllerHeading> controller = new JComboBox<ResourceControllerHeading>();
    final JLabel warning;

    private final ResourceControllerHeading user;
    private final ToolIOControlService controlService;
    private final InstallationComponentLookup lookup;
    private final ToolCommSection commSection;
    private final ToolOutputSection outputSection;
    /**
     * This is true only while refresh replaces the model and the selection.
     */
    private boolean filling;

    ControlSection(TextResource text, ToolIOControlService controlService, InstallationComponentLookup lookup,
            ToolCommSection commSection, ToolOutputSection outputSection) {
        this.controlService = controlService;
        this.lookup = lookup;
        this.commSection = commSection;
        this.outputSection = outputSection;
        // The user heading is built once and is put at the top of the list on every refresh.
        user = new ResourceControllerHeading(text.USER());
        controller.setRenderer(new LabelRenderer(heading -> ((ResourceControllerHeading) heading).getDisplayName()));
        warning = new JLabel(text.ioInterfaceControlWarning(), ImageResource.formWarning(), JLabel.LEADING);

        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        setBorder(BorderFactory.createTitledBorder(text.ioInterfaceControl()));
        add(new JLabel(text.ioInterfaceControlDetails()));
        JPanel row = new JPanel();
        row.add(new JLabel(text.controlledBy()));
        row.add(controller);
        add(row);
        add(warning);

        controller.addActionListener(e -> chosen());
    }

    /**
     * Lists the user and the requests, and selects the holder recorded in the installation.
     */
    void refresh() {
        List<ResourceControllerHeading> headings = new ArrayList<ResourceControllerHeading>();
        for (ToolIOControlRequest request : controlService.requests()) {
            headings.add(heading(request));
        }
        // The requests are sorted by ResourceControllerHeading's natural order before the user is
        // inserted at index 0, so the user is always first.
        Collections.sort(headings);
        headings.add(0, user);
        ResourceControllerInfo holder = holder();

        // setSelectedItem fires the action listener; without this flag, chosen would grant or
        // revoke control as if the user had picked the entry.
        filling = true;
        controller.setModel(new DefaultComboBoxModel<ResourceControllerHeading>(
                headings.toArray(new ResourceControllerHeading[0])));
        // The holder is matched by a fresh heading built from its display name, the same way
        // heading builds the list entries.
        controller.setSelectedItem(holder == null ? user : new ResourceControllerHeading(holder.getDisplayName()));
        filling = false;

        // A null holder means the user has control: the warning is hidden and both sections are
        // unlocked.
        warning.setVisible(holder != null);
        commSection.setLocked(holder != null);
        outputSection.setLocked(holder != null);
    }

    private ResourceControllerInfo holder() {
        ResourceControlSettings settings = lookup.getComponent(ResourceControlSettings.class);
        // With no ResourceControlSettings in the installation, the user counts as the holder.
        return settings == null ? null : settings.getResourceControllerInfo(ToolIOControlServiceImpl.RESOURCE_ID);
    }

    private static ResourceControllerHeading heading(ToolIOControlRequest request) {
        return new ResourceControllerHeading(request.getResourceControllerInfo().getDisplayName());
    }

    private void chosen() {
        if (filling) {
            return;
        }
        Object chosen = controller.getSelectedItem();
        // Choosing the user revokes control from whichever request holds it.
        if (user.equals(chosen)) {
            controlService.revokeControl();
            return;
        }
        // Each request's heading is rebuilt from its display name and compared with the choice.
        // The first request that matches is granted control, and a choice that matches none does
        // nothing.
        for (ToolIOControlRequest request : controlService.requests()) {
            if (heading(request).equals(chosen)) {
                controlService.grantControl(request);
                return;
            }
        }
    }

    @Override
    public void onToolIOControlServiceEvent(Event event) {
        refresh();
    }

    @Override
    public void modelUpdated() {
        refresh();
    }
}
