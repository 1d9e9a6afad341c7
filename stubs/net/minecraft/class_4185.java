package net.minecraft;

/** Stand-in for Minecraft's ButtonWidget, pressed by a click or key while active. */
public abstract class class_4185 {
	protected static final Object field_40754 = null;
	public boolean field_22763 = true;
	protected int field_22758;
	protected int field_22759;
	protected float field_22765 = 1.0F;
	private final int x;
	private final int y;
	private final class_2561 message;
	private final class_4241 onPress;

	protected class_4185(int x, int y, int width, int height, class_2561 message, class_4241 onPress, Object narrationSupplier) {
		this.x = x;
		this.y = y;
		this.field_22758 = width;
		this.field_22759 = height;
		this.message = message;
		this.onPress = onPress;
	}

	public int method_46426() {
		return this.x;
	}

	public int method_46427() {
		return this.y;
	}

	public class_2561 method_25369() {
		return this.message;
	}

	public void method_25350(float alpha) {
		this.field_22765 = alpha;
	}

	public boolean method_25402(class_11909 click, boolean doubled) {
		return this.press();
	}

	public boolean method_25404(class_11908 input) {
		return this.press();
	}

	/**
	 * Unlike Minecraft's buttons, any click or key presses it here: there is no check of position,
	 * mouse button or key.
	 */
	private boolean press() {
		if (this.field_22763) {
			this.onPress.method_25349(this);
		}
		return this.field_22763;
	}

	protected abstract void method_75752(class_332 context, int x, int y, float tickProgress);

	public interface class_4241 {
		void method_25349(class_4185 button);
	}
}
