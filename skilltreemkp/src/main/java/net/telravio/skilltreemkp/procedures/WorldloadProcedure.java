/*
 * Reads the mod's JSON config file each time a level loads and copies six of its values into that
 * world's shared variables. The parsed object is also kept in SkilltreemkpModVariables.config for
 * other code to use. Both the event listener and the public execute overload lead into the private
 * execute method.
 */
package net.telravio.skilltreemkp.procedures;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import javax.annotation.Nullable;

import net.telravio.skilltreemkp.network.SkilltreemkpModVariables;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class WorldloadProcedure {
	/**
	 * Forge posts LevelEvent.Load for each level that loads, so the file is reread and all six
	 * values are overwritten every time.
	 */
	@SubscribeEvent
	public static void onWorldLoad(LevelEvent.Load event) {
		execute(event, event.getLevel());
	}

	/**
	 * For callers that have no event.
	 */
	public static void execute(LevelAccessor world) {
		execute(null, world);
	}

	private static void execute(@Nullable Event event, LevelAccessor world) {
		try {
			// Lines are joined without separators; JSON does not need them.
			BufferedReader br = new BufferedReader(new FileReader(SkilltreemkpModVariables.configFile));
			StringBuilder jsonstringbuilder = new StringBuilder();
			String line;
			while ((line = br.readLine()) != null) {
				jsonstringbuilder.append(line);
			}
			br.close();
			// An empty file yields null here; that or a missing key ends in an uncaught
			// NullPointerException below.
			SkilltreemkpModVariables.config = new Gson().fromJson(jsonstringbuilder.toString(), JsonObject.class);
			// Each value is written and then synced straight away. A value of the wrong JSON type
			// makes Gson throw an unchecked exception, which the catch below does not handle.
			SkilltreemkpModVariables.WorldVariables.get(world).lowhp = SkilltreemkpModVariables.config.get("lowhp").getAsDouble();
			SkilltreemkpModVariables.WorldVariables.get(world).syncData(world);
			SkilltreemkpModVariables.WorldVariables.get(world).highhp = SkilltreemkpModVariables.config.get("highhp").getAsDouble();
			SkilltreemkpModVariables.WorldVariables.get(world).syncData(world);
			SkilltreemkpModVariables.WorldVariables.get(world).defaultpoints = SkilltreemkpModVariables.config.get("defaultpoints").getAsDouble();
			SkilltreemkpModVariables.WorldVariables.get(world).syncData(world);
			// The JSON key DefaultRampUpValue feeds the field RampUpDefault, so the two names
			// differ.
			SkilltreemkpModVariables.WorldVariables.get(world).RampUpDefault = SkilltreemkpModVariables.config.get("DefaultRampUpValue").getAsDouble();
			SkilltreemkpModVariables.WorldVariables.get(world).syncData(world);
			// getAsBoolean on a non-boolean primitive yields true only for the text true, in any
			// letter case.
			SkilltreemkpModVariables.WorldVariables.get(world).multiplayer = SkilltreemkpModVariables.config.get("multiplayer").getAsBoolean();
			SkilltreemkpModVariables.WorldVariables.get(world).syncData(world);
			SkilltreemkpModVariables.WorldVariables.get(world).rampup = SkilltreemkpModVariables.config.get("rampup").getAsBoolean();
			SkilltreemkpModVariables.WorldVariables.get(world).syncData(world);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
