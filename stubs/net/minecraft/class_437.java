package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's Screen. */
public class class_437 {
	public final class_2561 field_22785;
	public class_310 field_22787;
	public int field_22789;
	public int field_22790;
	public class_327 field_22793;
	final List<class_4185> children = new ArrayList<>();

	public class_437(class_2561 title) {
		this.field_22785 = title;
	}

	protected void method_25426() {
	}

	public void method_25394(class_332 context, int mouseX, int mouseY, float deltaTicks) {
		for (class_4185 child : this.children) {
			child.method_75752(context, mouseX, mouseY, deltaTicks);
		}
	}

	/**
	 * Draws no background, unlike Minecraft's Screen.
	 */
	public void method_25420(class_332 context, int mouseX, int mouseY, float deltaTicks) {
	}

	public boolean method_25422() {
		return true;
	}

	public boolean method_25421() {
		return true;
	}

	public boolean method_73217() {
		return this.method_25421();
	}

	protected void method_37063(class_4185 child) {
		this.children.add(child);
	}
}
