/*
 * Receives choice lists and validators once, then refreshed analog and communication view models.
 */
package com.ur.polyscope.io.impl.tool;

import com.ur.polyscope.io.tool.ToolAnalogInputViewModel;

public interface ToolCommInfoView {
	void updateView(ToolAnalogInputViewModel viewModel);
	void initializeView(ToolCommInfoPresenter.ToolCommViewInitializer toolCommViewInitializer);
}
