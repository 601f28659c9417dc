// Stand-in for the data-binding library's DataBindingComponent type, which no registry here serves.
package androidx.databinding;

/**
 * The component handed to bindings; this app's bindings use none of its adapters.
 */
public interface DataBindingComponent {
}
