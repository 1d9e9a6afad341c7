/*
 * Full-screen overlay that replaces the vanilla death screen with a timed sequence measured from
 * construction: a white flash for the first 50 ms, solid black until 4550 ms, then a 2000 ms
 * smoothstep fade to transparent. When the black hold ends, render requests a respawn through the
 * decedent read from the wrapped class_418. Once that request is made and the fade has run out at
 * 6550 ms, render calls method_1507(null). MinecraftClientMixin consults isReadyToClose to block
 * any earlier screen change.
 */
package com.lanvivia.client.screen;

import com.lanvivia.client.mixin.DeathScreenAccessor;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_156;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_418;
import net.minecraft.class_437;
import net.minecraft.class_746;

@Environment(EnvType.CLIENT)
public class BlackoutDeathScreen extends class_437 {
	private static final long FLASH_DURATION_MS = 50L;
	private static final long BLACK_HOLD_DURATION_MS = 4500L;
	private static final long FADE_OUT_DURATION_MS = 2000L;

	private final class_418 vanillaScreen;
	private final DeathScreenAccessor vanillaAccess;
	private final long openedAtMs;
	/**
	 * Set once, when the black hold ends; isReadyToClose stays false until then.
	 */
	private boolean respawnRequested;

	public BlackoutDeathScreen(class_418 vanillaScreen) {
		super(class_2561.method_43471(((DeathScreenAccessor) vanillaScreen).realisticDeath$isHardcore() ? "deathScreen.title.hardcore" : "deathScreen.title"));
		this.vanillaScreen = vanillaScreen;
		this.vanillaAccess = (DeathScreenAccessor) vanillaScreen;
		this.openedAtMs = class_156.method_658();
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float deltaTicks) {
		long elapsedMs = class_156.method_658() - this.openedAtMs;
		context.method_25294(0, 0, this.field_22789, this.field_22790, this.getOverlayColor(elapsedMs));
		this.triggerRespawnIfReady(elapsedMs);

		if (this.field_22787 != null && this.isReadyToClose()) {
			this.field_22787.method_1507(null);
		}
	}

	@Override
	public void method_25420(class_332 context, int mouseX, int mouseY, float deltaTicks) {
	}

	@Override
	public boolean method_25422() {
		return false;
	}

	@Override
	public boolean method_25421() {
		return this.vanillaScreen.method_25421();
	}

	@Override
	public boolean method_73217() {
		return this.vanillaScreen.method_73217();
	}

	public boolean isReadyToClose() {
		if (!this.respawnRequested) {
			return false;
		}

		long elapsedMs = class_156.method_658() - this.openedAtMs;
		long fadeStartMs = FLASH_DURATION_MS + BLACK_HOLD_DURATION_MS;
		return elapsedMs - fadeStartMs >= FADE_OUT_DURATION_MS;
	}

	private int getOverlayColor(long elapsedMs) {
		if (elapsedMs < FLASH_DURATION_MS) {
			return 0xFFFFFFFF;
		}

		long fadeStartMs = FLASH_DURATION_MS + BLACK_HOLD_DURATION_MS;
		if (elapsedMs < fadeStartMs) {
			return 0xFF000000;
		}

		long fadeElapsedMs = elapsedMs - fadeStartMs;
		// Example: at 5550 ms fadeElapsed is 1000, so progress is 0.5, smoothstep gives 0.5, and
		// the alpha byte is 128 (colour 0x80000000); past 6550 ms progress clamps to 1 and the
		// colour is fully transparent.
		float progress = Math.min(1.0F, (float) fadeElapsedMs / FADE_OUT_DURATION_MS);
		float alpha = 1.0F - smoothstep(progress);
		return Math.round(alpha * 255.0F) << 24;
	}

	private static float smoothstep(float t) {
		return t * t * (3.0F - 2.0F * t);
	}

	private void triggerRespawnIfReady(long elapsedMs) {
		if (this.respawnRequested || elapsedMs < FLASH_DURATION_MS + BLACK_HOLD_DURATION_MS) {
			return;
		}

		this.respawnRequested = true;
		class_746 decedent = this.vanillaAccess.realisticDeath$getDecedent();
		// A null decedent skips the respawn call but still marks the request, so the screen still
		// closes after the fade.
		if (decedent != null) {
			decedent.method_7331();
		}
	}
}
