/*
 * Keeps per-world values in a SavedData subclass that writes six fields to an NBT tag and reads
 * them back under the same keys. It also holds a JSON object and the path config/skilltreemkp.json
 * under the game directory. On a ServerLevel, get asks the level's data storage for the entry
 * named DATA_NAME, giving it load and the constructor.
 */
package net.telravio.skilltreemkp.network;

import com.google.gson.JsonObject;

import java.io.File;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraftforge.fml.loading.FMLPaths;

public class SkilltreemkpModVariables {
	public static File configFile = new File(FMLPaths.GAMEDIR.get().toFile(), "config/skilltreemkp.json");
	public static JsonObject config = new JsonObject();

	public static class WorldVariables extends SavedData {
		public static final String DATA_NAME = "skilltreemkp_worldvars";
		public double lowhp = 0;
		public double highhp = 0;
		public double defaultpoints = 0;
		public double RampUpDefault = 0;
		public boolean multiplayer = false;
		public boolean rampup = false;

		/**
		 * Each key read here has to match the one written in m_7176_, or that value is lost on
		 * reload.
		 */
		public static WorldVariables load(CompoundTag tag) {
			WorldVariables data = new WorldVariables();
			data.lowhp = tag.m_128459_("lowhp");
			data.highhp = tag.m_128459_("highhp");
			data.defaultpoints = tag.m_128459_("defaultpoints");
			data.RampUpDefault = tag.m_128459_("RampUpDefault");
			data.multiplayer = tag.m_128471_("multiplayer");
			data.rampup = tag.m_128471_("rampup");
			return data;
		}

		@Override
		public CompoundTag m_7176_(CompoundTag nbt) {
			nbt.m_128347_("lowhp", lowhp);
			nbt.m_128347_("highhp", highhp);
			nbt.m_128347_("defaultpoints", defaultpoints);
			nbt.m_128347_("RampUpDefault", RampUpDefault);
			nbt.m_128379_("multiplayer", multiplayer);
			nbt.m_128379_("rampup", rampup);
			return nbt;
		}

		public void syncData(LevelAccessor world) {
			this.m_77762_();
		}

		/**
		 * Shared by every call to get with a level that is not a ServerLevel, and not held by any
		 * level's data storage.
		 */
		static WorldVariables clientSide = new WorldVariables();

		public static WorldVariables get(LevelAccessor world) {
			if (world instanceof ServerLevel level) {
				return level.m_8895_().m_164861_(WorldVariables::load, WorldVariables::new, DATA_NAME);
			} else {
				return clientSide;
			}
		}
	}
}
