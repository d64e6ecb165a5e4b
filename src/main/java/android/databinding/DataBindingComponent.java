package android.databinding;

/**
 * What a data-binding build generates: the component that binding adapters come from. The app's
 * layouts use none.
 */
public interface DataBindingComponent {
}
