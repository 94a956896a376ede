/*
 * Adapts one FlowCollector class to many unrelated pipelines. The integer label picks the branch,
 * and owner and extra are cast to whatever that branch expects, so a mismatched pairing fails with
 * ClassCastException on the first emit rather than at construction. Most branches transform the
 * incoming value and forward it to a downstream FlowCollector held in owner. The others act
 * directly: they drive an offset animation, update ripple and state-layer visuals, build and push
 * an address form setup, or turn subscriber counts into a one-time sharing START command.
 */
package ui.flow

import accountmodel.Account
import accountmodel.AccountStatus
import accounts.AccountManager
import address.AddressField
import address.AddressRepository
import addressmapping.AddressDetailsMapping
import android.content.res.Resources
import androidx.fragment.app.v_2
import animation.AnimatedValue
import animation.Easings
import animation.Tween
import callbacks.ViewModelCallback
import checkout.CheckoutViewModel
import com.airbnb.mvrx.MavericksState
import com.stripe.android.core.model.Country
import com.stripe.android.model.PaymentIntent
import com.stripe.android.model.StripeIntent
import com.stripe.android.paymentsheet.addresselement.AddressDetails
import com.stripe.android.paymentsheet.addresselement.AddressLauncher.AdditionalFieldsConfiguration.FieldConfiguration
import com.stripe.android.paymentsheet.addresselement.g_2
import com.stripe.android.paymentsheet.model.PaymentSelection
import com.stripe.android.ui.core.Amount
import com.stripe.android.uicore.elements.IdentifierSpec
import com.stripe.android.view.BecsDebitBanks
import components.FormControllerComponent
import elements.FieldRequirement
import elements.FixedLengthElement
import elements.IdentifiedFieldElement
import elements.NewAddressType
import elements.PhoneFormat
import elements.PhoneFormats
import elements.PhoneNumberController
import elements.PrefilledAddressType
import elements.SectionFieldElement
import entry.FieldEntry
import forms.ElementsFactory
import formstate.FormSetup
import geometry.PackedOffset
import injection.FormControllerBuilder
import injection.SharedComponent
import interaction.DragCancel
import interaction.DragStart
import interaction.DragStop
import interaction.FocusGained
import interaction.FocusLost
import interaction.HoverEnd
import interaction.HoverStart
import interaction.Interaction
import interaction.Press
import interaction.PressCancel
import interaction.PressRelease
import measurement.isSpecified
import ripple.RippleDefaults
import ripple.RippleInstance
import runtime.StateValue
import sheet.LoadingScreen
import sheet.SheetStateHolder
import specs.AddressFieldsElement
import specs.AddressSpec
import specs.BankDirectory
import specs.EntryElement
import specs.LayoutSpec
import specs.ValueElement
import support.ComponentUtils

import javax.inject.Provider

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.launch

/**
 * label selects the behaviour in emit. The meaning of owner and extra changes with each label, so
 * the three must always be supplied as a matched set.
 */
class SwitchingCollector<T>(val label: Int, val owner: Any?, val extra: Any?) : FlowCollector<T> {

	@Suppress("UNCHECKED_CAST")
	override suspend fun emit(value: T) {
		// Any label not listed, including negative ones, falls through to the subscriber-count
		// handling at the end.
		when (label) {
			0 -> {
				val target = (value as PackedOffset).packedValue
				val animatable = owner as AnimatedValue
				// Animates only when both offsets are specified and their axis values differ.
				// Every other case, including an unspecified current or target offset, jumps
				// straight to the target.
				if (isSpecified((animatable.currentValue() as PackedOffset).packedValue) && isSpecified(target) &&
					PackedOffset.axisValue((animatable.currentValue() as PackedOffset).packedValue) != PackedOffset.axisValue(target)
				) {
					(extra as CoroutineScope).launch {
						animatable.animateTo(PackedOffset(target))
					}
				} else {
					animatable.snapTo(PackedOffset(target))
				}
			}

			1 -> {
				val interaction = value as Interaction
				val rippleInstance = owner as RippleInstance
				when (interaction) {
					is Press -> {
						// Press adds a ripple, while release and cancel remove the ripple keyed by
						// the originating press. The state layer below handles only hover, focus
						// and drag.
						rippleInstance.addRipple(interaction, extra as CoroutineScope)
					}
					is PressRelease -> {
						rippleInstance.removeRipple(interaction.press)
					}
					is PressCancel -> {
						rippleInstance.removeRipple(interaction.press)
					}
					else -> {
						val scope = extra as CoroutineScope
						val stateLayer = rippleInstance.stateLayer
						val isHover = interaction is HoverStart
						val interactions = stateLayer.interactions
						// Each end event removes its matching start event, so the list holds only
						// interactions that are still active. Any other interaction type returns
						// before the state layer is touched.
						when (interaction) {
							is HoverStart -> interactions.add(interaction)
							is HoverEnd -> interactions.remove(interaction.enter)
							is FocusGained -> interactions.add(interaction)
							is FocusLost -> interactions.remove(interaction.focus)
							is DragStart -> interactions.add(interaction)
							is DragStop -> interactions.remove(interaction.start)
							is DragCancel -> interactions.remove(interaction.start)
							else -> return
						}
						// The most recent interaction still active decides the state layer
						val newInteraction = interactions.lastOrNull()
						// Nothing is launched when the topmost active interaction is unchanged,
						// which avoids restarting a fade for the same state.
						if (stateLayer.currentInteraction != newInteraction) {
							val block: suspend CoroutineScope.() -> Unit
							if (newInteraction != null) {
								// The alpha follows the event just received, not newInteraction.
								// When a hover ends but a focus is still active, the event is
								// HoverEnd, so the target alpha is 0.0f.
								val targetAlpha = if (isHover) {
									stateLayer.rippleAlpha.value.hoveredAlpha
								} else if (interaction is FocusGained) {
									stateLayer.rippleAlpha.value.focusedAlpha
								} else if (interaction is DragStart) {
									stateLayer.rippleAlpha.value.draggedAlpha
								} else {
									0.0f
								}
								val spec = when (newInteraction) {
									is HoverStart -> RippleDefaults.defaultTween
									is FocusGained -> Tween(45, Easings.linear, 2)
									is DragStart -> Tween(45, Easings.linear, 2)
									else -> RippleDefaults.defaultTween
								}
								block = { stateLayer.fadeIn(targetAlpha, spec) }
							} else {
								val previous = stateLayer.currentInteraction
								// The condition reduces to whether previous is a DragStart. Only a
								// drag uses the 150-long linear tween, and every other case uses
								// the default tween.
								val spec = if (previous is HoverStart || previous is FocusGained || previous !is DragStart) {
									RippleDefaults.defaultTween
								} else {
									Tween(150, Easings.linear, 2)
								}
								block = { stateLayer.fadeOut(spec) }
							}
							// currentInteraction is updated right after launching, without waiting
							// for the fade, so the next emit compares against the new state.
							scope.launch(block = block)
							stateLayer.currentInteraction = newInteraction
						}
					}
				}
			}

			2 -> {
				val collector = owner as FlowCollector<Any?>
				val state = value as MavericksState
				// The selector function is read from the state value on every emit. A selector
				// swapped in later applies to the states that follow.
				val mapped = ((extra as StateValue<*>).value as (MavericksState) -> Any?).invoke(state)
				collector.emit(mapped)
			}

			3 -> {
				val collector = owner as FlowCollector<Any?>
				val account = value as Account?
				val status = account?.status ?: run {
					val accountManager = extra as AccountManager
					val email = accountManager.config.email
					if (email == null) {
						null
					} else {
						accountManager.lookupAccount(email, true)
							.map { it?.status }
							.getOrElse { AccountStatus.Error }
					}
				} ?: AccountStatus.SignedOut
				collector.emit(status)
			}

			4 -> {
				val details = value as AddressDetails?
				val initialValues = if (details != null) {
					AddressDetailsMapping.toIdentifierMap(details, null)
				} else {
					emptyMap()
				}
				val viewModel = owner as g_2
				val formFlow = viewModel.i
				val builder = (extra as Provider<*>).get() as FormControllerBuilder
				// These builder fields must be assigned before the checkRequirement calls below,
				// which validate viewOnlyFields, coroutineScope and merchantName.
				builder.viewOnlyFields = emptySet()
				builder.coroutineScope = ComponentUtils.viewModelScopeOf(viewModel)
				builder.stripeIntent = null
				builder.merchantName = ""
				builder.additionalValues = null
				val country = details?.b?.c
				// When no country is present, a NewAddressType spec is used. Any country value
				// selects PrefilledAddressType.
				val isNewAddress = country == null
				val configuration = viewModel.d.b
				val onNavigation = ViewModelCallback(viewModel, 27)
				// A missing configuration, or a missing field setting, leaves the phone field
				// OPTIONAL. Each configured value maps one-to-one onto a FieldRequirement.
				val phoneRequirement = when (configuration?.e?.a) {
					null -> FieldRequirement.OPTIONAL
					FieldConfiguration.HIDDEN -> FieldRequirement.HIDDEN
					FieldConfiguration.OPTIONAL -> FieldRequirement.OPTIONAL
					FieldConfiguration.REQUIRED -> FieldRequirement.REQUIRED
				}
				val addressSpec = AddressSpec(
					if (isNewAddress) {
						NewAddressType(configuration?.D, configuration?.E, phoneRequirement, onNavigation)
					} else {
						PrefilledAddressType(configuration?.D, configuration?.E, phoneRequirement, onNavigation)
					},
					false,
					39
				)
				val allowedCountries = configuration?.c
				// Restricts the address spec to the configured countries, if any
				val restrictedSpec = if (allowedCountries != null) {
					// Copies every property of addressSpec except the country list, which is
					// replaced by allowedCountries.
					AddressSpec(
						addressSpec.apiPath,
						allowedCountries,
						addressSpec.displayFields,
						addressSpec.showLabel,
						addressSpec.type,
						addressSpec.hideCountry
					)
				} else {
					null
				}
				builder.formLayout = LayoutSpec(listOf(restrictedSpec ?: addressSpec))
				builder.initialValues = initialValues
				ComponentUtils.checkRequirement(Set::class.java, builder.viewOnlyFields)
				ComponentUtils.checkRequirement(CoroutineScope::class.java, builder.coroutineScope)
				ComponentUtils.checkRequirement(String::class.java, builder.merchantName)
				val controllerComponent = FormControllerComponent(
					builder.sharedComponent,
					builder.formLayout,
					builder.initialValues,
					builder.additionalValues,
					builder.viewOnlyFields,
					builder.stripeIntent,
					builder.merchantName
				)
				val formLayout = controllerComponent.formLayout as LayoutSpec
				val sharedComponent = controllerComponent.sharedComponent as SharedComponent
				// The address repository is built from the shared component's resources and work
				// context providers, and each provider is resolved once per emit.
				val addressRepository = AddressRepository(
					sharedComponent.resourcesProvider.get() as Resources,
					sharedComponent.workContextProvider.get() as CoroutineContext
				)
				val context = sharedComponent.context
				val merchantName = controllerComponent.merchantName as String
				val stripeIntent = controllerComponent.stripeIntent as StripeIntent?
				val values = controllerComponent.initialValues as Map<IdentifierSpec, String?>
				val additionalValues = controllerComponent.additionalValues as Map<IdentifierSpec, String?>?
				val viewOnlyFields = controllerComponent.viewOnlyFields as Set<IdentifierSpec>
				if (stripeIntent is PaymentIntent) {
					val amount = stripeIntent.c
					if (amount != null) {
						val currency = stripeIntent.H
						if (currency != null) {
							Amount(amount, currency)
						}
					}
				}
				// The null and false arguments are passed as literals, independent of the builder
				// values above.
				val elementsFactory = ElementsFactory(
					addressRepository,
					values,
					additionalValues,
					null,
					false,
					merchantName,
					context,
					viewOnlyFields
				)
				formFlow.k(FormSetup(formLayout, elementsFactory))
			}

			5 -> {
				val collector = owner as FlowCollector<Any?>
				val enabled = value as Boolean
				// Values that arrive while a LoadingScreen is showing are dropped, not buffered,
				// so the value after loading ends may arrive late.
				if ((extra as SheetStateHolder).currentScreen.value !is LoadingScreen) {
					collector.emit(enabled)
				}
			}

			6 -> {
				val collector = owner as FlowCollector<Any?>
				// Forwards the value only when it differs, by equals, from the view model's
				// current selection. Re-emitting the selection that is already applied is
				// therefore suppressed.
				if (value as PaymentSelection? != (extra as CheckoutViewModel).selection.value) {
					collector.emit(value)
				}
			}

			7 -> {
				val collector = owner as FlowCollector<Any?>
				val query = value as String
				val banks = (extra as BankDirectory).banks as Iterable<BecsDebitBanks.Bank>
				// Matching is case-sensitive because ignoreCase is false. When no bank matches,
				// the emitted value is null, and when several match, only the first in list order
				// is used.
				collector.emit(
					banks.filter { query.startsWith(it.a, false) }.map { it.b }
						.firstOrNull()
				)
			}

			8 -> {
				val collector = owner as FlowCollector<Any?>
				val country = value as String?
				val fields = when ((extra as AddressFieldsElement).fieldsMode.ordinal) {
					0 -> {
						when (country) {
							"CA", "GB", "US" -> AddressField.values()
								.filter { it != AddressField.Regional && it != AddressField.Name }
								.map { it.identifier }
							else -> AddressField.values()
								.filter { it != AddressField.Name }
								.map { it.identifier }
						}.toSet()
					}
					1 -> {
						AddressField.values().map { it.identifier }.toSet()
					}
					2 -> {
						emptySet()
					}
					else -> throw v_2(10)
				}
				collector.emit(fields)
			}

			9 -> {
				val collector = owner as FlowCollector<Any?>
				collector.emit(value as String)
			}

			10 -> {
				val collector = owner as FlowCollector<Any?>
				// Wraps the entry as a single-pair list keyed by the element's identifier.
				// Branches 11, 14 and 15 produce the same shape.
				collector.emit(listOf((extra as EntryElement).identifier to (value as FieldEntry)))
			}

			11 -> {
				val collector = owner as FlowCollector<Any?>
				collector.emit(listOf((extra as ValueElement).identifier to (value as FieldEntry)))
			}

			12 -> {
				val collector = owner as FlowCollector<Any?>
				val text = value as String
				val element = extra as FixedLengthElement
				val identifier = element.identifier
				// The entry is complete only at exactly the format's length. With a 6-character
				// format, "12345" gives false and "123456" gives true.
				val entry = FieldEntry(text, text.length == element.format.length)
				collector.emit(listOf(identifier to entry))
			}

			13 -> {
				val collector = owner as FlowCollector<Any?>
				val index = (value as Number).toInt()
				// The index must fall inside the country list. The country code is upper-cased
				// before lookup, so a lowercase code still finds its format.
				val countryCode = ((extra as PhoneNumberController).countryConfig.countries[index] as Country).a.a
				// When no format exists for the country, the emitted value is null. A pattern such
				// as "(###) ###-####" emits 10.
				val format = PhoneFormats.formatsByCountry[countryCode.uppercase()] as PhoneFormat?
				// Number of digit placeholders in the country's phone pattern
				collector.emit(format?.pattern?.count { it == '#' })
			}

			14 -> {
				val collector = owner as FlowCollector<Any?>
				collector.emit(listOf((extra as SectionFieldElement).identifier to (value as FieldEntry)))
			}

			15 -> {
				val collector = owner as FlowCollector<Any?>
				collector.emit(listOf((extra as IdentifiedFieldElement).identifier() to (value as FieldEntry)))
			}

			else -> {
				onSubscriptionCount((value as Number).toInt())
			}
		}
	}

	// Sends START once, on the first positive subscriber count
	@Suppress("UNCHECKED_CAST")
	suspend fun onSubscriptionCount(count: Int) {
		// Counts of zero or below do nothing. A later drop to zero never resets the flag, so START
		// is not sent again for the same BooleanRef.
		if (count > 0) {
			val started = owner as Ref.BooleanRef
			if (!started.element) {
				started.element = true
				(extra as FlowCollector<SharingCommand>).emit(SharingCommand.START)
			}
		}
	}
}
