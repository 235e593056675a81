/*
 * Wires the tool I/O module into the injection container. bind maps interfaces to implementation
 * classes, adds implementations to extension points, and registers provider classes for reactive
 * recipes of the tool communication and tool mode view models. load asks the builder for the
 * installation listener, so that object is built with its dependencies from these bindings as soon
 * as load runs.
 */
package com.ur.polyscope.io.impl;

import com.google.inject.TypeLiteral;
import com.ur.injection.Binder;
import com.ur.injection.Builder;
import com.ur.injection.ServicesBinder;
import com.ur.lang.react.Recipe;
import com.ur.polyscope.controllerinterface.RobotStatePackageConsumer;
import com.ur.polyscope.installation.InstallationComponent;
import com.ur.polyscope.installation.InstallationComponentConversionStrategy;
import com.ur.polyscope.io.impl.tool.MonitorInstallationLoad;
import com.ur.polyscope.io.impl.tool.OnModelChanged;
import com.ur.polyscope.io.impl.tool.RxIdleCharsValidators;
import com.ur.polyscope.io.impl.tool.RxIdleCharsValidatorsImpl;
import com.ur.polyscope.io.impl.tool.ToolIOController;
import com.ur.polyscope.io.impl.tool.ToolIOControllerImpl;
import com.ur.polyscope.io.impl.tool.ToolIOService;
import com.ur.polyscope.io.impl.tool.ToolIOServiceImpl;
import com.ur.polyscope.io.impl.tool.ToolIOSettingsConversionStrategy;
import com.ur.polyscope.io.impl.tool.ToolIOSettingsImpl;
import com.ur.polyscope.io.impl.tool.ToolModeViewModel;
import com.ur.polyscope.io.impl.tool.ToolPresenterImpl;
import com.ur.polyscope.io.impl.tool.TxIdleCharsValidators;
import com.ur.polyscope.io.impl.tool.TxIdleCharsValidatorsImpl;
import com.ur.polyscope.io.impl.tool.control.ToolIOControlInstallationListener;
import com.ur.polyscope.io.impl.tool.control.ToolIOControlRequestProviderImpl;
import com.ur.polyscope.io.impl.tool.control.ToolIOControlServiceImpl;
import com.ur.polyscope.io.impl.tool.stream.ToolCommInfoModelSource;
import com.ur.polyscope.io.impl.tool.stream.ToolCommPackageConsumer;
import com.ur.polyscope.io.impl.tool.stream.ToolModeModelSource;
import com.ur.polyscope.io.impl.tool.stream.ToolModePackageConsumer;
import com.ur.polyscope.io.impl.tool.urcap.AnalogInputModeConfigApplier;
import com.ur.polyscope.io.impl.tool.urcap.AnalogInputModeConfigApplierImpl;
import com.ur.polyscope.io.impl.tool.urcap.AnalogInputModeConfigFactoryImpl;
import com.ur.polyscope.io.impl.tool.urcap.ToolIOInterfaceControllableImpl;
import com.ur.polyscope.io.impl.tool.urcap.ToolIOInterfaceImpl;
import com.ur.polyscope.io.impl.tool.view.ToolIOComponentExtension;
import com.ur.polyscope.io.internal.EnumsResource;
import com.ur.polyscope.io.internal.TextResource;
import com.ur.polyscope.io.internal.impl.EnumsResourceImpl;
import com.ur.polyscope.io.internal.impl.TextResourceImpl;
import com.ur.polyscope.io.tool.ToolCommInfo;
import com.ur.polyscope.io.tool.ToolPresenter;
import com.ur.polyscope.io.tool.control.ToolIOControlRequestProvider;
import com.ur.polyscope.io.tool.control.ToolIOControlService;
import com.ur.swing.extensible.MenuExtension;
import com.ur.urcap.api.domain.resource.tooliointerface.ToolIOInterface;
import com.ur.urcap.api.domain.resource.tooliointerface.control.AnalogInputModeConfigFactory;
import com.ur.urcap.api.domain.resource.tooliointerface.control.ToolIOInterfaceControllable;

public class ServiceBinderImpl implements ServicesBinder {
	@Override
	public void bind(Binder binder) {
		binder.bindClass(ToolIOService.class, ToolIOServiceImpl.class);
		binder.bindClass(ToolIOInterface.class, ToolIOInterfaceImpl.class);
		binder.bindClass(ToolIOInterfaceControllable.class, ToolIOInterfaceControllableImpl.class);
		binder.bindClass(ToolIOControlService.class, ToolIOControlServiceImpl.class);
		binder.bindToExtensionPoint(ToolIOControlRequestProvider.class, ToolIOControlRequestProviderImpl.class);
		binder.bindClass(EnumsResource.class, EnumsResourceImpl.class);
		binder.bindClass(TextResource.class, TextResourceImpl.class);
		binder.bindToExtensionPoint(InstallationComponentConversionStrategy.class, ToolIOSettingsConversionStrategy.class);
		binder.bindToExtensionPoint(InstallationComponent.class, ToolIOSettingsImpl.class);
		// The anonymous TypeLiteral subclass keeps the generic argument of Recipe<ToolCommInfo>,
		// which a plain class literal would lose to erasure, so injection points asking for that
		// exact Recipe type are served by ToolCommInfoModelSource.
		binder.bindProvider(new TypeLiteral<Recipe<ToolCommInfo>>() {}, ToolCommInfoModelSource.class);
		// This is the first of two consumers registered for robot state packages; the second,
		// ToolModePackageConsumer, comes further down.
		binder.bindToExtensionPoint(RobotStatePackageConsumer.class, ToolCommPackageConsumer.class);
		binder.bindClass(AnalogInputModeConfigApplier.class, AnalogInputModeConfigApplierImpl.class);
		binder.bindClass(AnalogInputModeConfigFactory.class, AnalogInputModeConfigFactoryImpl.class);
		binder.bindClass(RxIdleCharsValidators.class, RxIdleCharsValidatorsImpl.class);
		binder.bindClass(TxIdleCharsValidators.class, TxIdleCharsValidatorsImpl.class);
		binder.bindClass(ToolIOController.class, ToolIOControllerImpl.class);
		binder.bindClass(ToolPresenter.class, ToolPresenterImpl.class);
		binder.bindToExtensionPoint(RobotStatePackageConsumer.class, ToolModePackageConsumer.class);
		// Uses the same TypeLiteral pattern as above, here keyed by Recipe<ToolModeViewModel>.
		binder.bindProvider(new TypeLiteral<Recipe<ToolModeViewModel>>() {}, ToolModeModelSource.class);
		// ToolCommInfoPresenter takes a MonitorInstallationLoad in its injected constructor, so
		// this binding is how installation events reach it through OnModelChanged.
		binder.bindClass(MonitorInstallationLoad.class, OnModelChanged.class);
		binder.bindToExtensionPoint(MenuExtension.class, ToolIOComponentExtension.class);

	}

	@Override
	public void load(Builder builder) {
		builder.get(ToolIOControlInstallationListener.class);
	}
}
