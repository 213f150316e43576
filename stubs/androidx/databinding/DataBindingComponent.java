// Stand-in for the interface the data-binding compiler generates for an app (this build runs no such compiler).
// No binding adapter in the project needs an instance, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
