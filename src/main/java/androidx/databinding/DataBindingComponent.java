package androidx.databinding;

/**
 * The binding component type of this app. The app's binding adapters are all static, so it
 * declares no adapter getters.
 */
public interface DataBindingComponent {
}
