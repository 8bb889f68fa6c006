/*
 * Declares the mod's settings as Forge config values and builds them into one spec. The damage
 * procedure reads the debug flag, the points per threshold, the ramp-up switch, the ramp-up step
 * and the ramp-up ceiling from it.
 */
package net.telravio.skilltreemkp.configuration;

import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;

public class ConfigConfiguration {
    /**
     * Shared builder that the static block fills with every definition before build() turns it
     * into SPEC.
     */
    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    /**
     * Assigned last in the static block, after every define call, so the built spec holds all
     * eight entries.
     */
    public static final ForgeConfigSpec SPEC;
    public static final ForgeConfigSpec.ConfigValue<Double> DEFAULTPOINTS;
    public static final ForgeConfigSpec.ConfigValue<Double> RAMPUPMIN;
    public static final ForgeConfigSpec.ConfigValue<Double> RAMPUPMAX;
    public static final ForgeConfigSpec.ConfigValue<Double> RAMPUPDMG;
    public static final ForgeConfigSpec.ConfigValue<Double> POINTS;
    public static final ForgeConfigSpec.ConfigValue<Boolean> RAMPUP;
    public static final ForgeConfigSpec.ConfigValue<Boolean> DEBUG;
    public static final ForgeConfigSpec.ConfigValue<List< ? extends String>> MOBMULTIPLIERS;

    static {
        DEFAULTPOINTS = BUILDER.comment("the number of points to give the player upon joining a world for the first time (any number)").define("DefaultPoints", 0D);
        RAMPUP = BUILDER.comment("if true, the damage needed to get the set amount of points will go up every time you get points").define("RampUp", true);
        RAMPUPMIN = BUILDER.comment("what is the default amount of damage needed to get points (will stay to what you set if RampUp is false)").define("MinRampUpValue", 100D);
        RAMPUPDMG = BUILDER.comment("if RampUp is set to true, how much more damage is needed each time ? (any number)").define("RampUpDamage", 10D);
        POINTS = BUILDER.comment("the amount of points given each time you deal the needed amount of damage (any number)").define("Points", 1D);
        RAMPUPMAX = BUILDER.comment("when will the rampup stop (any number from 0 to 10000)").define("MaxRampUpValue", 10000D);
        // The default is a flat list in which a mob id is followed by its multiplier as a separate
        // string. The validator accepts every entry, so no pairing or number format is checked
        // when the config loads.
        MOBMULTIPLIERS = BUILDER.comment("add mobs to this followed by a multiplier to make them give you more or less damage when attacking them")
                .defineList("MobMultipliers", List.of("minecraft:creeper", "1"), entry -> true);
        DEBUG = BUILDER.comment("the mod will send messages for everything it does so you can see what goes wrong if there's a bug").define("Debug", false);

        // build() must come after all define calls, because a value defined after this line would
        // not be part of SPEC.
        SPEC = BUILDER.build();
    }
}
