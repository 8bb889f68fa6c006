package net.minecraftforge.event.entity;

import java.util.List;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraftforge.eventbus.api.Event;

/** Stand-in for Forge's EntityAttributeModificationEvent: adds attributes to the sets of the entity types that have one. */
public class EntityAttributeModificationEvent extends Event {
    private final Map<EntityType<? extends LivingEntity>, List<Attribute>> attributes;

    public EntityAttributeModificationEvent(Map<EntityType<? extends LivingEntity>, List<Attribute>> attributes) {
        this.attributes = attributes;
    }

    public void add(EntityType<? extends LivingEntity> entityType, Attribute attribute) {
        attributes.get(entityType).add(attribute);
    }

    public List<EntityType<? extends LivingEntity>> getTypes() {
        return List.copyOf(attributes.keySet());
    }
}
