/*
 * Mixin interface merged into class_418, so a class_418 instance can be cast to it to read private
 * state and call private methods; the blackout screens use it for the hardcore flag, the decedent
 * and quitting the level.
 */
package com.lanvivia.client.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_418;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;

@Environment(EnvType.CLIENT)
@Mixin(class_418.class)
public interface DeathScreenAccessor {
	@Accessor("field_2450")
	class_2561 realisticDeath$getMessage();

	@Accessor("field_18974")
	boolean realisticDeath$isHardcore();

	/**
	 * Can return null, and BlackoutDeathScreen checks for that before requesting a respawn.
	 */
	@Accessor("field_63893")
	class_746 realisticDeath$getDecedent();

	@Invoker("method_47940")
	void realisticDeath$onTitleScreenButtonClicked();

	@Invoker("method_22364")
	void realisticDeath$quitLevel();
}
