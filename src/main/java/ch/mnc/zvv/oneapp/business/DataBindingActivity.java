/*
 * Base activity that keeps one data binding, shows that binding's root view as its content and
 * drops the reference on destroy.
 */
package ch.mnc.zvv.oneapp.business;

import androidx.databinding.ViewDataBinding;

public abstract class DataBindingActivity extends BaseActivity {
    public ViewDataBinding binding;

    public final void bindView(ViewDataBinding binding) {
        this.binding = binding;
        binding.u(this);
        setContentView(binding.getRoot());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared so the destroyed activity no longer holds the binding; code reading binding
        // after this point gets null.
        this.binding = null;
    }
}
