package androidx.databinding;

/**
 * The app's data-binding component. Its binding adapters are all static, so it carries none.
 */
public interface DataBindingComponent {
}
