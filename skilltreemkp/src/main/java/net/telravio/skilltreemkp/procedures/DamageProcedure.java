/*
 * Turns damage dealt by a qualifying player into skill tree points. A LivingHurtEvent, or a direct
 * call to the public execute, reaches the private execute, which acts only when the attacker is a
 * ServerPlayer that passes the advancement check. Each hit adds capped, multiplied damage to the
 * attacker's DAMAGE_DEALT. Once that reaches RAMPUP, whole thresholds become POINTS, the used
 * damage is removed and the threshold may grow. Whole POINTS are then spent through the skilltree
 * command, with all state kept in attacker attributes and tuned by ConfigConfiguration.
 */
package net.telravio.skilltreemkp.procedures;

import java.text.DecimalFormat;

import javax.annotation.Nullable;

import net.telravio.skilltreemkp.configuration.ConfigConfiguration;
import net.telravio.skilltreemkp.init.SkilltreemkpModAttributes;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * No bus is given, so the handler listens on the Forge game bus, where LivingHurtEvent is posted
 * before the damage is applied.
 */
@Mod.EventBusSubscriber
public class DamageProcedure {
	@SubscribeEvent
	public static void onEntityAttacked(LivingHurtEvent event) {
		if (event != null && event.getEntity() != null) {
			// The target is the hurt entity and the attacker comes from the damage source through
			// m_7639_; if that yields null, the private method returns early.
			execute(event, event.getEntity(), event.getSource().m_7639_(), event.getAmount());
		}
	}

	/**
	 * Entry point for callers that have no event; it runs the same logic with a null event.
	 */
	public static void execute(Entity entity, Entity sourceentity, double amount) {
		execute(null, entity, sourceentity, amount);
	}

	private static void execute(@Nullable Event event, Entity entity, Entity sourceentity, double amount) {
		// Both entities are needed, since later steps read the target for the cap and the attacker
		// for every attribute.
		if (entity == null || sourceentity == null)
			return;
		// Debug stays false unless the attacker passes the check below, so the config flag is read
		// only for qualifying players.
		boolean debug = false;
		// only server players holding the "skilltreemkp:transfem" advancement collect damage
		if ((sourceentity instanceof ServerPlayer _plr1 && (_plr1.m_9236_() instanceof ServerLevel)
				? _plr1.m_8960_().m_135996_(_plr1.f_8924_.m_129889_().m_136041_(new ResourceLocation("skilltreemkp:transfem"))).m_8193_()
				: false)) {
			debug = ConfigConfiguration.DEBUG.get();
			// damage counted is capped at the target's remaining health and scaled by its multiplier
			if (sourceentity instanceof LivingEntity _livEnt75 && _livEnt75.m_21204_().m_22171_(SkilltreemkpModAttributes.DAMAGE_DEALT.get())) {
				// Both the hit and the target's health are rounded to two places with Math.round(x
				// * 100) / 100 before the smaller one is taken. Example: a 7.456 hit rounds to
				// 7.46, and on a target at 5 remaining health with multiplier 2 this adds 5 × 2 =
				// 10. A target that is not a LivingEntity, or lacks MULTIPLIER, gets a multiplier
				// of 0 and adds nothing.
				_livEnt75.m_21051_(SkilltreemkpModAttributes.DAMAGE_DEALT.get()).m_22100_((sourceentity instanceof LivingEntity _livEnt74 && _livEnt74.m_21204_().m_22171_(SkilltreemkpModAttributes.DAMAGE_DEALT.get()) ? _livEnt74.m_21051_(SkilltreemkpModAttributes.DAMAGE_DEALT.get()).m_22115_() : 0) + ((Math.round((amount) * 100.0) / 100.0 <= (Math.round(((entity instanceof LivingEntity _livEnt71 ? _livEnt71.m_21223_() : -1)) * 100.0) / 100.0)
						? (Math.round((amount) * 100.0) / 100.0)
						: (Math.round(((entity instanceof LivingEntity _livEnt70 ? _livEnt70.m_21223_() : -1)) * 100.0) / 100.0))
						* ((entity instanceof LivingEntity _ent && _ent.m_21204_().m_22171_(SkilltreemkpModAttributes.MULTIPLIER.get())) ? _ent.m_21051_(SkilltreemkpModAttributes.MULTIPLIER.get()).m_22115_() : 0)));
			}
			// Sent after the update, so the total shown already includes this hit; the added
			// amount is recomputed with the same formula.
			if (debug && sourceentity instanceof Player _player && !_player.m_9236_().m_5776_()) {
				_player.m_5661_(Component.m_237113_("added "
						+ ((Math.round(amount * 100.0) / 100.0 <= (Math.round(((entity instanceof LivingEntity _livEnt68 ? _livEnt68.m_21223_() : -1)) * 100.0) / 100.0)
								? (Math.round(amount * 100.0) / 100.0)
								: (Math.round(((entity instanceof LivingEntity _livEnt67 ? _livEnt67.m_21223_() : -1)) * 100.0) / 100.0))
								* ((entity instanceof LivingEntity _livEnt66 && _livEnt66.m_21204_().m_22171_(SkilltreemkpModAttributes.MULTIPLIER.get()))
										? _livEnt66.m_21051_(SkilltreemkpModAttributes.MULTIPLIER.get()).m_22115_()
										: 0))
						+ " to attribute \"DamageDealt\", value is now "
						+ ((sourceentity instanceof LivingEntity _livEnt65 && _livEnt65.m_21204_().m_22171_(SkilltreemkpModAttributes.DAMAGE_DEALT.get()))
								? _livEnt65.m_21051_(SkilltreemkpModAttributes.DAMAGE_DEALT.get()).m_22115_()
								: 0)), false);
			}
			// Reached when accumulated damage meets the current threshold, for example
			// DAMAGE_DEALT 230 against RAMPUP 100.
			if (((sourceentity instanceof LivingEntity _livEnt80 && _livEnt80.m_21204_().m_22171_(SkilltreemkpModAttributes.DAMAGE_DEALT.get()))
					? _livEnt80.m_21051_(SkilltreemkpModAttributes.DAMAGE_DEALT.get()).m_22115_()
					: 0) >= ((sourceentity instanceof LivingEntity _livEnt79 && _livEnt79.m_21204_().m_22171_(SkilltreemkpModAttributes.RAMPUP.get()))
							? _livEnt79.m_21051_(SkilltreemkpModAttributes.RAMPUP.get()).m_22115_()
							: 0)) {
				if ((sourceentity instanceof LivingEntity _livEnt85 && _livEnt85.m_21204_().m_22171_(SkilltreemkpModAttributes.POINTS.get()))) {
					// Adds floor(damage / threshold) × config Points, so one hit can pay several
					// thresholds: floor(230 / 100) × 1 = 2. This must run before the subtraction
					// and the threshold growth below, because both change its inputs. Points is a
					// double, so fractions accumulate: 0.5 per threshold over 2 thresholds adds
					// 1.0.
					_livEnt85.m_21051_(SkilltreemkpModAttributes.POINTS.get())
							.m_22100_(((sourceentity instanceof LivingEntity _livEnt82 && _livEnt82.m_21204_().m_22171_(SkilltreemkpModAttributes.POINTS.get()))
									? _livEnt82.m_21051_(SkilltreemkpModAttributes.POINTS.get()).m_22115_()
									: 0)
									+ Math.floor(((sourceentity instanceof LivingEntity _livEnt76 && _livEnt76.m_21204_().m_22171_(SkilltreemkpModAttributes.DAMAGE_DEALT.get()))
											? _livEnt76.m_21051_(SkilltreemkpModAttributes.DAMAGE_DEALT.get()).m_22115_()
											: 0)
											/ ((sourceentity instanceof LivingEntity _livEnt77 && _livEnt77.m_21204_().m_22171_(SkilltreemkpModAttributes.RAMPUP.get()))
													? _livEnt77.m_21051_(SkilltreemkpModAttributes.RAMPUP.get()).m_22115_()
													: 0))
											* ConfigConfiguration.POINTS.get());
				}
				if (debug && sourceentity instanceof Player _player1 && !_player1.m_9236_().m_5776_()) {
					// Recomputes the same floor term, which still matches because DAMAGE_DEALT and
					// RAMPUP have not changed yet at this point.
					_player1.m_5661_(Component.m_237113_("added "
							+ Math.floor(((sourceentity instanceof LivingEntity _livEnt73 && _livEnt73.m_21204_().m_22171_(SkilltreemkpModAttributes.DAMAGE_DEALT.get()))
									? _livEnt73.m_21051_(SkilltreemkpModAttributes.DAMAGE_DEALT.get()).m_22115_()
									: 0)
									/ ((sourceentity instanceof LivingEntity _livEnt72 && _livEnt72.m_21204_().m_22171_(SkilltreemkpModAttributes.RAMPUP.get()))
											? _livEnt72.m_21051_(SkilltreemkpModAttributes.RAMPUP.get()).m_22115_()
											: 0))
									* ConfigConfiguration.POINTS.get()
							+ " to attribute \"points\", value is now "
							+ ((sourceentity instanceof LivingEntity _livEnt81 && _livEnt81.m_21204_().m_22171_(SkilltreemkpModAttributes.POINTS.get()))
									? _livEnt81.m_21051_(SkilltreemkpModAttributes.POINTS.get()).m_22115_()
									: 0)), false);
				}
				if ((sourceentity instanceof LivingEntity _livEnt89 && _livEnt89.m_21204_().m_22171_(SkilltreemkpModAttributes.DAMAGE_DEALT.get()))) {
					// Subtracts rampup × floor(damage / rampup), the whole thresholds paid above.
					// With the numbers above, 230 − 100 × 2 = 30 stays for later hits.
					_livEnt89.m_21051_(SkilltreemkpModAttributes.DAMAGE_DEALT.get())
							.m_22100_(((sourceentity instanceof LivingEntity _livEnt86 && _livEnt86.m_21204_().m_22171_(SkilltreemkpModAttributes.DAMAGE_DEALT.get()))
									? _livEnt86.m_21051_(SkilltreemkpModAttributes.DAMAGE_DEALT.get()).m_22115_()
									: 0)
									- ((sourceentity instanceof LivingEntity _livEnt87 && _livEnt87.m_21204_().m_22171_(SkilltreemkpModAttributes.RAMPUP.get()))
											? _livEnt87.m_21051_(SkilltreemkpModAttributes.RAMPUP.get()).m_22115_()
											: 0)
											* Math.floor(((sourceentity instanceof LivingEntity _livEnt84 && _livEnt84.m_21204_().m_22171_(SkilltreemkpModAttributes.DAMAGE_DEALT.get()))
													? _livEnt84.m_21051_(SkilltreemkpModAttributes.DAMAGE_DEALT.get()).m_22115_()
													: 0)
													/ ((sourceentity instanceof LivingEntity _livEnt83 && _livEnt83.m_21204_().m_22171_(SkilltreemkpModAttributes.RAMPUP.get()))
															? _livEnt83.m_21051_(SkilltreemkpModAttributes.RAMPUP.get()).m_22115_()
															: 0)));
				}
				// The threshold grows by one RampUpDamage step per qualifying hit, however many
				// thresholds were paid; for example, 100 becomes 110 with the default step of 10.
				if (ConfigConfiguration.RAMPUP.get()) {
					// The comparison uses the value before the step, so the sum passed on can
					// exceed MaxRampUpValue by up to one step.
					if (((sourceentity instanceof LivingEntity _livEnt88 && _livEnt88.m_21204_().m_22171_(SkilltreemkpModAttributes.RAMPUP.get()))
							? _livEnt88.m_21051_(SkilltreemkpModAttributes.RAMPUP.get()).m_22115_()
							: 0) < ConfigConfiguration.RAMPUPMAX.get()) {
						if ((sourceentity instanceof LivingEntity _livEnt91 && _livEnt91.m_21204_().m_22171_(SkilltreemkpModAttributes.RAMPUP.get()))) {
							_livEnt91.m_21051_(SkilltreemkpModAttributes.RAMPUP.get())
									.m_22100_(((sourceentity instanceof LivingEntity _livEnt90 && _livEnt90.m_21204_().m_22171_(SkilltreemkpModAttributes.RAMPUP.get()))
											? _livEnt90.m_21051_(SkilltreemkpModAttributes.RAMPUP.get()).m_22115_()
											: 0)
											+ ConfigConfiguration.RAMPUPDMG.get());
						}
						if (debug && sourceentity instanceof Player _player2 && !_player2.m_9236_().m_5776_()) {
							// Reports the step and the threshold as it stands after the change.
							_player2.m_5661_(Component.m_237113_("added " + ConfigConfiguration.RAMPUPDMG.get() + " to attribute \"rampup\", value is now "
									+ ((sourceentity instanceof LivingEntity _livEnt92 && _livEnt92.m_21204_().m_22171_(SkilltreemkpModAttributes.RAMPUP.get()))
											? _livEnt92.m_21051_(SkilltreemkpModAttributes.RAMPUP.get()).m_22115_()
											: 0)), false);
						}
					}
				}
			}
			// whole points are handed to the skill tree through its command, the fraction is kept
			if (((sourceentity instanceof LivingEntity _livEnt93 && _livEnt93.m_21204_().m_22171_(SkilltreemkpModAttributes.POINTS.get())) ? _livEnt93.m_21051_(SkilltreemkpModAttributes.POINTS.get()).m_22115_() : 0) >= 1) {
				// This runs on every qualifying hit, not only after a threshold is paid, so POINTS
				// left over from earlier hits are spent once they reach 1. The command runs as the
				// attacker at permission level 4 so that @s names them, and DecimalFormat("##")
				// prints the floored value with no decimals, so 2.5 sends "add 2".
				if (!sourceentity.m_9236_().m_5776_() && sourceentity.m_20194_() != null)
					sourceentity.m_20194_().m_129892_().m_230957_(
							new CommandSourceStack(CommandSource.f_80164_, sourceentity.m_20182_(), sourceentity.m_20155_(), sourceentity.m_9236_() instanceof ServerLevel _level ? _level : null, 4,
									sourceentity.m_7755_().getString(), sourceentity.m_5446_(), sourceentity.m_9236_().m_7654_(), sourceentity),
							("skilltree points add @s "
									+ new DecimalFormat("##").format((Math.floor((sourceentity instanceof LivingEntity _livEnt94 && _livEnt94.m_21204_().m_22171_(SkilltreemkpModAttributes.POINTS.get()))
											? _livEnt94.m_21051_(SkilltreemkpModAttributes.POINTS.get()).m_22115_()
											: 0)))));
				if ((sourceentity instanceof LivingEntity _livEnt97 && _livEnt97.m_21204_().m_22171_(SkilltreemkpModAttributes.POINTS.get()))) {
					// With POINTS at 2.5, 2 is removed here and 0.5 waits for later hits to add to
					// it.
					_livEnt97.m_21051_(SkilltreemkpModAttributes.POINTS.get())
							.m_22100_(((sourceentity instanceof LivingEntity _livEnt95 && _livEnt95.m_21204_().m_22171_(SkilltreemkpModAttributes.POINTS.get()))
									? _livEnt95.m_21051_(SkilltreemkpModAttributes.POINTS.get()).m_22115_()
									: 0)
									- Math.floor((sourceentity instanceof LivingEntity _livEnt96 && _livEnt96.m_21204_().m_22171_(SkilltreemkpModAttributes.POINTS.get()))
											? _livEnt96.m_21051_(SkilltreemkpModAttributes.POINTS.get()).m_22115_()
											: 0));
				}
			}
		}
	}
}
