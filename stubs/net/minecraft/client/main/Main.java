package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;

import net.minecraft.class_156;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_418;
import net.minecraft.class_437;
import net.minecraft.class_746;

/** Stand-in for Minecraft's client main: a world with a living player, driven by typed commands. */
public final class Main {
	public static void main(String[] args) throws IOException {
		boolean hardcore = Arrays.asList(args).contains("--hardcore");
		class_310 client = new class_310();
		class_746 player = new class_746();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String lastFrame = null;
		for (String line; (line = in.readLine()) != null;) {
			String[] command = line.trim().split(" ", 2);
			String argument = command.length > 1 ? command[1] : "";
			if (command[0].equals("die")) {
				client.method_1507(new class_418(class_2561.method_43470(argument), hardcore, player));
			} else if (command[0].equals("wait") && argument.matches("\\d+")) {
				// 10 ms frames; a frame is printed when its drawing changes.
				for (long end = class_156.time + Long.parseLong(argument); class_156.time < end; class_156.time += 10) {
					if (client.field_1755 != null) {
						class_332 context = new class_332();
						client.field_1755.method_25394(context, 0, 0, 0.0F);
						String frame = context.toString();
						if (!frame.equals(lastFrame)) {
							System.out.println(class_156.time + " ms: " + (lastFrame = frame));
						}
					}
				}
			} else if (line.trim().equals("key escape")) {
				// Unlike Minecraft, where Escape reaches the screen's key handler and its close
				// method, this sets no screen directly, so an overridden close is skipped.
				if (client.field_1755 != null && client.field_1755.method_25422()) {
					client.method_1507(null);
				} else {
					System.out.println(class_156.time + " ms: Escape ignored");
				}
			} else if (command[0].equals("open")) {
				class_437 screen = new class_437(class_2561.method_43470(argument));
				client.method_1507(screen);
				if (client.field_1755 != screen) {
					System.out.println(class_156.time + " ms: screen \"" + argument + "\" refused");
				}
			} else {
				System.out.println("usage: die <message> | wait <ms> | key escape | open <title>");
			}
		}
	}
}
