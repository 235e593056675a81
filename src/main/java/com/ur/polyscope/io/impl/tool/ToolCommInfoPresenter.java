/*
 * Presents tool communication and tool analog input settings to a ToolCommInfoView. setView stores
 * the view and fills it with localized names for baud rate, parity and stop bits, plus the idle
 * character validators. modelUpdated rebuilds a view model from the current ToolIOSettings and
 * pushes it to the view. It runs when the installation monitor reports a load or modification
 * between startBackgroundService and stopBackgroundService. It also runs after each updateModel
 * call, which writes edits through ToolIOService.
 */
package com.ur.polyscope.io.impl.tool;

import com.ur.lang.EnumUtils;
import com.ur.polyscope.io.AnalogDomain;
import com.ur.polyscope.io.internal.EnumsResource;
import com.ur.polyscope.io.tool.InternalToolIOService;
import com.ur.polyscope.io.tool.ToolAnalogInputViewModel;
import com.ur.polyscope.io.tool.ToolCommInfo;
import com.ur.polyscope.io.tool.ToolIOSettings;
import com.ur.swing.validation.ValidationStrategy;
import com.ur.view.constants.toolcomm.BaudRate;
import com.ur.view.constants.toolcomm.Parity;
import com.ur.view.constants.toolcomm.StopBits;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

public class ToolCommInfoPresenter implements InstallationLoaded {

	/**
	 * These values index the analog input range array from ToolIOSettings, so analog pins 0 and 1
	 * read entries 2 and 3 of that array.
	 */
	public static final int PIN_0 = 2;
	public static final int PIN_1 = 3;

	/**
	 * Display names are read through InternalToolIOService, while edits are written through
	 * toolIOService.
	 */
	private InternalToolIOService ioService;

	private ToolCommInfoView view;
	private final Provider<ToolIOSettings> toolIOSettingsProvider;
	private final EnumsResource enumsResource;
	private final MonitorInstallationLoad installationMonitor;
	private final ToolIOService toolIOService;
	private final ValidationStrategy rxIdleCharsValidator;
	private final ValidationStrategy txIdleCharsValidator;

	@Inject
	ToolCommInfoPresenter(Provider<ToolIOSettings> toolIOSettingsProvider, InternalToolIOService ioService,
			EnumsResource enumsResource, MonitorInstallationLoad installationMonitor, ToolIOService toolIOService,
			RxIdleCharsValidators rxIdleCharsValidators, TxIdleCharsValidators txIdleCharsValidators) {
		this.toolIOSettingsProvider = toolIOSettingsProvider;
		this.ioService = ioService;
		this.enumsResource = enumsResource;
		this.installationMonitor = installationMonitor;
		this.toolIOService = toolIOService;
		this.rxIdleCharsValidator = rxIdleCharsValidators.getRxIdleCharsValidator();
		this.txIdleCharsValidator = txIdleCharsValidators.getTxIdleCharsValidator();
	}

	/**
	 * modelUpdated dereferences the view, so setView must be called before startBackgroundService
	 * or updateModel.
	 */
	public void setView(ToolCommInfoView view) {
		this.view = view;
		this.view.initializeView(
				new ToolCommViewInitializer(
				EnumUtils.createEnumResourceValueMap(BaudRate.class,
						enumsResource.toolcommBaudrate()),
				EnumUtils.createEnumResourceValueMap(Parity.class, enumsResource.toolcommParity()),
				EnumUtils.createEnumResourceValueMap(StopBits.class, enumsResource.toolcommStopbits()),
				rxIdleCharsValidator, txIdleCharsValidator
				));
	}

	@Override
	public void modelUpdated() {
		// Settings are fetched from the provider on every refresh rather than kept in a field, so
		// values from a newly loaded installation are picked up.
		ToolIOSettings toolIOSettings = this.toolIOSettingsProvider.get();
		ToolCommInfo toolCommInfo = toolIOSettings.getToolCommInfo();
		this.view.updateView(
				new ToolAnalogInputViewModel(
						ioService.getToolAnalogInputPinDisplayName(0),
						ioService.getToolAnalogInputPinDisplayName(1),
						AnalogDomain.byId(toolIOSettings.getAnalogInputRange()[PIN_0]),
						AnalogDomain.byId(toolIOSettings.getAnalogInputRange()[PIN_1]),
						toolCommInfo.isEnabled(),
						toolCommInfo.getBaudRate(),
						toolCommInfo.getParity(),
						toolCommInfo.getStopBits(),
						toolCommInfo.getRxIdleChars(),
						toolCommInfo.getTxIdleChars()
						));
	}

	public void updateModel(AnalogDomain pin0Domain, AnalogDomain pin1Domain, boolean enabled, BaudRate baudRate, Parity parity,
			StopBits stopBits, float rxIdleChars, float txIdleChars) {
		// This method does not check the idle character ranges; the only checks in this class are
		// the validators given to the view in setView.
		ToolCommInfo newValue = new ToolCommInfo(enabled, baudRate, parity,
				stopBits, rxIdleChars, txIdleChars);
		// The analog domains are set before the communication info, and then the view is rebuilt
		// from the settings provider rather than from these arguments.
		toolIOService.setAnalogInputDomains(pin0Domain, pin1Domain);
		toolIOService.setToolCommInfo(newValue);
		modelUpdated();
	}

	/**
	 * Each call should be paired with stopBackgroundService, so the monitor can drop its
	 * subscription once no callbacks remain.
	 */
	public void startBackgroundService() {
		this.installationMonitor.startMonitoringInstallationLoad(this);
	}

	public void stopBackgroundService(){
		this.installationMonitor.stopMonitoringInstallationLoad(this);
	}

	/**
	 * Carries what the view needs once at setup: the maps are public fields, and the two
	 * validators are read through getters.
	 */
	public static class ToolCommViewInitializer {

		public final Map<BaudRate, String> baudRates;
		public final Map<Parity, String> parities;
		public final Map<StopBits, String> stopBits;
		private final ValidationStrategy rxIdleCharsValidator;
		private final ValidationStrategy txIdleCharsValidator;

		public ToolCommViewInitializer(Map<BaudRate, String> baudRates, Map<Parity, String> parities,
				Map<StopBits, String> stopBits, ValidationStrategy rxIdleCharsValidator,
				ValidationStrategy txIdleCharsValidator){
			this.baudRates = baudRates;
			this.parities = parities;
			this.stopBits = stopBits;
			this.rxIdleCharsValidator = rxIdleCharsValidator;
			this.txIdleCharsValidator = txIdleCharsValidator;
		}

		public ValidationStrategy getRxIdleCharsValidator() {
			return rxIdleCharsValidator;
		}

		public ValidationStrategy getTxIdleCharsValidator() {
			return txIdleCharsValidator;
		}
	}
}
