/*
 * Hooks the start of class_418's method_25426 so that, instead of building its own contents, the
 * death screen wraps itself in a new BlackoutDeathScreen and makes that the client's screen.
 */
package com.lanvivia.client.mixin;

import com.lanvivia.client.screen.BlackoutDeathScreen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_418;
import net.minecraft.class_437;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_418.class)
public abstract class DeathScreenMixin extends class_437 {
	/**
	 * Exists so the class compiles against class_437's constructor.
	 */
	protected DeathScreenMixin() {
		super(class_2561.method_43473());
	}

	// Replaces the vanilla death screen with the blackout screen instead of initializing it.
	@Inject(method = "method_25426", at = @At("HEAD"), cancellable = true)
	private void realisticDeath$replaceWithBlackout(CallbackInfo ci) {
		class_310 client = class_310.method_1551();
		// Skips creating another blackout, which would start over with a fresh timer, when one is
		// already current.
		if (!(client.field_1755 instanceof BlackoutDeathScreen)) {
			client.method_1507(new BlackoutDeathScreen((class_418) (Object) this));
		}

		// Cancelled in both branches, so the vanilla setup code after this point never runs.
		ci.cancel();
	}

}
