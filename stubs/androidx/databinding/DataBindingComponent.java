package androidx.databinding;

/**
 * Stand-in for the androidx.databinding runtime (not served here): the component that generated
 * bindings are handed. This app passes none.
 */
public interface DataBindingComponent {
}
