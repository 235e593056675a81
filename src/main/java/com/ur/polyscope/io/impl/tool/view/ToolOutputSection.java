/*
 * Builds the tool output panel: a standard/power radio pair, two digital output mode combos and a
 * voltage combo. fill copies a ToolModeViewModel into these controls under the filling flag, so
 * the selections it makes are not taken as edits. A user edit runs edited, which rebuilds a
 * ToolMode from the controls and sends it with the selected voltage to
 * ToolPresenter.updateToolMode. updateEnabled, run after fill, setLocked and each edit, derives
 * from locked and the selected radio button which controls take input.
 */
package com.ur.polyscope.io.impl.tool.view;

import com.ur.lang.EnumUtils;
import com.ur.polyscope.io.impl.tool.ToolModeViewModel;
import com.ur.polyscope.io.internal.EnumsResource;
import com.ur.polyscope.io.internal.TextResource;
import com.ur.polyscope.io.tool.ToolMode;
import com.ur.polyscope.io.tool.ToolPresenter;
import com.ur.polyscope.io.tool.Voltage;
import com.ur.view.constants.dev.ToolDigitalOutputMode;
import com.ur.view.constants.dev.ToolOutputMode;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionListener;
import java.util.EnumMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * The tool output: it shows the robot's live output mode, digital output modes and voltage, and
 * hands each edit to ToolPresenter.
 */
class ToolOutputSection extends JPanel {

    final JRadioButton standard = new JRadioButton();
    final JRadioButton power = new JRadioButton();
    final JComboBox<ToolDigitalOutputMode> pin0Mode = new JComboBox<ToolDigitalOutputMode>();
    final JComboBox<ToolDigitalOutputMode> pin1Mode = new JComboBox<ToolDigitalOutputMode>();
    final JComboBox<Voltage> voltage = new JComboBox<Voltage>();

    private final ToolPresenter presenter;
    private boolean filling;
    private boolean locked;

    ToolOutputSection(TextResource text, EnumsResource enums, ToolPresenter presenter) {
        super(new BorderLayout());
        this.presenter = presenter;
        setBorder(BorderFactory.createTitledBorder(text.toolMode()));
        standard.setText(text.outputMode());
        power.setText(text.powerMode());
        // The ButtonGroup keeps exactly one radio selected; standard is chosen first so the pair
        // has a selection before the first fill.
        ButtonGroup outputMode = new ButtonGroup();
        outputMode.add(standard);
        outputMode.add(power);
        standard.setSelected(true);

        // Both pin combos share one map from each ToolDigitalOutputMode to its label from the
        // enums resource.
        Map<ToolDigitalOutputMode, String> pinModes = EnumUtils.createEnumResourceValueMap(ToolDigitalOutputMode.class,
                enums.devTooldigitaloutputmode());
        LabelRenderer.setItems(pin0Mode, pinModes);
        LabelRenderer.setItems(pin1Mode, pinModes);
        Map<Voltage, String> volts = new EnumMap<Voltage, String>(Voltage.class);
        for (Voltage each : Voltage.values()) {
            // Each label is the volts plus " V", so TWELVE shows as "12 V"; the EnumMap keeps the
            // combo in the order 0 V, 12 V, 24 V.
            volts.put(each, each.getVoltage() + " V");
        }
        LabelRenderer.setItems(voltage, volts);

        JPanel toolModeInfo = new JPanel(new GridLayout(0, 1));
        toolModeInfo.add(new JLabel(text.toolModeInstallDetails()));
        toolModeInfo.add(new JLabel(text.toolModeInstallWarning()));
        JPanel toolMode = new JPanel(new GridLayout(0, 2));
        toolMode.add(standard);
        toolMode.add(power);
        // The row labels come from the text resource with the pin number, 0 and 1.
        toolMode.add(new JLabel(text.toolOutputMode(0)));
        toolMode.add(pin0Mode);
        toolMode.add(new JLabel(text.toolOutputMode(1)));
        toolMode.add(pin1Mode);
        toolMode.add(new JLabel(text.toolOutputVoltage()));
        toolMode.add(voltage);

        add(toolModeInfo, BorderLayout.NORTH);
        add(toolMode, BorderLayout.CENTER);

        // Radio buttons fire on click and combos on every selection change, including the ones
        // fill makes.
        ActionListener edit = e -> edited();
        standard.addActionListener(edit);
        power.addActionListener(edit);
        pin0Mode.addActionListener(edit);
        pin1Mode.addActionListener(edit);
        voltage.addActionListener(edit);
    }

    void fill(ToolModeViewModel model) {
        filling = true;
        // In a ButtonGroup, setSelected(false) on the selected button leaves it selected, so the
        // switch happens through the call that passes true; for POWER while standard is selected,
        // this line changes nothing and the next one moves the selection.
        standard.setSelected(model.getOutputMode() == ToolOutputMode.STANDARD);
        power.setSelected(model.getOutputMode() == ToolOutputMode.POWER);
        pin0Mode.setSelectedItem(model.getPin0Mode());
        pin1Mode.setSelectedItem(model.getPin1Mode());
        voltage.setSelectedItem(model.getVoltage());
        filling = false;
        // Run after filling because the output mode may have changed, which decides whether the
        // pin combos are enabled.
        updateEnabled();
    }

    /**
     * Locked while a contribution controls the tool I/O interface.
     */
    void setLocked(boolean locked) {
        this.locked = locked;
        updateEnabled();
    }

    private void updateEnabled() {
        standard.setEnabled(!locked);
        power.setEnabled(!locked);
        voltage.setEnabled(!locked);
        // In power mode both output pins supply the tool.
        pin0Mode.setEnabled(!locked && standard.isSelected());
        pin1Mode.setEnabled(!locked && standard.isSelected());
    }

    private void edited() {
        if (filling) {
            return;
        }
        // The mode follows the power radio alone; any other state counts as STANDARD.
        ToolOutputMode outputMode = power.isSelected() ? ToolOutputMode.POWER : ToolOutputMode.STANDARD;
        // The pin modes are sent even in power mode, taken from the current selection of the
        // disabled combos.
        presenter.updateToolMode(new ToolMode(outputMode, (ToolDigitalOutputMode) pin0Mode.getSelectedItem(),
                (ToolDigitalOutputMode) pin1Mode.getSelectedItem()), (Voltage) voltage.getSelectedItem());
        // Refreshed here so switching the radio enables or disables the pin combos at once,
        // without waiting for the next fill.
        updateEnabled();
    }
}
