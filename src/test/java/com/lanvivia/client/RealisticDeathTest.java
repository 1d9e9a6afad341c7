/*
 * Drives the death-screen replacement on a settable millisecond clock. Each test resets
 * class_156.time and the static client, opens screens through class_310's setter and draws frames
 * with render(), then compares the recorded fill and text strings. die() expects the mod to have
 * swapped the death screen for a BlackoutDeathScreen, and respawns shows when the blackout asks
 * for the respawn.
 */
package com.lanvivia.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanvivia.client.mixin.DeathScreenAccessor;
import com.lanvivia.client.screen.BlackoutButtonWidget;
import com.lanvivia.client.screen.BlackoutDeathScreen;
import com.lanvivia.client.screen.BlackoutTitleConfirmScreen;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.List;

import net.fabricmc.loader.impl.launch.knot.KnotClient;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_156;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_418;
import net.minecraft.class_437;
import net.minecraft.class_746;

import org.junit.jupiter.api.Test;

class RealisticDeathTest {
	/**
	 * Counts calls to the player's method_7331; the tests expect exactly one per blackout, and
	 * only after the fade has run.
	 */
	private int respawns;
	private final class_746 player = new class_746() {
		@Override
		public void method_7331() {
			RealisticDeathTest.this.respawns++;
		}
	};

	@Test
	void startRunsTheModThroughTypedCommands() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		class_156.time = 0;
		// Main reads three commands: a death with message fell, an Escape the blackout must
		// ignore, then 7000 ms of 10 ms frames.
		System.setIn(new ByteArrayInputStream("die fell\nkey escape\nwait 7000\n".getBytes()));
		System.setOut(new PrintStream(output, true));
		try {
			KnotClient.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		// The fade starts at 4550 ms and reaches alpha 0 at 6550 ms, when the blackout sets no
		// screen. Main prints that line from the setter inside its wait loop.
		for (String line : List.of("0 ms: screen BlackoutDeathScreen", "0 ms: Escape ignored", "6550 ms: screen none")) {
			assertTrue(output.toString().contains(line), line);
		}
	}

	@Test
	void hardcoreDeathBecomesABlackoutThatPausesAsTheDeathScreen() {
		// This death screen is built directly rather than through the setter, so it stays a plain
		// death screen and gives the expected pause answers.
		class_418 death = new class_418(null, false, null);
		BlackoutDeathScreen blackout = this.die(this.player, true);
		assertEquals("deathScreen.title.hardcore", blackout.field_22785.toString());
		assertEquals(death.method_25421(), blackout.method_25421());
		assertEquals(death.method_73217(), blackout.method_73217());
	}

	@Test
	void blackoutHoldsTheScreenRequestsTheRespawnOnceThenFadesAndCloses() {
		BlackoutDeathScreen blackout = this.die(this.player, false);
		class_310 client = class_310.method_1551();
		class_437 chat = new class_437(class_2561.method_43470("Chat"));
		// Until the hold ends, the whole 854x480 window is filled opaque: white at 49 ms, black by
		// 4549 ms.
		assertEquals("fill 0,0,854,480 FFFFFFFF", render(blackout, 49));
		assertEquals("fill 0,0,854,480 FF000000", render(blackout, 4549));
		// After chat and then no screen are set, the blackout must still be current.
		client.method_1507(chat);
		client.method_1507(null);
		assertSame(blackout, client.field_1755);
		// Zeroing the width shows that setting the blackout again re-runs the setter's sizing,
		// back to 854.
		blackout.field_22789 = 0;
		client.method_1507(blackout);
		assertEquals(854, blackout.field_22789);
		assertEquals(0, this.respawns);

		// The frame at 4550 ms starts a 2000 ms fade, so at 5550 ms, halfway through, alpha is
		// 0x80. At 6550 ms it is 0, the screen closes and the respawn has been requested once.
		render(blackout, 4550);
		assertEquals("fill 0,0,854,480 80000000", render(blackout, 5550));
		assertSame(blackout, client.field_1755);
		assertEquals("fill 0,0,854,480 00000000", render(blackout, 6550));
		assertNull(client.field_1755);
		assertEquals(1, this.respawns);
		client.method_1507(chat);
		assertSame(chat, client.field_1755);

		// Past the fade, it holds until a frame requests the respawn, here of no player.
		BlackoutDeathScreen noPlayer = this.die(null, false);
		// die() built a new client, which method_1551 now returns. 7000 ms is past the 6550 ms end
		// of a fade that started at 4550 ms.
		class_156.time = 7000;
		class_310.method_1551().method_1507(null);
		assertSame(noPlayer, class_310.method_1551().field_1755);
		render(noPlayer, 7000);
		assertNull(class_310.method_1551().field_1755);
	}

	@Test
	@SuppressWarnings("unchecked")
	void confirmScreenFadesInAndTakesInputOnlyAtFullOpacity() throws Exception {
		class_310 client = new class_310();
		class_418 death = new class_418(null, false, null);
		// Set by hand, since only the client's setter assigns it. The Yes path ends with this
		// death screen opening the title screen on this client.
		death.field_22787 = client;
		class_437 parent = new class_437(class_2561.method_43470("Parent"));
		class_156.time = 0;
		BlackoutTitleConfirmScreen confirm = new BlackoutTitleConfirmScreen((DeathScreenAccessor) death, parent);
		// Setting the screen twice lets the check below show that a second init still leaves two
		// buttons.
		client.method_1507(confirm);
		client.method_1507(confirm);
		// The button list is private, so it is read by reflection.
		Field field = BlackoutTitleConfirmScreen.class.getDeclaredField("buttons");
		field.setAccessible(true);
		List<BlackoutButtonWidget> buttons = (List<BlackoutButtonWidget>) field.get(confirm);
		assertEquals(2, buttons.size());

		// At 175 ms, half of a 350 ms fade-in, the alpha is 0x80. 427 is the centre of the
		// 854-wide window.
		assertTrue(render(confirm, 175).endsWith("216 80FFFFFF; text \"gui.yes\" 427,246 80FFFFFF; text \"gui.no\" 427,270 80FFFFFF"));
		// At 349 ms the fade-in is not complete, so neither a click nor a key presses a button,
		// and both return false.
		render(confirm, 349);
		assertFalse(buttons.get(0).method_25402(new class_11909(), false));
		assertFalse(buttons.get(1).method_25404(new class_11908()));

		// From 350 ms the buttons take input: No returns to the parent, and after reopening, Yes
		// leaves for the title screen.
		render(confirm, 350);
		assertTrue(buttons.get(1).method_25404(new class_11908()));
		assertSame(parent, client.field_1755);
		client.method_1507(confirm);
		assertTrue(buttons.get(0).method_25402(new class_11909(), false));
		assertEquals("Title Screen", client.field_1755.field_22785.toString());
	}

	/**
	 * Opens a death screen on a fresh client with the clock at 0 and casts whatever screen is
	 * current to the blackout. A null decedent gives a death with no player.
	 */
	private BlackoutDeathScreen die(class_746 decedent, boolean hardcore) {
		class_310 client = new class_310();
		class_156.time = 0;
		client.method_1507(new class_418(class_2561.method_43470("fell"), hardcore, decedent));
		return (BlackoutDeathScreen) client.field_1755;
	}

	/**
	 * Sets the clock, draws one frame into a fresh recorder and returns what was drawn, so each
	 * call is one frame at that instant.
	 */
	private static String render(class_437 screen, long timeMs) {
		class_156.time = timeMs;
		class_332 context = new class_332();
		screen.method_25394(context, 0, 0, 0.0F);
		return context.toString();
	}
}
