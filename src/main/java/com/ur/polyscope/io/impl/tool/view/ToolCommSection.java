/*
 * Builds a panel with the two tool analog-input rows and the tool communication form, and keeps it
 * in step with a ToolCommInfoPresenter in both directions. The presenter first calls
 * initializeView to load the baud rate, parity and stop bits choices and the two idle-char
 * validators, then calls updateView with each new model. A user edit runs edited, which checks
 * both idle-char texts and hands every control's value to presenter.updateModel. The filling flag
 * stops the selections made by updateView from coming back as edits, and locked together with the
 * enable checkbox decides through updateEnabled which controls take input. initializeView must run
 * before any user edit, because edited calls the validators it stores.
 */
package com.ur.polyscope.io.impl.tool.view;

import com.ur.polyscope.io.AnalogDomain;
import com.ur.polyscope.io.impl.tool.ToolCommInfoPresenter;
import com.ur.polyscope.io.impl.tool.ToolCommInfoView;
import com.ur.polyscope.io.internal.TextResource;
import com.ur.polyscope.io.tool.ToolAnalogInputViewModel;
import com.ur.swing.validation.ValidationStrategy;
import com.ur.view.constants.toolcomm.BaudRate;
import com.ur.view.constants.toolcomm.Parity;
import com.ur.view.constants.toolcomm.StopBits;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionListener;
import java.util.EnumMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The analog inputs and the tool communication interface. ToolCommInfoPresenter fills it, and
 * each edit goes back to the presenter.
 */
class ToolCommSection extends JPanel implements ToolCommInfoView {

    /**
     * Pin names are only displayed; they come from the model and are never sent back to the
     * presenter.
     */
    final JLabel pin0Name = new JLabel();
    final JLabel pin1Name = new JLabel();
    /**
     * Both domain combos list every AnalogDomain, labelled through the TextResource map built in
     * the constructor.
     */
    final JComboBox<AnalogDomain> pin0Domain = new JComboBox<AnalogDomain>();
    final JComboBox<AnalogDomain> pin1Domain = new JComboBox<AnalogDomain>();
    final JCheckBox enabled = new JCheckBox();
    final JComboBox<BaudRate> baudRate = new JComboBox<BaudRate>();
    final JComboBox<Parity> parity = new JComboBox<Parity>();
    final JComboBox<StopBits> stopBits = new JComboBox<StopBits>();
    /**
     * Six columns wide; the text is trimmed and parsed as a float in edited once its validator
     * accepts it.
     */
    final JTextField rxIdleChars = new JTextField(6);
    final JTextField txIdleChars = new JTextField(6);
    /**
     * Starts as a single space rather than empty text so the label keeps one line of height while
     * there is no message.
     */
    final JLabel error = new JLabel(" ");

    private final ToolCommInfoPresenter presenter;
    /**
     * Null until initializeView runs.
     */
    private ValidationStrategy rxIdleCharsValidator;
    private ValidationStrategy txIdleCharsValidator;
    /**
     * True only while updateView is copying a model into the controls.
     */
    private boolean filling;
    /**
     * Set by setLocked; while true every control of this section is disabled.
     */
    private boolean locked;

    ToolCommSection(TextResource text, ToolCommInfoPresenter presenter) {
        this.presenter = presenter;
        // An EnumMap iterates in declaration order, so both combos list the domains in
        // AnalogDomain order.
        Map<AnalogDomain, String> domains = new EnumMap<AnalogDomain, String>(AnalogDomain.class);
        for (AnalogDomain domain : AnalogDomain.values()) {
            domains.put(domain, text.domain(domain));
        }
        // Each combo gets its own model built from the shared label map.
        LabelRenderer.setItems(pin0Domain, domains);
        LabelRenderer.setItems(pin1Domain, domains);
        enabled.setText(text.enableToolCommunication());

        JPanel analogInputs = new JPanel(new GridLayout(0, 2));
        analogInputs.setBorder(BorderFactory.createTitledBorder(text.analogInputs()));
        analogInputs.add(pin0Name);
        analogInputs.add(pin0Domain);
        analogInputs.add(pin1Name);
        analogInputs.add(pin1Domain);

        JPanel toolCommInfo = new JPanel(new GridLayout(0, 1));
        toolCommInfo.add(new JLabel(text.toolCommInstallDetail()));
        toolCommInfo.add(new JLabel(text.toolCommInstallWarning()));
        JPanel toolComm = new JPanel(new GridLayout(0, 2));
        toolComm.add(enabled);
        // Empty filler cell so the baud rate label starts a new row of the two-column grid.
        toolComm.add(new JLabel());
        toolComm.add(new JLabel(text.baudRate()));
        toolComm.add(baudRate);
        toolComm.add(new JLabel(text.parity()));
        toolComm.add(parity);
        toolComm.add(new JLabel(text.stopBits()));
        toolComm.add(stopBits);
        toolComm.add(new JLabel(text.rxIdleChars()));
        toolComm.add(rxIdleChars);
        toolComm.add(new JLabel(text.txIdleChars()));
        toolComm.add(txIdleChars);
        JPanel toolCommSection = new JPanel(new BorderLayout());
        toolCommSection.setBorder(BorderFactory.createTitledBorder(text.toolComm()));
        toolCommSection.add(toolCommInfo, BorderLayout.NORTH);
        toolCommSection.add(toolComm, BorderLayout.CENTER);

        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        add(analogInputs);
        add(toolCommSection);
        add(error);

        // Combos fire on every selection change and the checkbox on each click, but a JTextField
        // fires only when Enter is pressed, so typed idle-char text reaches the presenter on Enter
        // or with the next change of another control.
        ActionListener edit = e -> edited();
        pin0Domain.addActionListener(edit);
        pin1Domain.addActionListener(edit);
        enabled.addActionListener(edit);
        baudRate.addActionListener(edit);
        parity.addActionListener(edit);
        stopBits.addActionListener(edit);
        rxIdleChars.addActionListener(edit);
        txIdleChars.addActionListener(edit);
    }

    @Override
    public void initializeView(ToolCommInfoPresenter.ToolCommViewInitializer initializer) {
        // Replaces the models of the three serial combos with the choices and labels the presenter
        // supplies.
        LabelRenderer.setItems(baudRate, initializer.baudRates);
        LabelRenderer.setItems(parity, initializer.parities);
        LabelRenderer.setItems(stopBits, initializer.stopBits);
        rxIdleCharsValidator = initializer.getRxIdleCharsValidator();
        txIdleCharsValidator = initializer.getTxIdleCharsValidator();
    }

    @Override
    public void updateView(ToolAnalogInputViewModel model) {
        // JComboBox.setSelectedItem fires an action event, so without this flag each line below
        // would run edited with a half-filled form.
        filling = true;
        pin0Name.setText(model.getPin0Name());
        pin1Name.setText(model.getPin1Name());
        pin0Domain.setSelectedItem(model.getPin0Domain());
        pin1Domain.setSelectedItem(model.getPin1Domain());
        enabled.setSelected(model.isEnabled());
        baudRate.setSelectedItem(model.getBaudRate());
        parity.setSelectedItem(model.getParity());
        stopBits.setSelectedItem(model.getStopBits());
        // String.valueOf on a float gives text such as "2.0" for 2, which Float.parseFloat in
        // edited turns back into the same value.
        rxIdleChars.setText(String.valueOf(model.getRxIdleChars()));
        txIdleChars.setText(String.valueOf(model.getTxIdleChars()));
        // Clears any message left by a rejected edit, since the form now shows the model's values.
        error.setText(" ");
        filling = false;
        // Run after filling so the pin combos follow the enable state the model just set.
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
        for (Component each : new Component[] {enabled, baudRate, parity, stopBits, rxIdleChars, txIdleChars}) {
            each.setEnabled(!locked);
        }
        // The communication interface uses the analog input pins.
        pin0Domain.setEnabled(!locked && !enabled.isSelected());
        // For example, unlocked with communication checked gives false here, so the pin domains
        // can't be changed while the interface uses those pins.
        pin1Domain.setEnabled(!locked && !enabled.isSelected());
    }

    private void edited() {
        // Programmatic changes during updateView are not user edits.
        if (filling) {
            return;
        }
        String rx = rxIdleChars.getText();
        String tx = txIdleChars.getText();
        // The rx text is checked first and only the first failing message is shown; returning here
        // leaves the presenter's model unchanged and the message stays until the next updateView.
        if (!rxIdleCharsValidator.isValid(rx)) {
            error.setText(rxIdleCharsValidator.getErrorMessage(rx));
            return;
        }
        if (!txIdleCharsValidator.isValid(tx)) {
            error.setText(txIdleCharsValidator.getErrorMessage(tx));
            return;
        }
        // Both texts passed their validators above, so they are trimmed and parsed as floats; the
        // combo selections are cast back to their enum types and passed in the order of the form.
        presenter.updateModel((AnalogDomain) pin0Domain.getSelectedItem(), (AnalogDomain) pin1Domain.getSelectedItem(),
                enabled.isSelected(), (BaudRate) baudRate.getSelectedItem(), (Parity) parity.getSelectedItem(),
                (StopBits) stopBits.getSelectedItem(), Float.parseFloat(rx.trim()), Float.parseFloat(tx.trim()));
    }
}
