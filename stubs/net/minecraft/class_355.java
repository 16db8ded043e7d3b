package net.minecraft;

import net.fabricmc.loader.impl.FabricLoaderImpl;

/** Stand-in for Minecraft's PlayerListHud: an entry's text in the tab list; the loader's mixins run at its RETURN. */
public class class_355 {
	public class_2561 method_1918(class_640 entry) {
		class_2561 text = entry.displayName != null ? entry.displayName : class_2561.method_43470(entry.method_2966().name());
		return FabricLoaderImpl.INSTANCE.inject(this, "method_1918", "RETURN", text, entry);
	}
}
