/*
 * Defines the mod's Forge config: a static block registers each setting on one shared builder with
 * its help text, key and default, then builds SPEC from them. Callers read the current value
 * through each ConfigValue's get(); DamageProcedure reads Debug, Points, RampUp, MaxRampUpValue
 * and RampUpDamage while it handles hits.
 */
package net.telravio.skilltreemkp.configuration;

import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;

public class ConfigConfiguration {
	/**
	 * Every define below goes through this one builder, and SPEC is built last, so a
	 * value defined after that build would not be part of SPEC.
	 */
	public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
	public static final ForgeConfigSpec SPEC;
	public static final ForgeConfigSpec.ConfigValue<Double> DEFAULTPOINTS;
	/**
	 * When true, DamageProcedure raises the attacker's rampup attribute by RampUpDamage each time
	 * points are paid out, for as long as that attribute is below MaxRampUpValue.
	 */
	public static final ForgeConfigSpec.ConfigValue<Boolean> RAMPUP;
	public static final ForgeConfigSpec.ConfigValue<Double> RAMPUPMIN;
	public static final ForgeConfigSpec.ConfigValue<Double> RAMPUPDMG;
	public static final ForgeConfigSpec.ConfigValue<Double> POINTS;
	public static final ForgeConfigSpec.ConfigValue<Double> RAMPUPMAX;
	/**
	 * Each element goes through the validator given with defineList, which accepts everything, so
	 * entries are not parsed here; the default pairs one mob id with its multiplier as two
	 * separate strings.
	 */
	public static final ForgeConfigSpec.ConfigValue<List<? extends String>> MOBMULTIPLIERS;
	public static final ForgeConfigSpec.ConfigValue<Boolean> DEBUG;
	static {
		DEFAULTPOINTS = BUILDER.comment("the number of points to give the player upon joining a world for the first time (any whole number)").define("DefaultPoints", 0.0D);
		RAMPUP = BUILDER.comment("if true, the damage needed to get the set amount of points will go up every time you get points").define("RampUp", true);
		RAMPUPMIN = BUILDER.comment("what is the default amount of damage needed to get points (will stay to what you set if RampUp is false)").define("MinRampUpValue", 100.0D);
		RAMPUPDMG = BUILDER.comment("if RampUp is set to true, how much more damage is needed each time ? (any number)").define("RampUpDamage", 10.0D);
		POINTS = BUILDER.comment("the amount of points given each time you deal the needed amount of damage (any number)").define("Points", 1.0D);
		// The 0 to 10000 range lives only in the help text; define here adds no range check, so
		// any Double is accepted.
		RAMPUPMAX = BUILDER.comment("when will the rampup stop (any number from 0 to 10000)").define("MaxRampUpValue", 10000.0D);
		MOBMULTIPLIERS = BUILDER.comment("add mobs to this followed by a multiplier to make them give you more or less damage when attacking them").defineList("MobMultipliers", List.of("minecraft:creeper", "1"),
				it -> true);
		DEBUG = BUILDER.comment("the mod will send messages for everything it does so you can see what goes wrong if there's a bug").define("Debug", false);
		SPEC = BUILDER.build();
	}

}
