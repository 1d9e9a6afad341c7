/*
 * Guards class_310's method_1507 so a BlackoutDeathScreen cannot be replaced before its sequence
 * ends; the blackout closes itself by calling method_1507(null) once isReadyToClose turns true,
 * which this check then lets through.
 */
package com.lanvivia.client.mixin;

import com.lanvivia.client.screen.BlackoutDeathScreen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_437;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_310.class)
public abstract class MinecraftClientMixin {
	// Blocks switching away from the blackout screen until its fade-out has finished.
	@Inject(method = "method_1507", at = @At("HEAD"), cancellable = true)
	private void realisticDeath$keepBlackoutOpenUntilFaded(class_437 screen, CallbackInfo ci) {
		class_310 client = (class_310) (Object) this;
		// While the blackout is current and not ready, any other target, including null, is
		// dropped; passing the same blackout again is allowed.
		if (client.field_1755 instanceof BlackoutDeathScreen blackout && screen != blackout && !blackout.isReadyToClose()) {
			ci.cancel();
		}
	}
}
