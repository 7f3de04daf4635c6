package androidx.databinding;

/**
 * The component interface the data-binding compiler would generate for this app. No binding
 * adapter here needs an instance, so it declares no getters.
 */
public interface DataBindingComponent {
}
