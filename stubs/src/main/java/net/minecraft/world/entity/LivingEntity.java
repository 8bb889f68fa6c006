package net.minecraft.world.entity;

import java.util.List;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.level.Level;

/** Stand-in for Minecraft's LivingEntity: health, and the attributes its type got. */
public class LivingEntity extends Entity {
    public float health;
    private final AttributeMap attributes;

    public LivingEntity(EntityType<? extends LivingEntity> type, Level level, String name, float health) {
        super(level, name);
        // The start health is passed in here, whereas the game starts each living entity at its
        // max health.
        this.health = health;
        attributes = new AttributeMap(level.m_7654_().attributeSets.getOrDefault(type, List.of()));
    }

    public float m_21223_() {
        return health;
    }

    public AttributeMap m_21204_() {
        return attributes;
    }

    /** Null where the entity has no such attribute. */
    public AttributeInstance m_21051_(Attribute attribute) {
        return attributes.instances.get(attribute);
    }
}
