/*
 * Fans installation load and modification events from the EventManager out to a list of
 * InstallationLoaded callbacks. A start call subscribes one strong listener when none is active,
 * and a stop call that leaves the list empty disposes it. The subscription therefore lives only
 * while callbacks are registered. Every read and write of the list, including notification,
 * synchronizes on the list itself.
 */
package com.ur.polyscope.io.impl.tool;

import com.ur.polyscope.installation.Installation;
import com.ur.polyscope.installation.InstallationStateListener;
import com.ur.util.event.EventManager;
import com.ur.util.event.Subscription;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class OnModelChanged implements MonitorInstallationLoad {

	private EventManager eventManager;
	private Subscription installationLoadedSubscription;
	private List<InstallationLoaded> updateViewList = new ArrayList<InstallationLoaded>();

	@Inject
	public OnModelChanged(EventManager eventManager) {
		this.eventManager = eventManager;
	}

	@Override
	public void startMonitoringInstallationLoad(InstallationLoaded updateView) {
		synchronized (this.updateViewList) {
			this.updateViewList.add(updateView);
			// A new listener is subscribed only when none is active, so repeated start calls share
			// one subscription.
			if (this.installationLoadedSubscription == null) {
				this.installationLoadedSubscription = this.eventManager
						.addStrongListener(InstallationStateListener.class, new NotifyUpdateViewsOnInstallationLoad());
			}
		}
	}

	@Override
	public void stopMonitoringInstallationLoad(InstallationLoaded updateView) {
		synchronized (this.updateViewList) {
			// List remove drops only the first matching entry, so a callback added twice needs two
			// stop calls before it stops receiving events.
			this.updateViewList.remove(updateView);
			if (this.updateViewList.isEmpty()) {
				this.installationLoadedSubscription.dispose();
				this.installationLoadedSubscription = null;
			}
		}
	}

	private class NotifyUpdateViewsOnInstallationLoad extends InstallationStateListener.Template {

		@Override
		public void installationLoaded(Installation installation) {
			// Callbacks run while the list lock is held, so start and stop calls from other
			// threads wait until every callback has returned.
			synchronized (OnModelChanged.this.updateViewList) {
				for (InstallationLoaded each : OnModelChanged.this.updateViewList) {
					each.modelUpdated();
				}
			}
		}

		@Override
		public void installationModified() {
			synchronized (OnModelChanged.this.updateViewList) {
				// A modification triggers the same refresh as a full load.
				for (InstallationLoaded each : OnModelChanged.this.updateViewList) {
					each.modelUpdated();
				}
			}
		}
	}
}
