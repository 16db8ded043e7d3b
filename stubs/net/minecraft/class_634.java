package net.minecraft;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for Minecraft's ClientPlayNetworkHandler: the tab list entries by profile name. */
public class class_634 {
	public final Map<String, class_640> entries = new LinkedHashMap<>();

	public class_640 method_2874(String profileName) {
		return entries.get(profileName);
	}

	public Collection<class_640> method_45732() {
		return entries.values();
	}
}
