/*
 * Registers four attributes, attaches them to entity types and copies their values when a player
 * is cloned. RAMPUP, DAMAGE_DEALT and POINTS are attached only to entity type f_20532_, while
 * MULTIPLIER goes on every type the attribute event lists, so any target can carry one. The damage
 * procedure uses these attributes as per-entity state: damage counted, the current threshold,
 * points not yet spent, and the target's multiplier.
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
     * Deferred register for the attributes below under the skilltreemkp namespace;
     * RegistryObject.get() in the handlers resolves only once these entries are registered.
     */
    public static final DeferredRegister<Attribute> REGISTRY = DeferredRegister.create(ForgeRegistries.ATTRIBUTES, "skilltreemkp");
    /**
     * The arguments are name key, default, minimum and maximum, so the damage threshold starts at
     * 100 and has a range of 0 to 10000.
     */
    public static final RegistryObject<Attribute> RAMPUP = REGISTRY.register("rampup",
            () -> new RangedAttribute("attribute.skilltreemkp.rampup", 100, 0, 10000).m_22084_(true));
    public static final RegistryObject<Attribute> DAMAGE_DEALT = REGISTRY.register("damage_dealt",
            () -> new RangedAttribute("attribute.skilltreemkp.damage_dealt", 0, 0, 10000).m_22084_(true));
    /**
     * With a default of 1, a target that has no other value counts damage at face value in the
     * damage procedure.
     */
    public static final RegistryObject<Attribute> MULTIPLIER = REGISTRY.register("multiplier",
            () -> new RangedAttribute("attribute.skilltreemkp.multiplier", 1, 0, 10000).m_22084_(true));
    public static final RegistryObject<Attribute> POINTS = REGISTRY.register("points",
            () -> new RangedAttribute("attribute.skilltreemkp.points", 0, 0, 10000).m_22084_(true));

    @SubscribeEvent
    public static void addAttributes(EntityAttributeModificationEvent event) {
        event.add(EntityType.f_20532_, RAMPUP.get());
        event.add(EntityType.f_20532_, DAMAGE_DEALT.get());
        // MULTIPLIER goes on every reported type, not only f_20532_, because the damage procedure
        // reads it from whatever entity is hit.
        event.getTypes().forEach(entity -> event.add(entity, MULTIPLIER.get()));
        event.add(EntityType.f_20532_, POINTS.get());
    }

    /**
     * Declared without a bus argument so it subscribes on the Forge game bus, where
     * PlayerEvent.Clone fires, while the outer class listens on the mod bus for the attribute
     * event.
     */
    @Mod.EventBusSubscriber
    public static class PlayerAttributesSync {
        @SubscribeEvent
        public static void playerClone(PlayerEvent.Clone event) {
            Player oldplayer = event.getOriginal();
            Player newplayer = event.getEntity();
            // Copies the m_22115_ value of each of the four attributes from the old player into
            // the new one through m_22100_; the four lines do not depend on each other.
            newplayer.m_21051_(RAMPUP.get()).m_22100_(oldplayer.m_21051_(RAMPUP.get()).m_22115_());
            newplayer.m_21051_(DAMAGE_DEALT.get()).m_22100_(oldplayer.m_21051_(DAMAGE_DEALT.get()).m_22115_());
            newplayer.m_21051_(MULTIPLIER.get()).m_22100_(oldplayer.m_21051_(MULTIPLIER.get()).m_22115_());
            newplayer.m_21051_(POINTS.get()).m_22100_(oldplayer.m_21051_(POINTS.get()).m_22115_());
        }
    }
}
