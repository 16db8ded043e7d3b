package net.minecraft;

import net.fabricmc.loader.impl.FabricLoaderImpl;

/** Stand-in for Minecraft's EntityRenderer: fills the render state; the loader's mixins run at its TAIL. */
public class class_897 {
	private final class_327 field_27761;

	public class_897(class_327 textRenderer) {
		field_27761 = textRenderer;
	}

	public void method_62354(class_1297 entity, class_10017 state, float tickDelta) {
		state.field_53337 = entity.name;
		FabricLoaderImpl.INSTANCE.inject(this, "method_62354", "TAIL", null, entity, state, tickDelta);
	}
}
