/*
 * Runs at the end of method_62354 and, for class_742 entities only while the options are enabled,
 * rewrites the state's field_53337 text. The existing text is first passed through
 * ServerContext.stripFlowEloPrefix. Then EloCache is asked to fetch the entity's id, and only data
 * already fresh in the cache is used. RankedStatComposer builds a suffix from that data, using the
 * shadowed field_27761. The suffix is placed before or after the name according to eloPosition.
 */
package com.lanteto.client.mixin;

import com.lanteto.client.config.LanteToConfigStore;
import com.lanteto.client.config.LanteToOptions;
import com.lanteto.client.display.RankedStatComposer;
import com.lanteto.client.flow.EloCache;
import com.lanteto.client.flow.RankedPayload;
import com.lanteto.client.flow.ServerContext;

import java.util.Optional;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10017;
import net.minecraft.class_1297;
import net.minecraft.class_2561;
import net.minecraft.class_327;
import net.minecraft.class_5250;
import net.minecraft.class_742;
import net.minecraft.class_897;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_897.class)
public abstract class EntityRendererMixin {
	@Inject(method = "method_62354", at = @At("TAIL"))
	private void lanteto$appendFlowElo(class_1297 entity, class_10017 entityRenderState, float partialTick, CallbackInfo ci) {
		if (!(entity instanceof class_742)) {
			return;
		}
		LanteToOptions opt = LanteToConfigStore.get();
		if (!opt.enabled) {
			return;
		}
		if (entityRenderState.field_53337 == null) {
			return;
		}
		// This runs before the cache lookup, so the text is replaced by its stripped form even
		// when no ranked data exists and the method returns early.
		entityRenderState.field_53337 = ServerContext.stripFlowEloPrefix(entityRenderState.field_53337);

		// The request is made on every call, before peekFresh, so a player whose data isn't fresh
		// yet keeps the stripped name until a later call finds it.
		EloCache.request(entity.method_5667());
		Optional<RankedPayload> ranked = EloCache.peekFresh(entity.method_5667());
		if (ranked.isEmpty()) {
			return;
		}
		// This is captured after stripping, so the composer and both concatenations work on the
		// cleaned name.
		class_2561 vanilla = entityRenderState.field_53337;
		Optional<class_5250> suffix = RankedStatComposer.composeNametagSuffix(field_27761, vanilla, ranked.get(), opt);
		if (suffix.isEmpty()) {
			return;
		}
		// Only LEFT puts the suffix first; any other position appends it after the name.
		if (opt.eloPosition == LanteToOptions.EloPosition.LEFT) {
			entityRenderState.field_53337 = class_2561.method_43473().method_10852(suffix.get()).method_10852(vanilla);
		} else {
			entityRenderState.field_53337 = class_2561.method_43473().method_10852(vanilla).method_10852(suffix.get());
		}
	}

	@Shadow
	@Final
	private class_327 field_27761;
}
