package androidx.databinding;

/**
 * The binding component; the app's bindings use no binding adapters of their own.
 */
public interface DataBindingComponent {
}
