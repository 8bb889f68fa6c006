/*
 * Drives the mod end to end: start writes the common TOML config, builds a MinecraftServer on
 * target/classes with all console output captured in one buffer, and then runs console commands.
 * Tests read the player's four mod attributes, the commands the mod performed, and the chat lines
 * parsed from that buffer. The buffer outlives a restart within one test unless it is reset.
 */
package net.telravio.skilltreemkp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each test starts the stand-in server on a folder of its own with the mod's compiled classes and plays it. */
class SkilltreemkpModTest {
    private static final String GRANT = "advancement grant skilltreemkp:transfem";
    @TempDir
    Path dir;
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private MinecraftServer server;

    /**
     * The config must be on disk before the constructor loads it. An empty string leaves every
     * value at its default.
     */
    private void start(String toml, String... commands) throws Exception {
        Files.createDirectories(dir.resolve("config"));
        Files.writeString(dir.resolve("config/skilltreemkp-common.toml"), toml);
        server = new MinecraftServer(dir, Path.of("target/classes"), new PrintStream(output, true));
        for (String command : commands)
            server.command(command);
    }

    private static Attribute attribute(String name) {
        return ForgeRegistries.ATTRIBUTES.getValue(new ResourceLocation("skilltreemkp", name));
    }

    /**
     * Gives base values in a fixed order: index 0 is rampup, 1 damage_dealt, 2 multiplier and 3
     * points. If the entity lacks any of the four, m_21051_ gives null and this throws, so it
     * suits the player only.
     */
    private static List<Double> values(LivingEntity entity) {
        return List.of("rampup", "damage_dealt", "multiplier", "points").stream().map(name -> entity.m_21051_(attribute(name)).m_22115_()).toList();
    }

    private List<String> chat() {
        // 14 is the length of the prefix "[chat to Dev] ", which is cut off.
        return output.toString().lines().filter(line -> line.startsWith("[chat to Dev] ")).map(line -> line.substring(14)).toList();
    }

    @Test
    void startGivesThePlayerItsAttributesAndMobsTheMultiplier() throws Exception {
        start("");
        assertEquals(List.of(100.0, 0.0, 1.0, 0.0), values(server.player));
        // A mob gets only the multiplier attribute, not the player's four.
        assertEquals(Set.of(attribute("multiplier")), server.spawnMob(20).m_21204_().instances.keySet());
    }

    @Test
    void damageIsRoundedCappedAtHealthAndScaledByTheMobsMultiplier() throws Exception {
        // 7.456 damage against a mob with 3.2 health counts as 3.2, times the mob's multiplier
        // 1.5, so 4.8.
        start("", GRANT, "hit 7.456 3.2 1.5");
        assertEquals(3.2 * 1.5, values(server.player).get(1));
        // A fresh mob has multiplier 1, so 1.234 is only rounded, to 1.23.
        server.command("hit 1.234 20");
        assertEquals(3.2 * 1.5 + 1.23, values(server.player).get(1));
    }

    @Test
    void reachingRampupEarnsPointsKeepsTheLeftoverDamageAndRaisesRampup() throws Exception {
        // 230 damage with rampup 100 earns 2 points and leaves 230 − 200 = 30 dealt. It raises
        // rampup by 10 to 110, and sends the points as one skilltree command, so the points
        // attribute is back at 0.
        start("", GRANT, "hit 230 300");
        assertEquals(List.of("Dev: skilltree points add @s 2"), server.m_129892_().performed);
        List<Double> values = values(server.player);
        assertEquals(110, values.get(0));
        assertEquals(30, values.get(1), 1e-9);
        assertEquals(0, values.get(3));
    }

    @Test
    void wholePointsGoToTheSkillTreeAndTheFractionStays() throws Exception {
        // Reaching rampup earns 1.5 points here: the whole 1 goes out as a command and 0.5 stays
        // on the attribute.
        start("Points = 1.5", GRANT, "hit 100 200");
        assertEquals(List.of("Dev: skilltree points add @s 1"), server.m_129892_().performed);
        assertEquals(0.5, values(server.player).get(3));
    }

    @Test
    void debugSendsTheChatLinesAndOnlyWithDebug() throws Exception {
        start("Debug = true", GRANT, "hit 230 300");
        assertEquals(List.of("added 230.0 to attribute \"DamageDealt\", value is now 230.0", "added 2.0 to attribute \"points\", value is now 2.0",
                "added 10.0 to attribute \"rampup\", value is now 110.0"), chat());
        // Without the reset, chat would still hold the first server's three lines.
        output.reset();
        start("Debug = false", GRANT, "hit 230 300");
        assertEquals(List.of(), chat());
    }

    @Test
    void theConfigFileSetsTheRules() throws Exception {
        start("RampUp = false", GRANT, "hit 230 300");
        assertEquals(100, values(server.player).get(0));
    }

    @Test
    void rampupStopsRisingAtMaxRampUpValue() throws Exception {
        // The first hit raises rampup from 100 to 110. The second still earns a point, but rampup
        // stays at 110.
        start("MaxRampUpValue = 110.0", GRANT, "hit 100 200", "hit 110 200");
        assertEquals(List.of("Dev: skilltree points add @s 1", "Dev: skilltree points add @s 1"), server.m_129892_().performed);
        assertEquals(110, values(server.player).get(0));
    }

    @Test
    void respawnKeepsTheAttributes() throws Exception {
        start("Points = 1.5", GRANT, "hit 100 200", "hit 7.456 3.2 1.5");
        server.player.m_21051_(attribute("multiplier")).m_22100_(2);
        List<Double> before = values(server.player);
        server.command("respawn");
        // 110 comes from the first hit, whose 100 damage leaves 0 dealt; 4.8 comes from the second
        // hit; 2.0 from the direct set; 0.5 is left over from 1.5 points.
        assertEquals(List.of(110.0, 3.2 * 1.5, 2.0, 0.5), before);
        assertEquals(before, values(server.player));
    }

    @Test
    void noAdvancementAMobAttackerOrNoAttackerChangeNothing() throws Exception {
        // Only this hit is made without the advancement. The mob-on-player hit and the
        // attacker-less hit below come after the grant.
        start("", "hit 230 300");
        LivingEntity mob = server.spawnMob(300);
        server.command(GRANT);
        server.hurt(server.player, mob, 5);
        server.hurt(mob, null, 230);
        assertEquals(List.of(100.0, 0.0, 1.0, 0.0), values(server.player));
        assertEquals(List.of(), server.m_129892_().performed);
    }

    @Test
    void worldLoadReadsTheJsonIntoSavedWorldVariables() throws Exception {
        start("");
        server.stop();
        // With no JSON file the world variables are never marked dirty, so stopping saves nothing.
        assertTrue(output.toString().contains("Dev joined the game") && !output.toString().contains("saved "));
        Files.writeString(dir.resolve("config/skilltreemkp.json"),
                "{\"lowhp\": 5, \"highhp\": 15, \"defaultpoints\": 3, \"DefaultRampUpValue\": 120, \"multiplayer\": true, \"rampup\": false}");
        start("");
        server.stop();
        // Keys print sorted, capitals first. DefaultRampUpValue is stored as RampUpDefault,
        // numbers as doubles and booleans as 1b or 0b.
        assertTrue(output.toString().contains(
                "saved skilltreemkp_worldvars: {RampUpDefault:120.0d,defaultpoints:3.0d,highhp:15.0d,lowhp:5.0d,multiplayer:1b,rampup:0b}"));
    }
}
