package net.minecraft;

import java.util.StringJoiner;

/** Stand-in for Minecraft's DrawContext: records what a frame draws, colours in ARGB hex. */
public class class_332 {
	private final StringJoiner drawn = new StringJoiner("; ");

	public void method_25294(int x1, int y1, int x2, int y2, int color) {
		this.drawn.add(String.format("fill %d,%d,%d,%d %08X", x1, y1, x2, y2, color));
	}

	public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
		this.drawn.add(String.format("text \"%s\" %d,%d %08X", text, centerX, y, color));
	}

	@Override
	public String toString() {
		return this.drawn.toString();
	}
}
