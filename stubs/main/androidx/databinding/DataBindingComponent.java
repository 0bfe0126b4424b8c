/* Stand-in for AndroidX data binding's runtime: the component interface that generated bindings take. */
package androidx.databinding;

public interface DataBindingComponent {
}
