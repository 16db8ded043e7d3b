package com.terraformersmc.modmenu.api;

/** Stand-in for ModMenu's ModMenuApi: the "modmenu" entrypoint. */
public interface ModMenuApi {
	ConfigScreenFactory<?> getModConfigScreenFactory();
}
