/*
 * Button that draws only its label, tinted white at the widget's alpha, and ignores mouse and key
 * input until setClickable(true) is called; BlackoutTitleConfirmScreen fades these in and enables
 * them only at full alpha.
 */
package com.lanvivia.client.screen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;

@Environment(EnvType.CLIENT)
public class BlackoutButtonWidget extends class_4185 {
	/**
	 * False from construction, so a new button ignores input until it is enabled.
	 */
	private boolean clickable;

	public BlackoutButtonWidget(int x, int y, int width, int height, class_2561 message, class_4185.class_4241 onPress) {
		super(x, y, width, height, message, onPress, field_40754);
		this.field_22763 = true;
	}

	public void setClickable(boolean clickable) {
		this.clickable = clickable;
	}

	@Override
	public boolean method_25402(class_11909 click, boolean doubled) {
		// With clickable false, the press never reaches the base handler and false is returned.
		return this.clickable && super.method_25402(click, doubled);
	}

	@Override
	public boolean method_25404(class_11908 input) {
		return this.clickable && super.method_25404(input);
	}

	@Override
	protected void method_75752(class_332 context, int x, int y, float tickProgress) {
		// The label is all the button draws, white at the alpha that updateButtons sets each frame.
		context.method_27534(class_310.method_1551().field_1772, this.method_25369(), this.method_46426() + this.field_22758 / 2, this.method_46427() + (this.field_22759 - 8) / 2, Math.round(255.0F * this.field_22765) << 24 | 0xFFFFFF);
	}
}
