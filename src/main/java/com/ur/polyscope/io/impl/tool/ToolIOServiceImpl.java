/*
 * Keeps the current installation's tool I/O settings and the controller in step. Each setter
 * writes to the ToolIOSettings from the provider, forwards the same value through
 * ToolIOController, and then fires installationModified to the InstallationStateListeners through
 * the EventManager. The getters only read the settings.
 */
package com.ur.polyscope.io.impl.tool;

import com.ur.polyscope.installation.InstallationStateListener;
import com.ur.polyscope.io.AnalogDomain;
import com.ur.polyscope.io.tool.Pin;
import com.ur.polyscope.io.tool.ToolCommInfo;
import com.ur.polyscope.io.tool.ToolIOSettings;
import com.ur.polyscope.io.tool.ToolMode;
import com.ur.polyscope.io.tool.Voltage;
import com.ur.util.event.EventManager;
import com.ur.util.event.NotificationStrategy;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Each setter stores the value in the current installation, sends it to the controller and then
 * reports the installation as modified, so that open views refresh.
 */
public class ToolIOServiceImpl implements ToolIOService {

	private final Provider<ToolIOSettings> toolIOSettingsProvider;
	private final ToolIOController toolIOController;
	private final EventManager eventManager;

	@Inject
	public ToolIOServiceImpl(Provider<ToolIOSettings> toolIOSettingsProvider, ToolIOController toolIOController,
			EventManager eventManager) {
		this.toolIOSettingsProvider = toolIOSettingsProvider;
		this.toolIOController = toolIOController;
		this.eventManager = eventManager;
	}

	@Override
	public void setAnalogInputDomains(AnalogDomain pin2, AnalogDomain pin3) {
		// One settings object is used for both writes, so both ranges land in the same
		// installation even if the provider would return another object on a later call.
		ToolIOSettings settings = settings();
		// Only ids are stored, by pin index; getAnalogInput turns them back with
		// AnalogDomain.byId, which throws IllegalArgumentException on an id that matches no
		// constant.
		settings.setAnalogInputRange(Pin.TWO.getIndex(), pin2.getId());
		settings.setAnalogInputRange(Pin.THREE.getIndex(), pin3.getId());
		toolIOController.sendToolAnalogInputDomain(pin2, pin3);
		fireInstallationModified();
	}

	@Override
	public AnalogDomain getAnalogInput(Pin pin) {
		// A stored id that matches no AnalogDomain makes byId throw IllegalArgumentException, so a
		// bad range read from a file surfaces here.
		return AnalogDomain.byId(settings().getAnalogInputRange()[pin.getIndex()]);
	}

	@Override
	public void setToolCommInfo(ToolCommInfo toolCommInfo) {
		settings().setToolCommInfo(toolCommInfo);
		toolIOController.sendToolCommInfoToController(toolCommInfo);
		fireInstallationModified();
	}

	@Override
	public ToolCommInfo getToolCommInfo() {
		return settings().getToolCommInfo();
	}

	@Override
	public void setToolVoltage(Voltage voltage) {
		settings().setToolVoltage(voltage);
		// The controller takes plain volts, so the enum is unwrapped with getVoltage().
		toolIOController.sendToolVoltageToController(voltage.getVoltage());
		fireInstallationModified();
	}

	@Override
	public Voltage getToolVoltage() {
		return settings().getToolVoltage();
	}

	@Override
	public void setToolOutputMode(ToolMode toolMode) {
		// The ToolMode is stored whole, but the controller receives it as three values in two
		// calls.
		settings().setToolMode(toolMode);
		// The output mode goes first, then both digital output modes.
		toolIOController.sendToolOutputModeToController(toolMode.getOutputMode());
		toolIOController.sendToolDigitalOutputModesToController(toolMode.getPin0Mode(), toolMode.getPin1Mode());
		fireInstallationModified();
	}

	@Override
	public ToolMode getToolMode() {
		return settings().getToolMode();
	}

	/**
	 * Asked on every call, so a newly loaded installation is used at once.
	 */
	private ToolIOSettings settings() {
		return toolIOSettingsProvider.get();
	}

	private void fireInstallationModified() {
		// Each listener is only told that the installation changed, not which setting changed.
		eventManager.fireEvent(InstallationStateListener.class, new NotificationStrategy<InstallationStateListener>() {
			@Override
			public void notify(InstallationStateListener listener) {
				listener.installationModified();
			}
		});
	}
}
