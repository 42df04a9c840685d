package ch.mnc.zvv.oneapp.business;

/**
 * Activities that keep their data binding in a field between bindView and onDestroy.
 */
public abstract class DataBindingActivity extends BaseActivity {
    public androidx.databinding.r_2 binding;

    public final void bindView(androidx.databinding.r_2 binding) {
        this.binding = binding;
        // Called before setContentView, so the binding is set up when the view is attached.
        binding.u(this);
        setContentView(binding.d);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after destroy; binding is null from then on.
        this.binding = null;
    }
}
