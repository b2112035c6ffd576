// The project's replacement for the androidx data-binding runtime (not served by any registry
// here): the component type the generated bindings pass around; no binding adapter asks for one.
package androidx.databinding;

public interface DataBindingComponent {
}
