package androidx.databinding;

/**
 * The component interface that the data-binding compiler would generate; the app's bindings take none
 * of its adapters, so it is empty.
 */
public interface DataBindingComponent {
}
