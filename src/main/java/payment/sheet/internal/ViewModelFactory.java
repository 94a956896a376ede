/*
 * Builds one of three view models on demand from dependencies fixed at construction. Each
 * constructor sets kind to 0, 1 or 2 and stores its arguments in primary, secondary and tertiary,
 * whose types differ per kind. The method a casts them back by kind, so what each constructor
 * stores and the branch that reads it must stay in step. Kind 0 yields an AutocompleteViewModel
 * through an autocomplete subcomponent, and kind 1 a FormViewModel through a form subcomponent.
 * Kind 2 yields a PaymentAuthWebViewModel from a new request executor and analytics request
 * factory.
 */
package payment.sheet.internal;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.t1_2;

import com.stripe.android.auth.PaymentBrowserAuthContract$Args;
import com.stripe.android.paymentsheet.addresselement.AddressElementActivityContract$Args;
import com.stripe.android.paymentsheet.paymentdatacollection.FormArguments;

import webauth.PaymentAuthWebViewModel;

import javax.inject.Provider;

import kotlinx.coroutines.m0_2;

// One factory class for three view models; kind selects which one is built.
public final class ViewModelFactory implements t1_2 {
   /**
    * Kind 0: provider of the autocomplete subcomponent builder; kind 1: provider of the form
    * subcomponent builder; kind 2: the Application.
    */
   public final Object primary;
   /**
    * Kind 0: AutocompleteArgs; kind 1: FormArguments; kind 2: the Logger.
    */
   public final Object secondary;
   /**
    * Kind 0: supplier invoked in a for the Application; kind 1: the checkbox flow; kind 2: the
    * auth arguments.
    */
   public final Object tertiary;
   public final int kind;

   /**
    * Only the builder provider is null-checked here; a null autocompleteArgs, a null supplier or a
    * null supplied Application instead fails later inside a.
    */
   public ViewModelFactory(Provider builderProvider, AutocompleteArgs autocompleteArgs, suppliers.ApplicationSupplier applicationSupplier) {
      super();
      this.kind = 0;
      checks.KotlinChecks.checkNotNullParameter(builderProvider, "autoCompleteViewModelSubcomponentBuilderProvider");
      this.primary = builderProvider;
      this.secondary = autocompleteArgs;
      this.tertiary = applicationSupplier;
   }

   /**
    * Parameter order differs from slot order: the provider, passed last, goes to primary, matching
    * where kind 0 keeps its provider.
    */
   public ViewModelFactory(FormArguments config, kotlinx.coroutines.flow.Flow showCheckboxFlow, Provider formViewModelSubComponentBuilderProvider) {
      super();
      this.kind = 1;
      checks.KotlinChecks.checkNotNullParameter(config, "config");
      checks.KotlinChecks.checkNotNullParameter(showCheckboxFlow, "showCheckboxFlow");
      checks.KotlinChecks.checkNotNullParameter(formViewModelSubComponentBuilderProvider, "formViewModelSubComponentBuilderProvider");
      this.secondary = config;
      this.tertiary = showCheckboxFlow;
      this.primary = formViewModelSubComponentBuilderProvider;
   }

   /**
    * Only logger is null-checked; a null args fails in a when args.I is read.
    */
   public ViewModelFactory(Application application, logging.Logger logger, PaymentBrowserAuthContract$Args args) {
      super();
      this.kind = 2;
      checks.KotlinChecks.checkNotNullParameter(logger, "logger");
      this.primary = application;
      this.secondary = logger;
      this.tertiary = args;
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   @Override
   public final ViewModel b(Class modelClass, extras.CreationExtras creationExtras) {
      switch(this.kind) {
      case 0:
         // All three branches make the identical call with this factory, so b behaves the same for
         // every kind.
         return factories.FactoryDefaults.create(this, modelClass, creationExtras);
      case 1:
         return factories.FactoryDefaults.create(this, modelClass, creationExtras);
      default:
         return factories.FactoryDefaults.create(this, modelClass, creationExtras);
      }
   }

   @Override
   public final ViewModel a(Class modelClass) {
      // Wrapping every branch in one try lets any throwable, checked or not, leave through rethrow
      // unchanged without a throws clause on a.
      try {
         int kind = this.kind;
         Object secondary = this.secondary;
         Object tertiary = this.tertiary;
         Object primary = this.primary;
         switch (kind) {
            case 0:
               {
                  // modelClass is only null-checked; in every branch the class built depends on
                  // kind alone, not on the class requested.
                  checks.KotlinChecks.checkNotNullParameter(modelClass, "modelClass");
                  // A builder is drawn from the provider and the Application from the supplier on
                  // each call, and a new AutocompleteSubcomponent is built each time.
                  injection.AutocompleteSubcomponentBuilder builder = (injection.AutocompleteSubcomponentBuilder) ((Provider) primary).get();
                  Application application = (Application) ((functions.Function0) tertiary).invoke();
                  injection.AutocompleteSubcomponentBuilderImpl builderImpl = (injection.AutocompleteSubcomponentBuilderImpl) builder;
                  builderImpl.getClass();
                  // getClass here and on autocompleteArgs acts as a null check, throwing
                  // NullPointerException before the value reaches the builder.
                  application.getClass();
                  builderImpl.application = application;
                  AutocompleteArgs autocompleteArgs = (AutocompleteArgs) secondary;
                  autocompleteArgs.getClass();
                  builderImpl.args = autocompleteArgs;
                  // Both builder fields pass through checkBuilderRequirement before the
                  // subcomponent is built from them and the builder's parent component.
                  screens.ScreenUtils.checkBuilderRequirement(Application.class, builderImpl.application);
                  screens.ScreenUtils.checkBuilderRequirement(AutocompleteArgs.class, builderImpl.args);
                  Application builderApplication = builderImpl.application;
                  AutocompleteArgs builderArgs = builderImpl.args;
                  injection.AddressElementComponent component = builderImpl.component;
                  subcomponents.AutocompleteSubcomponent subcomponent = new subcomponents.AutocompleteSubcomponent(component, builderApplication, builderArgs);
                  // Dependencies are read back through the subcomponent's parent
                  // AddressElementComponent: its args field and its address element, search client
                  // and event reporter providers, each queried once per call.
                  injection.AddressElementComponent parent = (injection.AddressElementComponent) subcomponent.component;
                  AddressElementActivityContract$Args starterArgs = parent.args;
                  com.stripe.android.paymentsheet.addresselement.a_2 addressElementDependency = (com.stripe.android.paymentsheet.addresselement.a_2) parent.addressElementProvider.get();
                  search.SearchClient searchClient = (search.SearchClient) ((injection.AddressElementComponent) subcomponent.component).searchClientProvider.get();
                  AutocompleteArgs subcomponentArgs = (AutocompleteArgs) subcomponent.args;
                  events.EventReporter eventReporter = (events.EventReporter) ((injection.AddressElementComponent) subcomponent.component).eventReporterProvider.get();
                  Application subcomponentApplication = (Application) subcomponent.application;
                  return new AutocompleteViewModel(starterArgs, addressElementDependency, searchClient, subcomponentArgs, eventReporter, subcomponentApplication);
               }
            case 1:
               {
                  checks.KotlinChecks.checkNotNullParameter(modelClass, "modelClass");
                  injection.FormSubcomponentBuilder builder = (injection.FormSubcomponentBuilder) ((Provider) primary).get();
                  FormArguments arguments = (FormArguments) secondary;
                  injection.FormSubcomponentBuilderImpl builderImpl = (injection.FormSubcomponentBuilderImpl) builder;
                  // Both branches of this switch and the next store the same field after the same
                  // null check; the builder's kind only matters below, where it picks the parent
                  // component type.
                  switch (builderImpl.kind) {
                     case 0:
                        {
                           arguments.getClass();
                           builderImpl.formArguments = arguments;
                           break;
                        }
                     default:
                        {
                           arguments.getClass();
                           builderImpl.formArguments = arguments;
                           break;
                        }
                  }
                  kotlinx.coroutines.flow.Flow showCheckboxFlow = (kotlinx.coroutines.flow.Flow) tertiary;
                  int builderKind = builderImpl.kind;
                  switch (builderKind) {
                     case 0:
                        {
                           showCheckboxFlow.getClass();
                           builderImpl.showCheckboxFlow = showCheckboxFlow;
                           break;
                        }
                     default:
                        {
                           showCheckboxFlow.getClass();
                           builderImpl.showCheckboxFlow = showCheckboxFlow;
                           break;
                        }
                  }
                  Object parentComponent = builderImpl.component;
                  forms.FormSubcomponent subcomponent;
                  // Builder kind 0 casts the parent to PaymentFormComponent, any other kind to
                  // AddressFormComponent; a parent of the other type fails the cast with
                  // ClassCastException.
                  switch (builderKind) {
                     case 0:
                        {
                           screens.ScreenUtils.checkBuilderRequirement(FormArguments.class, builderImpl.formArguments);
                           screens.ScreenUtils.checkBuilderRequirement(kotlinx.coroutines.flow.Flow.class, builderImpl.showCheckboxFlow);
                           components.PaymentFormComponent paymentComponent = (components.PaymentFormComponent) parentComponent;
                           FormArguments formArguments = builderImpl.formArguments;
                           kotlinx.coroutines.flow.Flow checkboxFlow = builderImpl.showCheckboxFlow;
                           subcomponent = new forms.FormSubcomponent(paymentComponent, formArguments, checkboxFlow);
                           break;
                        }
                     default:
                        {
                           screens.ScreenUtils.checkBuilderRequirement(FormArguments.class, builderImpl.formArguments);
                           screens.ScreenUtils.checkBuilderRequirement(kotlinx.coroutines.flow.Flow.class, builderImpl.showCheckboxFlow);
                           injection.AddressFormComponent addressComponent = (injection.AddressFormComponent) parentComponent;
                           FormArguments formArguments = builderImpl.formArguments;
                           kotlinx.coroutines.flow.Flow checkboxFlow = builderImpl.showCheckboxFlow;
                           subcomponent = new forms.FormSubcomponent(addressComponent, formArguments, checkboxFlow);
                           break;
                        }
                  }
                  formui.FormViewModel viewModel;
                  // Subcomponent kind 11 takes the Context of a PaymentFormComponent, and any
                  // other kind the Application of an AddressFormComponent. Both read the form
                  // resource repository from that parent and an elements factory from the
                  // subcomponent.
                  switch (subcomponent.kind) {
                     case 11:
                        {
                           components.PaymentFormComponent paymentComponent = (components.PaymentFormComponent) subcomponent.component;
                           Context context = paymentComponent.context;
                           FormArguments formArguments = (FormArguments) subcomponent.formArguments;
                           resources.FormResourceRepository resourceRepository = (resources.FormResourceRepository) paymentComponent.formResourceProvider.get();
                           elements.ElementsFactory elementsFactory = subcomponent.elementsFactory();
                           kotlinx.coroutines.flow.Flow checkboxFlow = (kotlinx.coroutines.flow.Flow) subcomponent.showCheckboxFlow;
                           viewModel = new formui.FormViewModel(context, formArguments, resourceRepository, elementsFactory, checkboxFlow);
                           break;
                        }
                     default:
                        {
                           injection.AddressFormComponent addressComponent = (injection.AddressFormComponent) subcomponent.component;
                           Application application = addressComponent.application;
                           FormArguments formArguments = (FormArguments) subcomponent.formArguments;
                           resources.FormResourceRepository resourceRepository = (resources.FormResourceRepository) addressComponent.formResourceProvider.get();
                           elements.ElementsFactory elementsFactory = subcomponent.elementsFactory();
                           kotlinx.coroutines.flow.Flow checkboxFlow = (kotlinx.coroutines.flow.Flow) subcomponent.showCheckboxFlow;
                           viewModel = new formui.FormViewModel(application, formArguments, resourceRepository, elementsFactory, checkboxFlow);
                           break;
                        }
                  }
                  return viewModel;
               }
            default:
               {
                  // Kind 2 needs no subcomponent: logger and dispatcher m0_2.b feed a new
                  // RequestExecutor, and the Application, args.I and a one-element set holding
                  // "PaymentAuthWebViewActivity" feed a new AnalyticsRequestFactory.
                  checks.KotlinChecks.checkNotNullParameter(modelClass, "modelClass");
                  PaymentBrowserAuthContract$Args args = (PaymentBrowserAuthContract$Args) tertiary;
                  logging.Logger logger = (logging.Logger) secondary;
                  kotlinx.coroutines.scheduling.c_2 dispatcher = m0_2.b;
                  requests.RequestExecutor requestExecutor = new requests.RequestExecutor(logger, dispatcher);
                  analytics.AnalyticsRequestFactory analyticsRequestFactory = new analytics.AnalyticsRequestFactory((Application) primary, args.I, collections.CollectionUtils.singleton("PaymentAuthWebViewActivity"));
                  return new PaymentAuthWebViewModel(args, requestExecutor, analyticsRequestFactory);
               }
         }
      } catch (Throwable undeclared) {
         // rethrow throws before it can return, so the outer throw is never reached; it only tells
         // the compiler this path ends.
         throw rethrow(undeclared);
      }
   }
}
