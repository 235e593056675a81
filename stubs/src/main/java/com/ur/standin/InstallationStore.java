// Stand-in for the host application's installation files: loads and saves an installation as a properties file.
package com.ur.standin;

import com.ur.polyscope.installation.Installation;
import com.ur.polyscope.installation.InstallationComponent;
import com.ur.polyscope.installation.InstallationComponentConversionStrategy;
import com.ur.polyscope.installation.InstallationComponentLookup;
import com.ur.polyscope.installation.InstallationListener;
import com.ur.polyscope.installation.InstallationStateListener;
import com.ur.polyscope.installation.resource.ResourceControlSettings;
import com.ur.polyscope.installation.resource.ResourceControllerInfo;
import com.ur.util.event.EventManager;
import com.ur.util.event.EventNotificationService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

@Singleton
public class InstallationStore {

    private static final String RESOURCE_CONTROL = "resourceControl.";

    private final InstallationComponentLookup lookup;
    private final Provider<Set<InstallationComponent>> components;
    private final Set<InstallationComponentConversionStrategy> strategies;
    private final EventManager eventManager;

    @Inject
    public InstallationStore(InstallationComponentLookup lookup, Provider<Set<InstallationComponent>> components,
                             Set<InstallationComponentConversionStrategy> strategies, EventManager eventManager) {
        this.lookup = lookup;
        this.components = components;
        this.strategies = strategies;
        this.eventManager = eventManager;
    }

    /** Makes the installation in the file the current one; an absent file gives a new installation with the defaults. */
    public void load(File file) throws IOException {
        Properties properties = new Properties();
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                properties.load(in);
            }
        }
        final Installation installation = new Installation();
        ResourceControlSettings resourceControlSettings = new ResourceControlSettings();
        installation.addComponent(resourceControlSettings);
        for (InstallationComponent component : components.get()) {
            installation.addComponent(component);
        }
        for (String key : properties.stringPropertyNames()) {
            if (key.startsWith(RESOURCE_CONTROL) && key.endsWith(".id")) {
                String prefix = key.substring(0, key.length() - "id".length());
                String resourceId = prefix.substring(RESOURCE_CONTROL.length(), prefix.length() - 1);
                resourceControlSettings.setResourceControllerInfo(resourceId, new ResourceControllerInfo(
                        properties.getProperty(key), properties.getProperty(prefix + "name"), properties.getProperty(prefix + "vendor")));
            }
        }
        // The strategies reach the components through the lookup, so the installation is current before they read.
        lookup.setInstallation(installation);
        for (InstallationComponentConversionStrategy strategy : strategies) {
            strategy.read(properties, lookup);
        }
        final InstallationListener.Event changed = new InstallationListener.Event(InstallationListener.Event.Type.CHANGED);
        EventNotificationService.fire(InstallationListener.class, listener -> listener.onInstallationEvent(changed));
        eventManager.fireEvent(InstallationStateListener.class, listener -> listener.installationLoaded(installation));
    }

    /** Writes the current installation to the file. */
    public void save(File file) throws IOException {
        Properties properties = new Properties();
        for (InstallationComponentConversionStrategy strategy : strategies) {
            strategy.write(lookup, properties);
        }
        ResourceControlSettings resourceControlSettings = lookup.getComponent(ResourceControlSettings.class);
        for (Map.Entry<String, ResourceControllerInfo> record : resourceControlSettings.getResourceControllerInfos().entrySet()) {
            String prefix = RESOURCE_CONTROL + record.getKey() + ".";
            ResourceControllerInfo info = record.getValue();
            properties.setProperty(prefix + "id", info.getId());
            if (info.getDisplayName() != null) {
                properties.setProperty(prefix + "name", info.getDisplayName());
            }
            if (info.getVendorName() != null) {
                properties.setProperty(prefix + "vendor", info.getVendorName());
            }
        }
        try (OutputStream out = new FileOutputStream(file)) {
            properties.store(out, "Installation");
        }
    }
}
