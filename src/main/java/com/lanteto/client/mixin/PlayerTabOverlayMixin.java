/*
 * Adds a ranked stat to the text that method_1918 returns for a class_640 entry. The injection
 * runs at RETURN and is cancellable, so setReturnValue can replace that text. The player's id is
 * sent to EloCache.request, and only a fresh cached payload is used.
 * RankedStatComposer.resolveLine then picks the rank and elo. When any of these steps yields
 * nothing, the original return value is left untouched.
 */
package com.lanteto.client.mixin;

import com.lanteto.client.config.LanteToConfigStore;
import com.lanteto.client.config.LanteToOptions;
import com.lanteto.client.display.FlowRankStyle;
import com.lanteto.client.display.LadderVisual;
import com.lanteto.client.display.RankedStatComposer;
import com.lanteto.client.flow.EloCache;
import com.lanteto.client.flow.RankedPayload;
import com.lanteto.client.flow.ServerContext;

import java.util.Optional;
import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_355;
import net.minecraft.class_5250;
import net.minecraft.class_640;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_355.class)
public abstract class PlayerTabOverlayMixin {
	@Inject(method = "method_1918", at = @At("RETURN"), cancellable = true)
	private void lanteto$tabSuffix(class_640 playerInfo, CallbackInfoReturnable<class_2561> cir) {
		LanteToOptions opt = LanteToConfigStore.get();
		if (!opt.enabled) {
			return;
		}
		UUID id = playerInfo.method_2966().id();
		EloCache.request(id);
		Optional<RankedPayload> ranked = EloCache.peekFresh(id);
		if (ranked.isEmpty()) {
			return;
		}
		Optional<RankedStatComposer.StatLine> line = RankedStatComposer.resolveLine(ranked.get(), opt);
		if (line.isEmpty()) {
			return;
		}
		// Stripping happens only once a line exists, so entries without ranked data keep their
		// exact original text.
		class_2561 base = ServerContext.stripFlowEloPrefix(cir.getReturnValue());
		// The appended part is a space, then the ladder icon, then the styled rank and elo, all
		// joined after the stripped base.
		class_5250 extra = class_2561.method_43470(" ")
				.method_10852(LadderVisual.iconPrefix(opt.ladderKey, opt))
				.method_10852(FlowRankStyle.styledRankAndElo(line.get().apiRank(), line.get().elo(), opt));
		cir.setReturnValue(class_2561.method_43473().method_10852(base).method_10852(extra));
	}
}
