package com.lanteto;

import net.fabricmc.api.ModInitializer;

/**
 * Server-compatible entrypoint: no gameplay or packets. Client behavior lives under
 * {@link com.lanteto.client.LanteToClient}.
 */
public final class LanteToMod implements ModInitializer {

	/**
	 * Empty: nothing runs on a dedicated server; all setup is client-only.
	 */
	@Override
	public void onInitialize() {
	}
}
