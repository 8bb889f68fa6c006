package net.telravio.skilltreemkp.init;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.EntityAttributeModificationEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * EntityAttributeModificationEvent is posted on the mod bus, so this class listens there; the
 * nested class uses the default Forge bus, where PlayerEvent.Clone is posted.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class SkilltreemkpModAttributes {
	public static final DeferredRegister<Attribute> REGISTRY = DeferredRegister.create(ForgeRegistries.ATTRIBUTES, "skilltreemkp");
	/**
	 * Default 20.0, kept within 0.0 to 250.
	 */
	public static final RegistryObject<Attribute> RAMPUP = REGISTRY.register("rampup",
			() -> new RangedAttribute("attribute.skilltreemkp.rampup", 20.0, 0.0, 250).m_22084_(true));

	@SubscribeEvent
	public static void addAttributes(EntityAttributeModificationEvent event) {
		// Attaches RAMPUP to this entity type so its instances carry the attribute.
		event.add(EntityType.f_20532_, RAMPUP.get());
	}

	@Mod.EventBusSubscriber
	public static class PlayerAttributesSync {
		@SubscribeEvent
		public static void playerClone(PlayerEvent.Clone event) {
			Player oldPlayer = event.getOriginal();
			Player newPlayer = event.getEntity();
			newPlayer.m_21051_(RAMPUP.get()).m_22100_(oldPlayer.m_21051_(RAMPUP.get()).m_22115_());
		}
	}
}
