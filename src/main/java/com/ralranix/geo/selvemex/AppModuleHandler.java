/*
 * Describes the module with fixed text: the subtitle is this class's package name read at run
 * time, the title a fixed version string and the description a fixed label.
 */
package com.ralranix.geo.selvemex;

import android.content.Context;

import app.contract.InitializableDescribable;

public final class AppModuleHandler implements InitializableDescribable {

	@Override
	public String getSubtitle() {
		Package pkg = AppModuleHandler.class.getPackage();
		String name = pkg.getName();
		return name;
	}

	@Override
	public String getTitle() {
		return "1.0.0";
	}

	@Override
	public String getDescription() {
		return "Station";
	}

	@Override
	public void init(Context context) {
	}
}
