/*
 * Black confirmation screen asking whether to return to the title screen; its title, warning line
 * and two buttons fade in over 350 ms from construction. Each render recomputes the alpha from the
 * clock and pushes it into the buttons, which stay unclickable until it reaches 1. Yes calls the
 * wrapped death screen's quit routine through the accessor, and No makes the parent screen current
 * again.
 */
package com.lanvivia.client.screen;

import com.lanvivia.client.mixin.DeathScreenAccessor;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_156;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class BlackoutTitleConfirmScreen extends class_437 {
	private static final long CONFIRM_FADE_IN_DURATION_MS = 350L;
	private static final int BUTTON_WIDTH = 200;
	private static final int BUTTON_HEIGHT = 20;
	private static final int BUTTON_GAP = 24;

	private final DeathScreenAccessor vanillaAccess;
	private final class_437 parent;
	/**
	 * Cleared at the start of method_25426 so a repeated init does not keep old buttons in the
	 * fade list.
	 */
	private final List<BlackoutButtonWidget> buttons = new ArrayList<>();
	private final long openedAtMs;

	public BlackoutTitleConfirmScreen(DeathScreenAccessor vanillaAccess, class_437 parent) {
		super(class_2561.method_43470("Return to Title Screen?"));
		this.vanillaAccess = vanillaAccess;
		this.parent = parent;
		this.openedAtMs = class_156.method_658();
	}

	@Override
	protected void method_25426() {
		this.buttons.clear();
		// Centres the column: a 400-wide screen gives x = 100, and the No button sits 24 pixels
		// below Yes.
		int x = this.field_22789 / 2 - BUTTON_WIDTH / 2;
		int y = this.field_22790 / 2;

		this.addConfirmButton(new BlackoutButtonWidget(x, y, BUTTON_WIDTH, BUTTON_HEIGHT, class_2561.method_43471("gui.yes"), button ->
			this.vanillaAccess.realisticDeath$quitLevel()));
		this.addConfirmButton(new BlackoutButtonWidget(x, y + BUTTON_GAP, BUTTON_WIDTH, BUTTON_HEIGHT, class_2561.method_43471("gui.no"), button -> {
			if (this.field_22787 != null) {
				this.field_22787.method_1507(this.parent);
			}
		}));
		this.updateButtons();
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float deltaTicks) {
		context.method_25294(0, 0, this.field_22789, this.field_22790, 0xFF000000);

		float alpha = this.getAlpha();
		int textAlpha = Math.round(255.0F * alpha) << 24;
		// At elapsed 0 the alpha rounds to a zero top byte, so both text lines are skipped
		// entirely.
		if (textAlpha != 0) {
			context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, this.field_22790 / 2 - 42, textAlpha | 0xFFFFFF);
			context.method_27534(this.field_22793, class_2561.method_43470("Unsaved progress may be lost."), this.field_22789 / 2, this.field_22790 / 2 - 24, textAlpha | 0xFFFFFF);
		}

		// Updated before super renders the widgets, so they draw with this frame's alpha.
		this.updateButtons();
		super.method_25394(context, mouseX, mouseY, deltaTicks);
	}

	@Override
	public void method_25420(class_332 context, int mouseX, int mouseY, float deltaTicks) {
		context.method_25294(0, 0, this.field_22789, this.field_22790, 0xFF000000);
	}

	@Override
	public boolean method_25422() {
		return false;
	}

	@Override
	public boolean method_25421() {
		return this.parent.method_25421();
	}

	@Override
	public boolean method_73217() {
		return this.parent.method_73217();
	}

	private void addConfirmButton(BlackoutButtonWidget button) {
		button.setClickable(false);
		button.method_25350(0.0F);
		this.buttons.add(button);
		this.method_37063(button);
	}

	private void updateButtons() {
		float alpha = this.getAlpha();
		// Only an exact 1.0 enables clicks, which getAlpha returns from 350 ms on.
		boolean active = alpha >= 1.0F;

		for (BlackoutButtonWidget button : this.buttons) {
			button.method_25350(alpha);
			button.setClickable(active);
		}
	}

	private float getAlpha() {
		long elapsedMs = class_156.method_658() - this.openedAtMs;
		if (elapsedMs >= CONFIRM_FADE_IN_DURATION_MS) {
			return 1.0F;
		}

		// Example: 175 ms gives 0.5; if the clock steps back and elapsed turns negative, the
		// result is clamped to 0.
		return Math.max(0.0F, elapsedMs / (float) CONFIRM_FADE_IN_DURATION_MS);
	}
}
