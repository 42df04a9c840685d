// Stand-in for the DataBindingComponent interface that the data-binding compiler generates (no instance
// adapters are used, so it has no members).
package androidx.databinding;

public interface DataBindingComponent {
}
