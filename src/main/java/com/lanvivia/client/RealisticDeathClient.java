/*
 * Client-side initializer hook whose onInitializeClient body is empty, so it sets nothing up at
 * startup.
 */
package com.lanvivia.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class RealisticDeathClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
	}
}
