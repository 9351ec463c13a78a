package android.databinding;

// The app's binding component: empty, as the app has no instance binding adapters.
public interface DataBindingComponent {
}
