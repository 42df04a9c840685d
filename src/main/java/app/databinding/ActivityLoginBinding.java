package app.databinding;

import android.view.View;
import android.widget.Button;

/**
 * Base for the login layout binding: the three buttons that the login screen wires up.
 */
public abstract class ActivityLoginBinding extends androidx.databinding.ViewDataBinding {

    public final Button accountLoginButton;
    public final Button registerButton;
    public final Button swissPassButton;

    public ActivityLoginBinding(Object _bindingComponent, View _root, Button accountLoginButton,
            Button swissPassButton, Button registerButton) {
        super(_bindingComponent, _root, 0);
        this.accountLoginButton = accountLoginButton;
        this.registerButton = registerButton;
        this.swissPassButton = swissPassButton;
    }
}
