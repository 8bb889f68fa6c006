/*
 * Registers four entity attributes, each clamped to the range 0 to 10000, through a deferred
 * register. When Forge builds entity attribute maps, it attaches them to entity types. When a
 * player entity is replaced by a clone, it carries the ramp-up value over to the new one. The
 * registry objects are only resolved with get() inside event handlers, after registration has run.
 */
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

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class SkilltreemkpModAttributes {
	/**
	 * Every attribute id is placed under the skilltreemkp namespace, so RAMPUP's key becomes
	 * skilltreemkp:rampup.
	 */
	public static final DeferredRegister<Attribute> REGISTRY = DeferredRegister.create(ForgeRegistries.ATTRIBUTES, "skilltreemkp");
	/**
	 * Default 20.0, kept within 0.0 to 10000, the top of MaxRampUpValue.
	 */
	public static final RegistryObject<Attribute> RAMPUP = REGISTRY.register("rampup",
			() -> new RangedAttribute("attribute.skilltreemkp.rampup", 20.0, 0.0, 10000).m_22084_(true));
	public static final RegistryObject<Attribute> DAMAGE_DEALT = REGISTRY.register("damage_dealt",
			() -> new RangedAttribute("attribute.skilltreemkp.damage_dealt", 0, 0, 10000).m_22084_(true));
	/**
	 * Defaults to 1 rather than 0, unlike DAMAGE_DEALT and POINTS.
	 */
	public static final RegistryObject<Attribute> MULTIPLIER = REGISTRY.register("multiplier",
			() -> new RangedAttribute("attribute.skilltreemkp.multiplier", 1, 0, 10000).m_22084_(true));
	public static final RegistryObject<Attribute> POINTS = REGISTRY.register("points",
			() -> new RangedAttribute("attribute.skilltreemkp.points", 0, 0, 10000).m_22084_(true));

	@SubscribeEvent
	public static void addAttributes(EntityAttributeModificationEvent event) {
		// Attaches RAMPUP, DAMAGE_DEALT and POINTS to this entity type so its instances carry them;
		// every listed type carries MULTIPLIER, which DamageProcedure reads on the target.
		event.add(EntityType.f_20532_, RAMPUP.get());
		event.add(EntityType.f_20532_, DAMAGE_DEALT.get());
		event.getTypes().forEach(entity -> event.add(entity, MULTIPLIER.get()));
		event.add(EntityType.f_20532_, POINTS.get());
	}

	/**
	 * Listens on the game event bus rather than the mod bus, because PlayerEvent.Clone is a game
	 * event.
	 */
	@Mod.EventBusSubscriber
	public static class PlayerAttributesSync {
		@SubscribeEvent
		public static void playerClone(PlayerEvent.Clone event) {
			Player oldPlayer = event.getOriginal();
			Player newPlayer = event.getEntity();
			// Only RAMPUP's base value is copied, so DAMAGE_DEALT and POINTS start from their
			// defaults on the clone, and no modifiers are carried over.
			newPlayer.m_21051_(RAMPUP.get()).m_22100_(oldPlayer.m_21051_(RAMPUP.get()).m_22115_());
		}
	}
}
