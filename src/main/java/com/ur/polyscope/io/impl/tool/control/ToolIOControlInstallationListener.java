/*
 * Rebuilds tool I/O control whenever the installation changes. On a CHANGED event it reads the
 * controller recorded in the installation's ResourceControlSettings, removes every request for the
 * tool I/O resource and re-registers requests from each injected provider. It then grants control
 * to the first request whose controller id matches the recorded one. If no request matches, a
 * placeholder request built from the recorded info is registered and granted instead. The
 * constructor subscribes the listener with EventNotificationService, so creating the singleton is
 * enough to start receiving events.
 */
package com.ur.polyscope.io.impl.tool.control;

import com.ur.polyscope.installation.InstallationComponentLookup;
import com.ur.polyscope.installation.InstallationListener;
import com.ur.polyscope.installation.resource.ResourceControlSettings;
import com.ur.polyscope.installation.resource.ResourceControllerInfo;
import com.ur.polyscope.io.tool.control.ToolIOControlRequest;
import com.ur.polyscope.io.tool.control.ToolIOControlRequestProvider;
import com.ur.polyscope.io.tool.control.ToolIOControlService;
import com.ur.polyscope.io.tool.control.ToolIOControllable;
import com.ur.util.event.EventNotificationService;

import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ToolIOControlInstallationListener implements InstallationListener {

    private final ToolIOControlService toolIOControlService;
    /**
     * One provider per contribution source; each is asked for fresh requests on every installation
     * change.
     */
    private final Set<ToolIOControlRequestProvider> requestProviders;
    private final InstallationComponentLookup installationComponentLookup;

    @Inject
    public ToolIOControlInstallationListener(ToolIOControlService toolIOControlService,
                                             Set<ToolIOControlRequestProvider> requestProviders,
                                             InstallationComponentLookup installationComponentLookup) {
        this.toolIOControlService = toolIOControlService;
        this.requestProviders = requestProviders;
        this.installationComponentLookup = installationComponentLookup;

        // Subscribes during construction, so events can arrive as soon as the constructor returns.
        register();
    }

    private void register() {
        EventNotificationService.register(this, InstallationListener.class, this);
    }

    /**
     * The order matters: clear() must run before resetRequests() so requests from the previous
     * state are not kept alongside fresh ones, and restoreControl() must run last because it
     * searches the requests just registered.
     */
    private void installationChanged() {
        ResourceControllerInfo currentResourceControllerInfo = getInstallationControlInfo();
        toolIOControlService.clear();
        resetRequests();
        restoreControl(currentResourceControllerInfo);
    }

    private void restoreControl(ResourceControllerInfo currentResourceControllerInfo) {
        // Null means the installation holds no ResourceControlSettings component or gives no
        // controller info for this resource, so nothing is granted here.
        if(currentResourceControllerInfo == null) {
            return;
        }


        boolean requestFound = false;
        // Ids are compared with equals on the info ids only; the first match wins and the loop
        // stops, so with duplicate ids later requests are never granted.
        for(ToolIOControlRequest request : toolIOControlService.requests()) {
            if(currentResourceControllerInfo.getId().equals(request.getResourceControllerInfo().getId())) {
                toolIOControlService.grantControl(request);
                requestFound = true;
                break;
            }
        }

        if(!requestFound) {
            ToolIOControlRequest request = new MissingToolIOControlRequest(ToolIOControlServiceImpl.RESOURCE_ID, currentResourceControllerInfo);
            toolIOControlService.requestControl(request);
            toolIOControlService.grantControl(request);
        }
    }

    private void resetRequests() {
        for(ToolIOControlRequestProvider provider : requestProviders) {
            // The whole array goes in one requestControl call, which fires a single REQUESTED
            // event per provider, even when the array is empty.
            ToolIOControlRequest[] requests = provider.get();
            toolIOControlService.requestControl(requests);
        }
    }

    private ResourceControllerInfo getInstallationControlInfo() {
        ResourceControlSettings resourceControlSettings = installationComponentLookup
                .getComponent(ResourceControlSettings.class);
        if (resourceControlSettings != null) {
            // Looks up the controller stored for RESOURCE_ID, the same key every request in this
            // package uses.
            return resourceControlSettings.getResourceControllerInfo(ToolIOControlServiceImpl.RESOURCE_ID);
        }
        return null;
    }


    @Override
    public void onInstallationEvent(Event event) {
        // Only CHANGED triggers a rebuild; every other event type is ignored.
        switch (event.getType()) {
            case CHANGED:
               installationChanged();
                break;
        }
    }

    /**
     * Its grant and revoke callbacks do nothing, so granting control to this placeholder has no
     * effect on any contribution.
     */
    private static class MissingToolIOControlRequest extends ToolIOControlRequest {

        MissingToolIOControlRequest(String resourceId, final ResourceControllerInfo info) {
            // Copies id, display name and vendor into a new info built with a trailing true,
            // unlike the three-argument infos made in ToolIOControlRequestProviderImpl.
            super(resourceId, new ResourceControllerInfo(info.getId(), info.getDisplayName(), info.getVendorName
                    (), true));
        }

        @Override
        public void onControlGranted(ToolIOControllable controllable) {

        }

        @Override
        public void onControlRevoked(ToolIOControllable controllable) {

        }
    }
}
